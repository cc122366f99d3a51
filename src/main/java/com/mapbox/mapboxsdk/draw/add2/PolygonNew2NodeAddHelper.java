/*
 * Draws an editable polygon on the map using the line and marker editing of BaseMapNew2AddHelper,
 * and adds an optional translucent fill that follows the outline. Each redraw through
 * addOrUpdateLine also redraws the fill, and removeAndDeleteLine also deletes it, so changes made
 * through those two methods keep the fill and outline together. touchAndMoveMarker runs a DOWN,
 * MOVE, UP/CANCEL cycle. DOWN picks an existing control node or a midpoint node, MOVE moves that
 * marker and redraws, and UP/CANCEL reports the end and resets the edit state. The node-drag and
 * midpoint-insert listeners are told at each of these stages.
 */
package com.mapbox.mapboxsdk.draw.add2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.mapbox.mapboxsdk.R;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.draw.listener.OnPolygonCenterNodeTouchAddListener;
import com.mapbox.mapboxsdk.draw.listener.OnPolygonControlNodeDragListener;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Fill;
import com.mapbox.mapboxsdk.plugins.annotation.FillManager;
import com.mapbox.mapboxsdk.plugins.annotation.FillOptions;
import com.mapbox.mapboxsdk.utils.ColorUtils;
import com.mapbox.mapboxsdk.utils.DeepCopyUtils;
import com.mapbox.mapboxsdk.utils.MapboxSpatialUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 拖拽节点版本的 绘制面助手类
 * 支持 拖拽节点 事件监听 拖拽开始、拖拽中 和 拖拽结束
 */
public class PolygonNew2NodeAddHelper extends BaseMapNew2AddHelper implements MapboxMap.OnMapClickListener, View.OnTouchListener {
    private FillManager mFillManager;


    public PolygonNew2NodeAddHelper(Context context, MapboxMap mapboxMap, MapView mapView, Style style) {
        super(context, mapboxMap, mapView, style);

        // The last argument is the line layer id, which the Mapbox annotation plugin uses as the
        // layer to place fills below, so the outline is drawn over the fill.
        mFillManager = new FillManager(mMapView, mMapboxMap, style, mLineManager.getLayerId());
    }

    /**
     * Opacity and colour are kept here even while no Fill exists, so values given to the setters
     * are applied when addOrUpdateFill later creates or updates the fill.
     */
    private float mFillOpacity = 0.2f;

    private int mFillColor = Color.RED;

    /**
     * The single fill annotation for the polygon. It is null until addOrUpdateFill creates it, and
     * null again after removeAndDeleteFill.
     */
    private Fill mFill;


    /**
     * Off by default, so addOrUpdateFill returns early and no fill appears until
     * setEnableShowFill(true) is called.
     */
    private boolean mIsEnableShowFill = false;


    /**
     * Turning the fill on draws it at once from the current points instead of waiting for the next
     * edit. Turning it off deletes the annotation, and a later re-enable creates a new one.
     */
    public void setEnableShowFill(boolean enabled) {
        mIsEnableShowFill = enabled;
        if (enabled) {
            List<LatLng> latLngsNoCheck = getCurrentDrawLatlngList_MaybeNoCheck();
            addOrUpdateFill(latLngsNoCheck);
        } else {
            removeAndDeleteFill();
        }
    }

    /**
     * With no fill yet only the field changes, and the colour is used when the fill is created.
     */
    public void setFillColor(int fillColor) {
        this.mFillColor = fillColor;
        if (mFillManager != null && mFill != null) {
            mFill.setFillColor(fillColor);

            mFillManager.update(mFill);
        }
    }

    public void setFillOpacity(float fillOpacity) {
        this.mFillOpacity = fillOpacity;
        if (mFillManager != null && mFill != null) {
            mFill.setFillOpacity(fillOpacity);

            mFillManager.update(mFill);
        }
    }


    @Override
    protected void addOrUpdateLine(List<LatLng> latLngs) {
        // Overridden so the fill is redrawn from the same point list each time the outline
        // changes, including on every drag move.
        super.addOrUpdateLine(latLngs);

        addOrUpdateFill(latLngs);
    }


    @Override
    protected void removeAndDeleteLine() {
        super.removeAndDeleteLine();

        removeAndDeleteFill();
    }


    /**
     * Nulling mFill after the delete makes the next addOrUpdateFill take the create branch instead
     * of updating a deleted annotation.
     */
    protected void removeAndDeleteFill() {
        if (mFillManager != null && mFill != null) {
            mFillManager.delete(mFill);
            mFill = null;
        }
    }


    protected void addOrUpdateFill(List<LatLng> latLngs) {
        if (mFillManager == null) {
            return;
        }

        if (!mIsEnableShowFill) {
            return;
        }

        // The fill ring is closed by repeating the first point; for example, points A, B, C become
        // A, B, C, A.
        List<LatLng> closedLatlngs = closureLatlngListForPolygon(latLngs);


        List<List<LatLng>> listList = new ArrayList<>();
        listList.add(closedLatlngs);

        // An existing fill is updated in place with the latest points, opacity and colour. The
        // create branch passes the colour as an RGBA string because FillOptions takes the colour
        // in that form.
        if (mFill != null) {
            mFill.setLatLngs(listList);

            mFill.setFillOpacity(mFillOpacity);

            mFill.setFillColor(mFillColor);

            mFillManager.update(mFill);
        } else {
            FillOptions fillOptions = new FillOptions();
            fillOptions.withFillColor(ColorUtils.colorToRgbaString(mFillColor))
                    .withFillOpacity(mFillOpacity)
                    .withLatLngs(listList);
            mFill = mFillManager.create(fillOptions);
        }

    }


    /**
     * 多边形封闭的纬度列表
     */
    private List<LatLng> closureLatlngListForPolygon(List<LatLng> sourceLatlngList) {
        // With fewer than three points there is no area to close, so the list is returned
        // unchanged; two points A, B stay A, B.
        if (sourceLatlngList.size() < 3) {
            return sourceLatlngList;
        }
        List<LatLng> destLatlngList = DeepCopyUtils.deepCopy(sourceLatlngList);
        // If the copy comes back null or empty, the source list is returned unclosed so the caller
        // still gets the points.
        if (destLatlngList == null || destLatlngList.isEmpty()) {
            return sourceLatlngList;
        }

        LatLng startLatLng = destLatlngList.get(0);
        LatLng endLatLng = destLatlngList.get(destLatlngList.size() - 1);

        // Only an open ring gets the extra point, so an already closed list A, B, C, A is not
        // given a second A. The appended LatLng is a new object built from the first point's
        // coordinates.
        if (!startLatLng.equals(endLatLng)) {
            destLatlngList.add(new LatLng(startLatLng.getLatitude(), startLatLng.getLongitude()));
        }

        return destLatlngList;
    }

    /******************************************************************************
     * 拖拽节点事件监听逻辑
     ******************************************************************************/

    private int mDragControlNodeIndex;//记录当前拖拽的节点是第几个坐标点

    /**
     * 中央添加新的节点
     */
    private OnPolygonCenterNodeTouchAddListener mOnPolygonCenterNodeTouchAddListener;


    public void setOnPolygonCenterNodeTouchAddListener(OnPolygonCenterNodeTouchAddListener onPolygonMidNodeSelectListener) {
        this.mOnPolygonCenterNodeTouchAddListener = onPolygonMidNodeSelectListener;
    }


    /**
     * Told of drag start, each move and drag end of an existing control node; null means no
     * callbacks.
     */
    private OnPolygonControlNodeDragListener mOnPolygonControlNodeDragListener;


    public void setOnPolygonControlNodeDragListener(OnPolygonControlNodeDragListener onPolygonControlNodeDragListener) {
        this.mOnPolygonControlNodeDragListener = onPolygonControlNodeDragListener;
    }


    /**
     * Each edit below first runs the base operation and then calls
     * callbackOnShowLengthAndAreaWhenChange(true), so the callback sees the nodes after the
     * change.
     */
    @Override
    public void addNode(LatLng currentLatLng) {
        super.addNode(currentLatLng);

        callbackOnShowLengthAndAreaWhenChange(true);
    }

    @Override
    public void deleteNode(LatLng currentLatLng) {
        super.deleteNode(currentLatLng);

        callbackOnShowLengthAndAreaWhenChange(true);
    }

    @Override
    public void deleteNode(Marker marker) {
        super.deleteNode(marker);

        callbackOnShowLengthAndAreaWhenChange(true);
    }

    @Override
    public void clear() {
        super.clear();

        callbackOnShowLengthAndAreaWhenChange(true);
    }

    @Override
    public void undo() {
        super.undo();

        callbackOnShowLengthAndAreaWhenChange(true);
    }

    /**
     * A polygon needs at least three nodes; two markers, for example, fail with the
     * at-least-three-points tip. Even with enough nodes, a null mLine is reported as a drawing
     * error. The method returns true only when both checks pass.
     */
    @Override
    public boolean checkNodeCountPassed() {
        if (mControlMarkerList.size() < 3) {
            Toast.makeText(mContext, R.string.mapbox_tip_polygon_at_least_three_points_so_not_passed, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mLine == null) {
            Toast.makeText(mContext, R.string.mapbox_tip_draw_error, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * flag is set only on an ACTION_DOWN that hits a control node or a midpoint node, so only that
     * event returns true. With no control markers, every action returns false at once.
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
                    // Control nodes are tested before midpoint nodes, and the first marker whose
                    // projected screen point lies inside motionEventRectF wins.
                    // saveCurrentStepLatlngList runs before anything moves, so it sees the node
                    // list as it was before this drag.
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

                            if (mOnPolygonControlNodeDragListener != null) {
                                List<LatLng> latLngsNoCheck = getCurrentDrawLatlngList_MaybeNoCheck();
                                mOnPolygonControlNodeDragListener.onPolygonNodeDragStart(latLngsNoCheck, markerPosition);
                            }

                            break;
                        }
                    }
                }
                // Midpoints are tried only when no control node was hit. The marker's object holds
                // the index at which the new control node is inserted. After insertion the
                // midpoints are rebuilt, the line is redrawn, and the new marker becomes the one
                // dragged, so a single touch both inserts a node and starts dragging it.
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

                            if (mOnPolygonCenterNodeTouchAddListener != null) {
                                List<LatLng> latLngsNoCheck = getCurrentDrawLatlngList_MaybeNoCheck();
                                mOnPolygonCenterNodeTouchAddListener.onPolygonCenterNodeTouchAddStart(latLngsNoCheck, centerNodePosition);
                            }

                            break;
                        }
                    }
                }
                // A DOWN that hits nothing clears any leftover target, so a following MOVE returns
                // early.
                if (!flag) {
                    mTempToMoveMarker = null;
                    mCurrentEditType = EDIT_NORMAL;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mTempToMoveMarker == null || !MapboxSpatialUtils.isLatlngValid(mTempToMoveMarker.getPosition()) || mCurrentEditType == EDIT_NORMAL) {
                    return false;
                }
                // The finger's screen point is projected back to a LatLng and the grabbed marker
                // is moved there. mDragControlNodeIndex tells the midpoint update which node
                // moved, and then the line and fill are redrawn from the new positions.
                PointF pointF = new PointF(event.getX(), event.getY());
                LatLng latLng = mProjection.fromScreenLocation(pointF);

                mTempToMoveMarker.setPosition(latLng);
                if (mCurrentEditType == EDIT_DRAG_CONTROL_NORMAL_NODE) {
                    updateCenterAddNewNodeMarkerListByDragControlNodeIndex(mDragControlNodeIndex);
                    addOrUpdateLine(getCurrentDrawLatlngList_MaybeNoCheck());
                    if (mCurrentEditType == EDIT_DRAG_CONTROL_NORMAL_NODE) {
                        List<LatLng> latLngsNoCheck = getCurrentDrawLatlngList_MaybeNoCheck();
                        if (mOnPolygonControlNodeDragListener != null) {
                            mOnPolygonControlNodeDragListener.onPolygonNodeDragging(latLngsNoCheck, latLng);
                        }
                    }

                    callbackOnShowLengthAndAreaWhenChange(true);
                } else if (mCurrentEditType == EDIT_CENTER_ADD_NEW_NODE_BY_TOUCH) {
                    updateCenterAddNewNodeMarkerListByDragControlNodeIndex(mDragControlNodeIndex);
                    addOrUpdateLine(getCurrentDrawLatlngList_MaybeNoCheck());
                    if (mCurrentEditType == EDIT_CENTER_ADD_NEW_NODE_BY_TOUCH) {
                        List<LatLng> latLngsNoCheck = getCurrentDrawLatlngList_MaybeNoCheck();
                        if (mOnPolygonCenterNodeTouchAddListener != null) {
                            mOnPolygonCenterNodeTouchAddListener.onPolygonCenterNodeTouchAddDragging(latLngsNoCheck, latLng);
                        }
                    }

                    callbackOnShowLengthAndAreaWhenChange(true);
                }

                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {

                if (mCurrentEditType == EDIT_CENTER_ADD_NEW_NODE_BY_TOUCH) {
                    if (mOnPolygonCenterNodeTouchAddListener != null) {
                        List<LatLng> latLngsNoCheck = getCurrentDrawLatlngList_MaybeNoCheck();
                        LatLng dragEndLatLng = mTempToMoveMarker.getPosition();
                        mOnPolygonCenterNodeTouchAddListener.onPolygonCenterNodeTouchAddDragEnd(latLngsNoCheck, dragEndLatLng);
                    }
                }

                // The point list for onPolygonNodeDragEnd is read before
                // removeLastStepLatlngListWhenInvalid runs with the end position, so the listener
                // gets the list as it stood when the finger lifted.
                if (mCurrentEditType == EDIT_DRAG_CONTROL_NORMAL_NODE) {
                    List<LatLng> latLngsNoCheck = getCurrentDrawLatlngList_MaybeNoCheck();
                    LatLng dragEndLatLng = mTempToMoveMarker.getPosition();
                    removeLastStepLatlngListWhenInvalid(dragEndLatLng);
                    if (mOnPolygonControlNodeDragListener != null) {
                        mOnPolygonControlNodeDragListener.onPolygonNodeDragEnd(latLngsNoCheck, dragEndLatLng);
                    }
                }

                // Resetting here ends the gesture, so a MOVE without a new DOWN returns early.
                mTempToMoveMarker = null;
                mCurrentEditType = EDIT_NORMAL;
                break;
            }
        }

        return flag;
    }

}
