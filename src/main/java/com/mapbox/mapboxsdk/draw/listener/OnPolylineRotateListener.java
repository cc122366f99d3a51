/*
 * Start, rotating and end callbacks for rotating a polyline, each passing its vertex list and a
 * position.
 */
package com.mapbox.mapboxsdk.draw.listener;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

public interface OnPolylineRotateListener {

    void onPolylineRotateStart(List<LatLng> latLngList, LatLng startLatLng);

    void onPolylineRotating(List<LatLng> latLngList, LatLng newLatLng);

    void onPolylineRotateEnd(List<LatLng> latLngList, LatLng endLatLng);
}
