/*
 * Draws an editable polyline using the node and line handling of BaseMapNew2AddHelper, and adds a
 * two-node minimum check and the touch cycle that drags or inserts nodes. In touchAndMoveMarker,
 * ACTION_DOWN picks an existing control node or a midpoint node, ACTION_MOVE moves that marker and
 * redraws the line, and ACTION_UP or ACTION_CANCEL reports the end and resets the edit state. Each
 * edit method and each handled move calls callbackOnShowLengthAndAreaWhenChange(false) after the
 * change. The drag and midpoint listeners are told at the start, during and at the end of a
 * gesture.
 */
package com.mapbox.mapboxsdk.draw.add2;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.Toast;

import com.mapbox.mapboxsdk.R;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.draw.listener.OnPolylineCenterNodeTouchAddListener;
import com.mapbox.mapboxsdk.draw.listener.OnPolylineControlNodeDragListener;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.utils.MapboxSpatialUtils;

import java.util.List;

/**
 * 拖拽节点版本的 绘制线助手类
 * 支持 拖拽节点 事件监听 拖拽开始、拖拽中 和 拖拽结束
 */
public class PolylineNew2NodeAddHelper extends BaseMapNew2AddHelper {

    public PolylineNew2NodeAddHelper(Context context, MapboxMap mapboxMap, MapView mapView, Style style) {
        super(context, mapboxMap, mapView, style);
    }

    /******************************************************************************
     * 拖拽节点事件监听逻辑
     ******************************************************************************/

    private int mDragControlNodeIndex;//记录当前拖拽的节点是第几个坐标点

    /**
     * 中央添加新的节点
     */
    private OnPolylineCenterNodeTouchAddListener mOnPolylineCenterNodeTouchAddListener;


    /**
     * Told when a touch on a midpoint inserts a node, during that node's drag and at the end; null
     * means no callbacks.
     */
    public void setOnPolylineCenterNodeTouchAddListener(OnPolylineCenterNodeTouchAddListener onPolylineCenterNodeTouchAddListener) {
        this.mOnPolylineCenterNodeTouchAddListener = onPolylineCenterNodeTouchAddListener;
    }


    private OnPolylineControlNodeDragListener mOnPolylineControlNodeDragListener;


    /**
     * Receives start, per-move and end events when an existing control node is dragged; left null,
     * dragging still works without callbacks.
     */
    public void setOnPolylineControlNodeDragListener(OnPolylineControlNodeDragListener onPolylineControlNodeDragListener) {
        this.mOnPolylineControlNodeDragListener = onPolylineControlNodeDragListener;
    }


    /**
     * A line needs at least two nodes; a single marker fails with the at-least-two-points tip. A
     * null mLine is reported as a drawing error, so true means there are enough nodes and a drawn
     * line.
     */
    @Override
    public boolean checkNodeCountPassed() {
        if (mControlMarkerList.size() < 2) {
            Toast.makeText(mContext, R.string.mapbox_tip_line_at_least_two_points_so_not_passed, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mLine == null) {
            Toast.makeText(mContext, R.string.mapbox_tip_draw_error, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Each edit runs the base operation first and then calls
     * callbackOnShowLengthAndAreaWhenChange(false), so the callback sees the nodes after the
     * change.
     */
    @Override
    public void addNode(LatLng currentLatLng) {
        super.addNode(currentLatLng);

        callbackOnShowLengthAndAreaWhenChange(false);
    }

    @Override
    public void deleteNode(LatLng currentLatLng) {
        super.deleteNode(currentLatLng);

        callbackOnShowLengthAndAreaWhenChange(false);
    }

    @Override
    public void deleteNode(Marker marker) {
        super.deleteNode(marker);

        callbackOnShowLengthAndAreaWhenChange(false);
    }

    @Override
    public void clear() {
        super.clear();

        callbackOnShowLengthAndAreaWhenChange(false);
    }

    @Override
    public void undo() {
        super.undo();

        callbackOnShowLengthAndAreaWhenChange(false);
    }

    /**
     * flag becomes true only on an ACTION_DOWN that lands on a node, so only that event returns
     * true. An empty control marker list returns false for every action.
     */
    @Override
    protected boolean touchAndMoveMarker(MotionEvent event, RectF motionEventRectF) {
        if (mControlMarkerList.size() == 0) {
            return false;
        }

        boolean flag = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (mIsEnableDragNode) {
                    // Control nodes take priority, and the first whose projected screen point lies
                    // in motionEventRectF is taken. mDragControlNodeIndex is stored for the MOVE
                    // handler, and saveCurrentStepLatlngList runs before the node moves.
                    for (int i = 0; i < mControlMarkerList.size(); i++) {//先处理节点事件,即控制点事件，这个优先级最高
                        Marker marker = mControlMarkerList.get(i);
                        LatLng markerPosition = marker.getPosition();
                        PointF markerRectF = mProjection.toScreenLocation(markerPosition);
                        if (motionEventRectF.contains(markerRectF.x, markerRectF.y)) {
                            mDragControlNodeIndex = i;
                            saveCurrentStepLatlngList();
                            mTempDragNodeStartLatlng = new LatLng(markerPosition);//拖拽开始时的位置
                            mTempToMoveMarker = marker;
                            mCurrentEditType = EDIT_DRAG_CONTROL_NORMAL_NODE;
                            flag = true;

                            if (mOnPolylineControlNodeDragListener != null) {
                                List<LatLng> latLngsNoCheck = getCurrentDrawLatlngList_MaybeNoCheck();
                                mOnPolylineControlNodeDragListener.onPolylineNodeDragStart(latLngsNoCheck, markerPosition);
                            }

                            break;
                        }
                    }
                }
                // Reached only when no control node was hit. The new control node is inserted at
                // the index stored in the midpoint marker's object, and that index becomes the
                // drag index. The midpoints are then rebuilt, the line is redrawn, and the new
                // marker is the one dragged from here on.
                if (mIsEnabledAddNewCenterNode && !flag) {
                    for (Marker centerNode : mCenterAddNewNodeMarkerList) {//其次处理中点事件
                        LatLng centerNodePosition = centerNode.getPosition();
                        PointF centerMarkerRectF = mProjection.toScreenLocation(centerNodePosition);

                        if (motionEventRectF.contains(centerMarkerRectF.x, centerMarkerRectF.y)) {
                            saveCurrentStepLatlngList();

                            int index = (int) centerNode.getObject();//新的添加的中点节点的原索引位置

                            Marker newMarker = addNewControlMarker(index, centerNodePosition);
                            mDragControlNodeIndex = index;
                            addOrReplaceCenterAddNewNodeMarkerListByControlMarker();

                            List<LatLng> latLngs = getCurrentDrawLatlngList_MaybeNoCheck();
                            addOrUpdateLine(latLngs);

                            mTempToMoveMarker = newMarker;
                            mCurrentEditType = EDIT_CENTER_ADD_NEW_NODE_BY_TOUCH;
                            flag = true;

                            if (mOnPolylineCenterNodeTouchAddListener != null) {
                                List<LatLng> latLngsNoCheck = getCurrentDrawLatlngList_MaybeNoCheck();
                                mOnPolylineCenterNodeTouchAddListener.onPolylineCenterNodeTouchAddStart(latLngsNoCheck, centerNodePosition);
                            }

                            break;
                        }
                    }
                }
                // A miss clears the target, so later MOVE events are ignored until a DOWN hits a
                // node.
                if (!flag) {
                    mTempToMoveMarker = null;
                    mCurrentEditType = EDIT_NORMAL;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Ignored unless DOWN grabbed a marker that still has a valid position.
                if (mTempToMoveMarker == null || !MapboxSpatialUtils.isLatlngValid(mTempToMoveMarker.getPosition()) || mCurrentEditType == EDIT_NORMAL) {
                    return false;
                }
                PointF pointF = new PointF(event.getX(), event.getY());
                LatLng latLng = mProjection.fromScreenLocation(pointF);

                // The marker follows the finger's projected position. The midpoints are then
                // updated for mDragControlNodeIndex, and the line and length callback are
                // refreshed on every move.
                mTempToMoveMarker.setPosition(latLng);
                if (mCurrentEditType == EDIT_DRAG_CONTROL_NORMAL_NODE) {
                    updateCenterAddNewNodeMarkerListByDragControlNodeIndex(mDragControlNodeIndex);
                    addOrUpdateLine(getCurrentDrawLatlngList_MaybeNoCheck());
                    if (mCurrentEditType == EDIT_DRAG_CONTROL_NORMAL_NODE) {
                        List<LatLng> latLngsNoCheck = getCurrentDrawLatlngList_MaybeNoCheck();
                        if (mOnPolylineControlNodeDragListener != null) {
                            mOnPolylineControlNodeDragListener.onPolylineNodeDragging(latLngsNoCheck, latLng);
                        }
                    }

                    callbackOnShowLengthAndAreaWhenChange(false);
                } else if (mCurrentEditType == EDIT_CENTER_ADD_NEW_NODE_BY_TOUCH) {
                    updateCenterAddNewNodeMarkerListByDragControlNodeIndex(mDragControlNodeIndex);
                    addOrUpdateLine(getCurrentDrawLatlngList_MaybeNoCheck());
                    if (mCurrentEditType == EDIT_CENTER_ADD_NEW_NODE_BY_TOUCH) {
                        List<LatLng> latLngsNoCheck = getCurrentDrawLatlngList_MaybeNoCheck();
                        if (mOnPolylineCenterNodeTouchAddListener != null) {
                            mOnPolylineCenterNodeTouchAddListener.onPolylineCenterNodeTouchAddDragging(latLngsNoCheck, latLng);
                        }
                    }

                    callbackOnShowLengthAndAreaWhenChange(false);
                }

                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {

                // For an inserted node only the listener is told; no step removal is done, unlike
                // the normal drag below.
                if (mCurrentEditType == EDIT_CENTER_ADD_NEW_NODE_BY_TOUCH) {
                    if (mOnPolylineCenterNodeTouchAddListener != null) {
                        List<LatLng> latLngsNoCheck = getCurrentDrawLatlngList_MaybeNoCheck();
                        LatLng dragEndLatLng = mTempToMoveMarker.getPosition();
                        mOnPolylineCenterNodeTouchAddListener.onPolylineCenterNodeTouchAddDragEnd(latLngsNoCheck, dragEndLatLng);
                    }
                }

                // latLngsNoCheck is read before removeLastStepLatlngListWhenInvalid runs, so
                // onPolylineNodeDragEnd receives the list as it was at finger lift, together with
                // the end position.
                if (mCurrentEditType == EDIT_DRAG_CONTROL_NORMAL_NODE) {
                    List<LatLng> latLngsNoCheck = getCurrentDrawLatlngList_MaybeNoCheck();
                    LatLng dragEndLatLng = mTempToMoveMarker.getPosition();
                    removeLastStepLatlngListWhenInvalid(dragEndLatLng);
                    if (mOnPolylineControlNodeDragListener != null) {
                        mOnPolylineControlNodeDragListener.onPolylineNodeDragEnd(latLngsNoCheck, dragEndLatLng);
                    }
                }

                // Clearing the target and mode ends the gesture for both kinds of drag, so stray
                // MOVE events afterwards return early.
                mTempToMoveMarker = null;
                mCurrentEditType = EDIT_NORMAL;
                break;
            }
        }

        return flag;
    }
}
