/*
 * Places MyMarkerView views as children of a MapView and repositions all of them on every camera
 * move, using the map's current projection. The constructor registers the camera listener.
 * onDestroy removes the views, clears the list and unregisters the listener, so the manager does
 * nothing after that.
 */
package com.mapbox.mapboxsdk.markerview;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理地图上的MyMarkerView：添加到MapView上，地图相机移动时保持在各自的经纬度上
 */
public class MyMarkerViewManager implements MapboxMap.OnCameraMoveListener {

    private final MapView mMapView;
    private final MapboxMap mMapboxMap;
    private final List<MyMarkerView> mMarkerViewList = new ArrayList<>();

    public MyMarkerViewManager(MapView mapView, MapboxMap mapboxMap) {
        this.mMapView = mapView;
        this.mMapboxMap = mapboxMap;
        mMapboxMap.addOnCameraMoveListener(this);
    }

    public void addMarker(MyMarkerView markerView) {
        // Adding the same marker twice is ignored, so one View is never added to the MapView
        // twice.
        if (mMarkerViewList.contains(markerView)) {
            return;
        }
        mMarkerViewList.add(markerView);
        mMapView.addView(markerView.getView());
        // Positioned at once because a camera move may not follow; without this the view would sit
        // at its default place until the map moved.
        markerView.update(mMapboxMap.getProjection());
    }

    public void removeMarker(MyMarkerView markerView) {
        if (mMarkerViewList.remove(markerView)) {
            mMapView.removeView(markerView.getView());
        }
    }

    /**
     * 移除所有View并停止跟随地图
     */
    public void onDestroy() {
        for (MyMarkerView markerView : mMarkerViewList) {
            mMapView.removeView(markerView.getView());
        }
        mMarkerViewList.clear();
        mMapboxMap.removeOnCameraMoveListener(this);
    }

    @Override
    public void onCameraMove() {
        for (MyMarkerView markerView : mMarkerViewList) {
            markerView.update(mMapboxMap.getProjection());
        }
    }
}
