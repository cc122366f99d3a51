/*
 * Start, moving and end callbacks for moving a whole polyline, each passing its vertex list and a
 * position.
 */
package com.mapbox.mapboxsdk.draw.listener;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

public interface OnPolylineMoveListener {

    void onPolylineMoveStart(List<LatLng> latLngList, LatLng startLatLng);

    void onPolylineMoving(List<LatLng> latLngList, LatLng newLatLng);

    void onPolylineMoveEnd(List<LatLng> latLngList, LatLng endLatLng);
}
