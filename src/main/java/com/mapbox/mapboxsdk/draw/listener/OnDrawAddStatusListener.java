/*
 * Callback contract for the adding flow: it reports the start, the final vertex list, and each
 * recomputed distance and area together with the vertices they came from.
 */
package com.mapbox.mapboxsdk.draw.listener;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

public interface OnDrawAddStatusListener {

    /**
     * 添加开始时
     */
    void onStart();

    /**
     * 添加停止时
     * 添加结果回调
     */
    void onStop(List<LatLng> latLngList);

    /**
     * 计算长度和面积回调
     */
    void onShowLengthAndAreaWhenChange(double distance, double area, List<LatLng> latLngList);
}
