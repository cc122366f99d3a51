/*
 * Start, dragging and end callbacks for dragging a polygon control node, each passing the vertex
 * list and a position.
 */
package com.mapbox.mapboxsdk.draw.listener;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

public interface OnPolygonControlNodeDragListener {

    void onPolygonNodeDragStart(List<LatLng> latLngList, LatLng startLatLng);

    void onPolygonNodeDragging(List<LatLng> latLngList, LatLng newLatLng);

    void onPolygonNodeDragEnd(List<LatLng> latLngList, LatLng endLatLng);
}
