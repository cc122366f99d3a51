/*
 * Start, moving and end callbacks for moving a whole polygon, each passing its vertex list and a
 * position.
 */
package com.mapbox.mapboxsdk.draw.listener;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

public interface OnPolygonMoveListener {

    void onPolygonMoveStart(List<LatLng> latLngList, LatLng startLatLng);

    void onPolygonMoving(List<LatLng> latLngList, LatLng newLatLng);

    void onPolygonMoveEnd(List<LatLng> latLngList, LatLng endLatLng);
}
