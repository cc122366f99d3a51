/*
 * Three-stage callbacks for adding a polyline vertex by dragging a centre node: start, each drag
 * step and end, each passing the current vertex list.
 */
package com.mapbox.mapboxsdk.draw.listener;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

public interface OnPolylineCenterNodeTouchAddListener {

    void onPolylineCenterNodeTouchAddStart(List<LatLng> latLngList, LatLng newAddLatLng);

    void onPolylineCenterNodeTouchAddDragging(List<LatLng> latLngList, LatLng oldLatLng);

    void onPolylineCenterNodeTouchAddDragEnd(List<LatLng> latLngList, LatLng newAddLatLng);
}
