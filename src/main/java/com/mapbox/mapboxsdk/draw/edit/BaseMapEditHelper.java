/*
 * Abstract base for helpers that edit a map shape of type T by touch; it captures the map, its
 * view, projection and screen density once at construction. Subclasses keep the current mode in
 * mCurrentEditType using the TYPE_EDIT codes, along with the selected node index and the move
 * start point, and implement hit testing, node selection, deletion, undo and the edit result.
 * Touch code must call updateTapPoint before updateTapRect, because the rect is built from the
 * stored tap point. Length and area are recomputed from the subclass's vertex list and passed to
 * the edit status listener when one is set.
 */
package com.mapbox.mapboxsdk.draw.edit;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.draw.listener.OnDrawEditStatusListener;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Projection;
import com.mapbox.mapboxsdk.utils.MapboxSpatialUtils;

import java.util.List;

abstract class BaseMapEditHelper<T> {

    /**
     * Mode codes stored in mCurrentEditType; 0 is the default and means no edit type.
     */
    protected static final int TYPE_EDIT_DEFAULT_NONE = 0;
    protected static final int TYPE_EDIT_MOVE = 1;
    protected static final int TYPE_EDIT_ROTATE = 2;
    protected static final int TYPE_EDIT_DRAG_CONTROL_NODE = 3;
    protected static final int TYPE_EDIT_DRAG_CENTER_ADD_NODE = 4;

    private static final double DEFAULT_ROTATE_RADIUS = 100;

    protected MapboxMap mMapboxMap;
    protected Context mContext; 
    protected MapView mMapView;
    /**
     * Fetched once from the map here rather than on each event, so subclasses all convert with
     * this same object.
     */
    protected Projection mProjection;

    protected OnDrawEditStatusListener mOnDrawEditStatusListener;

    protected double mRotateRadius = DEFAULT_ROTATE_RADIUS;
    protected int mCurrentEditType = TYPE_EDIT_DEFAULT_NONE;
    protected LatLng mMoveStartLatlng;

    /**
     * Both tap objects are reused: each update overwrites and returns the same instance, so a
     * caller that keeps the reference sees it change on the next touch.
     */
    private PointF mTapPointF = new PointF();
    private RectF mTapRect = new RectF();
    private float mScreenDensity;
    protected PointF mMovePointF = new PointF();


    protected int mCurrentSelectMarkerIndex = 0;

    public BaseMapEditHelper(Context context, MapboxMap mapboxMap, MapView mapView) {

        this.mContext = context;
        this.mMapboxMap = mapboxMap;
        this.mMapView = mapView;
        this.mScreenDensity = mContext.getResources().getDisplayMetrics().density;
        this.mProjection = mapboxMap.getProjection();
    }

    public void setOnDrawEditStatusListener(OnDrawEditStatusListener onDrawLayerEditStatusListener) {
        this.mOnDrawEditStatusListener = onDrawLayerEditStatusListener;
    }

    /**
     * 实时计算长度和面积回调
     */
    protected void callbackOnShowLengthAndAreaWhenChange(boolean isPolygon) {
        // With no listener set nothing is computed, so area and length cost nothing.
        if (mOnDrawEditStatusListener != null) {

            // One list feeds the area, the length and the callback, so all three describe the same
            // vertex set.
            final List<LatLng> latLngList = getCurrentDrawLatlngList_MaybeNoCheck();

            final double area = MapboxSpatialUtils.area(latLngList);
            final double distance = MapboxSpatialUtils.length(latLngList, isPolygon);

            mOnDrawEditStatusListener.onShowLengthAndAreaWhenChange(distance, area, latLngList);
        }
    }

    protected abstract List<LatLng> getCurrentDrawLatlngList_MaybeNoCheck();

    protected PointF updateTapPoint(MotionEvent event) {

        this.mTapPointF.set(event.getX(), event.getY());

        return this.mTapPointF;
    }

    protected RectF updateTapRect() {

        // Half-width is 24 px plus 20 px per density unit; a tap at (100,200) with density 2 gives
        // an offset of 40 and a rect from 36,136 to 164,264, a 128 px square.
        float xOffset = 20 * mScreenDensity;
        float yOffset = 20 * mScreenDensity;
        float left = mTapPointF.x - 24 - xOffset;
        float top = mTapPointF.y - 24 - yOffset;
        float right = mTapPointF.x + 24 + xOffset;
        float bottom = mTapPointF.y + 24 + yOffset;

        // Centred on the point stored by the last updateTapPoint call; before any such call it
        // centres on (0,0).
        this.mTapRect.set(left, top, right, bottom);

        return this.mTapRect;
    }

    // --------------------- abstract --------------------------

    /**
     * 触摸点和或者接近点是否相交或者接近要编辑的多边形或线
     *
     * @return true - 相交
     */
    public abstract boolean checkNodeAndIntersectPassed();

    /**
     * 触摸了节点
     *
     * @return true - 触摸了
     */
    protected abstract boolean touchAndMoveMarker(MotionEvent event, PointF tapPoint, RectF rect);

    /**
     * 删除节点
     */
    public abstract void deleteNode(Marker nodeMarker);

    /**
     * 删除节点
     */
    public abstract void deleteNode(LatLng latLng);

    /**
     * 查找下一个点并进入编辑模式
     */
    public abstract Marker selectNextMarker();

    /**
     * 查找上一个点并进入编辑模式
     */
    public abstract Marker selectPreviousMarker();

    /**
     * 获取当前编辑的节点
     *
     * @return marker
     */
    public abstract Marker getCurrentSelectMarker();

    /**
     * 是否在编辑中
     */
    public abstract boolean isCurrentEditing();

    /**
     * 开始并选中
     */
    public abstract void startAndSelectElement(T t);

    /**
     * 清除之前所有的数据
     */
    public abstract void stopAndClear();

    public abstract void undo();

    public abstract T getEditResult();

}
