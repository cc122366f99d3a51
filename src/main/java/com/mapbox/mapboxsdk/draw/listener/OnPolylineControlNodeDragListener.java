/*
 * Start, dragging and end callbacks for dragging a polyline control node, each passing the vertex
 * list and a position.
 */
package com.mapbox.mapboxsdk.draw.listener;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

public interface OnPolylineControlNodeDragListener {

    void onPolylineNodeDragStart(List<LatLng> latLngList, LatLng startLatLng);

    void onPolylineNodeDragging(List<LatLng> latLngList, LatLng newLatLng);

    void onPolylineNodeDragEnd(List<LatLng> latLngList, LatLng endLatLng);
}
