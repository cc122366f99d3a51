/*
 * Holds the shared lifecycle of the map drawing helpers. start() enables editing and notifies the
 * listener, subclasses handle adding and undoing nodes, and stop() reports the current points
 * before disabling editing and clearing. Subclasses supply the point list through
 * getCurrentDrawLatlngList_MaybeNoCheck. Both stop() and the length/area callback read that list,
 * so it must match the markers on the map at the moment it is called.
 */
package com.mapbox.mapboxsdk.draw.add;

import android.content.Context;

import com.mapbox.mapboxsdk.draw.listener.OnDrawAddStatusListener;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.utils.MapboxSpatialUtils;

import java.util.List;

/**
 * 地图添加处理辅助类Abstract
 *
 */

abstract class BaseMapAddHelper {

    protected Context mContext;
    protected MapboxMap mMapboxMap;
    // 初始化时为false,只有执行start()后才置为true,防止还没调用start前，用户可以添加点
    protected boolean mIsCanEditTag;

    //开启和关闭点击地图添加点节点功能
    protected boolean mIsClickMapAddNodeEnabled = true;

    /**
     * Optional; every callback site checks it for null, so a helper without a listener still
     * draws.
     */
    private OnDrawAddStatusListener mOnDrawAddStatusListener;

    public BaseMapAddHelper(Context context, MapboxMap mapboxMap) {
        this.mContext = context;
        this.mMapboxMap = mapboxMap;
    }

    // 设置监听
    public void setOnDrawAddStatusListener(OnDrawAddStatusListener listener) {
        mOnDrawAddStatusListener = listener;
    }

    /** 以地图中心点添加一个节点 */
    public void addNodeByMapCenterLatlng() {
        if (mMapboxMap == null) {
            return;
        }
        // Uses the current camera target, so the node lands wherever the map centre is at call
        // time; the subclass addNode still decides whether to accept it.
        LatLng mapCenterLatLng = mMapboxMap.getCameraPosition().target;
        addNode(mapCenterLatLng);
    }

    /** 开始 */
    public void start() {
        // Must be set before nodes are accepted; the subclass addNode returns early while this
        // flag is false.
        mIsCanEditTag = true;
        if (mOnDrawAddStatusListener != null) {
            mOnDrawAddStatusListener.onStart();
        }
    }

    /** 结束,先回调当前绘制的点,再重置mIsCanEditTag为false并执行clear() */
    public void stop() {
        if (mOnDrawAddStatusListener != null) {
            // Read before clear() below, because clear() empties the markers this list is built
            // from; swapping the order would report an empty list.
            List<LatLng> pointsNoCheck = getCurrentDrawLatlngList_MaybeNoCheck();
            mOnDrawAddStatusListener.onStop(pointsNoCheck);
        }

        mIsCanEditTag = false;

        clear();
    }

    /**检查结果合法性如有需要 */
    public abstract boolean checkNodeCountPassed();

    /** 判断是否正在绘制,即是否有了控制点 */
    public abstract boolean isCurrentDrawing();

    /** 清除结果 */
    public abstract void clear();

    /** 添加节点 */
    public abstract void addNode(LatLng latLng);

    /** 撤销结果 */
    public abstract void undoNode();

    /** 获得结果 */
    public abstract List<LatLng> getDrawResult();

    /**获得当前绘制图层的点集合,需要子类实现 */
    public abstract List<LatLng> getCurrentDrawLatlngList_MaybeNoCheck();

    /**
     * 测量并回调长度和面积
     * */
    protected void callbackOnShowLengthAndAreaWhenChange(boolean isClosedShape) {
        if (mOnDrawAddStatusListener == null) {
            return;
        }
        List<LatLng> points = getCurrentDrawLatlngList_MaybeNoCheck();

        // isClosedShape is passed only to the length measure, not to the area one.
        double area = MapboxSpatialUtils.area(points);
        double length = MapboxSpatialUtils.length(points, isClosedShape);

        mOnDrawAddStatusListener.onShowLengthAndAreaWhenChange(length, area, points);
    }

    /**开启和关闭点击地图添加点节点功能 */
    public void setClickMapAddNodeEnabled(boolean isEnabled) {
        mIsClickMapAddNodeEnabled = isEnabled;
    }
}
