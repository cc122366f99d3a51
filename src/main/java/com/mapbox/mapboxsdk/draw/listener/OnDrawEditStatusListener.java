/*
 * Callback contract for the editing flow; BaseMapEditHelper calls onShowLengthAndAreaWhenChange
 * with length first, area second, and the same list both were computed from.
 */
package com.mapbox.mapboxsdk.draw.listener;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

public interface OnDrawEditStatusListener {

    /**
     *
     * 编辑开始并且选定图形准备编辑时
     */
    void onStartAndSelectReady(List<LatLng> selectLatLngs);

    /**
     * 编辑停止时
     */
    void onStop(List<LatLng> editedPoint);

    /**
     * 计算长度和面积回调
     */
    void onShowLengthAndAreaWhenChange(double distance, double area, List<LatLng> latLngList);
}
