/*
 * Start, rotating and end callbacks for rotating a polygon, each passing its vertex list and a
 * position.
 */
package com.mapbox.mapboxsdk.draw.listener;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

public interface OnPolygonRotateListener {

    void onPolygonRotateStart(List<LatLng> latLngList, LatLng startLatLng);

    void onPolygonRotating(List<LatLng> latLngList, LatLng newLatLng);

    void onPolygonRotateEnd(List<LatLng> latLngList, LatLng endLatLng);
}
