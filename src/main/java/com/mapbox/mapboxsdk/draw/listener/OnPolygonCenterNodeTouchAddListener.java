/*
 * Three-stage callbacks for adding a polygon vertex by dragging a centre node: start, each drag
 * step and end, each passing the current vertex list.
 */
package com.mapbox.mapboxsdk.draw.listener;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

public interface OnPolygonCenterNodeTouchAddListener {

    void onPolygonCenterNodeTouchAddStart(List<LatLng> latLngList, LatLng newAddLatLng);

    void onPolygonCenterNodeTouchAddDragging(List<LatLng> latLngList, LatLng oldLatLng);

    void onPolygonCenterNodeTouchAddDragEnd(List<LatLng> latLngList, LatLng newAddLatLng);
}
