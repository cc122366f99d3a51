/*
 * Lets a user edit one polyline on a Mapbox map by touch: dragging its vertices, inserting a
 * vertex by dragging a segment midpoint marker, deleting vertices, translating the whole line with
 * a center marker and rotating it with a marker placed above the center. startAndSelectElement
 * draws the line from a point list and registers the helper as a MapView touch listener. onTouch
 * builds a tap point and tap rectangle and passes them to touchAndMoveMarker, which picks an edit
 * mode on ACTION_DOWN, applies it on ACTION_MOVE and reports the end on ACTION_UP or
 * ACTION_CANCEL. After each change the vertex, midpoint, move and rotate markers are re-placed
 * from the polyline's points. Each edit first pushes a snapshot of vertex positions onto a stack
 * that undo pops.
 */
package com.mapbox.mapboxsdk.draw.edit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.mapbox.mapboxsdk.R;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.draw.listener.OnPolylineCenterNodeTouchAddListener;
import com.mapbox.mapboxsdk.draw.listener.OnPolylineControlNodeDragListener;
import com.mapbox.mapboxsdk.draw.listener.OnPolylineMoveListener;
import com.mapbox.mapboxsdk.draw.listener.OnPolylineRotateListener;
import com.mapbox.mapboxsdk.draw.utils.MapVectorCalUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.utils.MapboxSpatialUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the selected Polyline together with marker lists that mirror it: one vertex marker per
 * point in point order and, when midpoint insertion is on, one midpoint marker per segment, so n
 * points give n vertex markers and n-1 midpoint markers. Methods named addOrReplace... remove and
 * rebuild a marker set from the line, while update... methods only move existing markers and
 * assume these counts still hold. The enable flags and the delete flag decide both which markers
 * exist and which gestures touchAndMoveMarker will start.
 */
public class PolylineEditHelper extends BaseMapEditHelper<List<LatLng>> implements View.OnTouchListener {
    //控制节点
    private List<Marker> mNodeMarkerListToShow = new ArrayList<>();
    //线段中心,增加新的节点
    private List<Marker> mCenterAddNewNodeMarkerListToShow = new ArrayList<>();
    //上一个绘制时的节点集合列表
    private List<List<LatLng>> mAllStepLatlngListList = new ArrayList<>();

    //正在拖动的控制节点的索引
    private int mDragControlNodeIndex;
    //设置的马克点
    private MarkerOptions mMarkerOptions;

    //是否能旋转
    private boolean mIsEnableRotate = false;
    //是否能移动
    private boolean mIsEnableMove = false;
    //是否能拖动控制节点
    private boolean mIsEnableDragNode = false;
    //是否能格外添加点
    private boolean mIsEnabledAddNewCenterNode = false;

    //线的宽度
    private float mLineWidth = 4f;
    //线的颜色
    private int mLineColor = Color.RED;

    //当前选择的线
    private Polyline mSelectPolyline;
    //移动的图标
    private Marker mMoveMarkerToShow;
    //旋转的图标
    private Marker mRotateMarkerToShow;
    //当前是否能删除结点
    private boolean mIsCurrentCanDeleteNode = false;

    //拖动时, 每次开始的经纬点
    private LatLng mTempDragNodeMoveRotateStartLatlng;
    public boolean isCurrentCanDeleteNode() {
        return mIsCurrentCanDeleteNode;
    }

    public void setCurrentCanDeleteNode(boolean currentCanDeleteNode) {
        mIsCurrentCanDeleteNode = currentCanDeleteNode;
        // Vertex markers are rebuilt rather than updated because delete mode swaps every vertex
        // icon for the delete icon; with no selected line this only removes the old markers.
        addOrReplaceControlNodeMarkerListByLine();
    }

    public void setLineColor(int lineColor) {
        // Stored for lines built later by addOrReplaceControlPolyline and, when a line is already
        // selected, applied to it at once; the width setter below works the same way.
        mLineColor = lineColor;
        if (mSelectPolyline != null)
            mSelectPolyline.setColor(lineColor);
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        if (mSelectPolyline != null)
            mSelectPolyline.setWidth(lineWidth);
    }

    //拖动节点的监听
    private OnPolylineControlNodeDragListener mOnPolylineControlNodeDragListener;
    //点击线段中心,增加新的节点的监听
    private OnPolylineCenterNodeTouchAddListener mOnPolylineCenterNodeTouchAddListener;
    //移动图标的监听
    private OnPolylineMoveListener mOnPolylineMoveListener;
    //旋转图标的监听
    private OnPolylineRotateListener mOnPolylineRotateListener;

    public void setOnPolylineControlNodeDragListener(OnPolylineControlNodeDragListener onPolylineNodeDragListener) {
        mOnPolylineControlNodeDragListener = onPolylineNodeDragListener;
    }

    public void setOnPolylineCenterNodeTouchAddListener(OnPolylineCenterNodeTouchAddListener onPolylineCenterNodeTouchAddListener) {
        mOnPolylineCenterNodeTouchAddListener = onPolylineCenterNodeTouchAddListener;
    }

    public void setOnPolylineMoveListener(OnPolylineMoveListener onPolylineMoveListener) {
        mOnPolylineMoveListener = onPolylineMoveListener;
    }

    public void setOnPolylineRotateListener(OnPolylineRotateListener onPolylineRotateListener) {
        mOnPolylineRotateListener = onPolylineRotateListener;
    }

    /**
     * 开关: 是否能拖动节点
     */
    public void setEnableDragNode(boolean isEnableDragNodeToChange) {
        // Only the flag changes: vertex markers are shown either way, and the flag is read on the
        // next ACTION_DOWN to decide whether touching a vertex starts a drag.
        mIsEnableDragNode = isEnableDragNodeToChange;
    }

    /**
     * 开关: 是否能中心点添加新的节点
     */
    public void setEnabledAddNewCenterNode(boolean isEnabledAddNewNode) {
        mIsEnabledAddNewCenterNode = isEnabledAddNewNode;
        // Turning it on builds one midpoint marker per segment of the current line; turning it off
        // removes them, and the midpoint update methods then do nothing because they check this
        // flag.
        if (isEnabledAddNewNode) {
            addOrReplaceCenterAddNewNodeMarkerListByLine();
        } else {
            removeCenterAddNewNodeMarkers();
        }
    }

    /**
     * 开关: 是否能移动
     */
    public void setEnableMove(boolean isEnableMove) {
        mIsEnableMove = isEnableMove;
        // The move marker is created at the line's center when enabled and removed when disabled;
        // with no line selected, enabling only records the flag.
        if (isEnableMove) {
            addOrReplaceMoveMarkerByLine();
        } else {
            removeMoveMarker();
        }
    }

    /**
     * 开关: 是否能旋转
     */
    public void setEnableRotate(boolean isEnableRotate) {
        mIsEnableRotate = isEnableRotate;
        // The rotate marker is placed mRotateRadius above the center, a radius that
        // startAndSelectElement sets, so it can only appear once a line is selected.
        if (isEnableRotate) {
            addOrReplaceRotateMarkerByLine();
        } else {
            removeRotateMarker();
        }
    }


    public PolylineEditHelper(Context context, MapboxMap mapboxMap, MapView mapView) {
        // Fields read here but not declared in this class, such as mContext, mMapboxMap, mMapView,
        // mProjection and the edit state, come from the base class.
        super(context, mapboxMap, mapView);
    }


    /**
     * 当前绘制及修改时,当前可选择的节点
     */
    @Override
    public Marker getCurrentSelectMarker() {
        if (mNodeMarkerListToShow.isEmpty()) {
            return null;
        }
        // Returns the vertex marker at the shared selection index, or null with no vertices. An
        // index left past the end, for example 4 after a delete shrank the list to 3 markers, is
        // reset to 0 first so get never goes out of range.
        if (mNodeMarkerListToShow.size() == 1 || mNodeMarkerListToShow.size() <= mCurrentSelectMarkerIndex) {
            mCurrentSelectMarkerIndex = 0;
            return mNodeMarkerListToShow.get(mCurrentSelectMarkerIndex);
        }
        return mNodeMarkerListToShow.get(mCurrentSelectMarkerIndex);
    }

    /**
     * 选择下一个
     */
    @Override
    public Marker selectNextMarker() {
        if (mNodeMarkerListToShow.isEmpty()) {
            return null;
        }
        // Steps forward with wraparound: with 3 markers the index goes 0, 1, 2 and back to 0. A
        // single marker or a stale index beyond the end resets to 0 instead of advancing.
        if (mNodeMarkerListToShow.size() == 1 || mNodeMarkerListToShow.size() <= mCurrentSelectMarkerIndex) {
            mCurrentSelectMarkerIndex = 0;
            return mNodeMarkerListToShow.get(mCurrentSelectMarkerIndex);
        } else {
            if (mCurrentSelectMarkerIndex == mNodeMarkerListToShow.size() - 1) {
                mCurrentSelectMarkerIndex = 0;
                return mNodeMarkerListToShow.get(mCurrentSelectMarkerIndex);
            } else {
                mCurrentSelectMarkerIndex++;
                return mNodeMarkerListToShow.get(mCurrentSelectMarkerIndex);
            }
        }
    }

    /**
     * 选择上一个
     */
    @Override
    public Marker selectPreviousMarker() {
        if (mNodeMarkerListToShow.isEmpty()) {
            return null;
        }
        // Steps backward with wraparound, so from index 0 with 3 markers it jumps to 2; a single
        // marker or a stale index resets to 0 in the same way.
        if (mNodeMarkerListToShow.size() == 1 || mNodeMarkerListToShow.size() <= mCurrentSelectMarkerIndex) {
            mCurrentSelectMarkerIndex = 0;
            return mNodeMarkerListToShow.get(mCurrentSelectMarkerIndex);
        } else {
            if (mCurrentSelectMarkerIndex == 0) {
                mCurrentSelectMarkerIndex = mNodeMarkerListToShow.size() - 1;
                return mNodeMarkerListToShow.get(mCurrentSelectMarkerIndex);
            } else {
                mCurrentSelectMarkerIndex--;
                return mNodeMarkerListToShow.get(mCurrentSelectMarkerIndex);
            }
        }
    }

    /**
     * 点是否校验通过, 且线不自交
     */
    @Override
    public boolean checkNodeAndIntersectPassed() {
        //没有选中的线
        if (mSelectPolyline == null) {
            // Checks run in order and stop at the first failure, each showing a short Toast: no
            // selected line, fewer than two points, then self-intersection as judged by
            // MapboxSpatialUtils.isLineCheckIntersectPassed.
            Toast.makeText(mContext, R.string.mapbox_tip_no_selected_line, Toast.LENGTH_SHORT).show();
            return false;
        }
        //点数不足
        List<LatLng> latlngList = mSelectPolyline.getPoints();
        if (latlngList.size() < 2) {
            Toast.makeText(mContext, R.string.mapbox_tip_error_line_at_least_two_points, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!MapboxSpatialUtils.isLineCheckIntersectPassed(latlngList)) {
            Toast.makeText(mContext, R.string.mapbox_tip_line_intersect_with_self, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * 当前是否正在编辑点
     */
    @Override
    public boolean isCurrentEditing() {
        // A line counts as being edited while mSelectPolyline is set; addOrReplaceControlPolyline
        // sets it and removeControlLine clears it.
        return mSelectPolyline != null;
    }


    /**
     * 开始选择地图控件,并选中地图元素
     */
    @Override
    public void startAndSelectElement(List<LatLng> initialDrawLatLngList) {
        //如果想要开始选择, 则所有点必须校验通过
        if (initialDrawLatLngList.size() < 2) {
            // Fewer than two points cannot form a line, so selection is refused with a Toast
            // before anything already on the map is removed.
            Toast.makeText(mContext, R.string.mapbox_tip_line_nodes_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Removes any line, markers and undo history from an earlier selection, so the new line
        // starts with an empty undo stack.
        clearMapAndStepLatlngList(); //打开选择时,确保清空所有的

        //计算半径(中心到点)
        LatLng moveAndCenterLatlng = getMoveAndCenterLatlngByPointList(initialDrawLatLngList);
        // The rotate handle's distance from the center is half the distance from the center to the
        // first point: if that point is 200 m away, the handle sits 100 m from the center. The
        // radius is fixed here and reused for the whole session, including during rotate drags.
        mRotateRadius = moveAndCenterLatlng.distanceTo(initialDrawLatLngList.get(0)) / 2;

        //更新所有, 包括当前代表控制节点的点集合, 代表控制节点的线, 增加新的节点的点的集合, 移动图片, 旋转图片
        addOrReplaceControlPolyline(initialDrawLatLngList);
        // The line must exist before these calls because each one reads its points from
        // mSelectPolyline; the rotate marker also needs mRotateRadius from above.
        addOrReplaceControlNodeMarkerListByLine();
        addOrReplaceCenterAddNewNodeMarkerListByLine();
        addOrReplaceRotateMarkerByLine();
        addOrReplaceMoveMarkerByLine();

        //触摸事件
        mMapView.removeOnTouchListener(this);
        // Removing first keeps the helper registered only once when startAndSelectElement is
        // called again for a new line.
        mMapView.addOnTouchListener(this);

        //打开地图元素编辑开关回调
        if (mOnDrawEditStatusListener != null) {
            mOnDrawEditStatusListener.onStartAndSelectReady(initialDrawLatLngList);
        }
        callbackOnShowLengthAndAreaWhenChange(false);
    }

    /**
     * 停止绘制和清空数据
     */
    @Override
    public void stopAndClear() {
        if (mOnDrawEditStatusListener != null) {
            // The points are read from the vertex markers before clearMapAndStepLatlngList removes
            // them, so the listener gets the final shape; with no line selected it gets an empty
            // list.
            List<LatLng> currentDrawLatLngList = getCurrentDrawLatlngList_MaybeNoCheck();
            mOnDrawEditStatusListener.onStop(currentDrawLatLngList);
        }
        clearMapAndStepLatlngList();
        // Detaches the helper so later touches no longer reach touchAndMoveMarker.
        mMapView.removeOnTouchListener(this);
    }


    /**
     * 获取编辑完成后的线的点集合,校验不通过时返回null
     */
    @Override
    public List<LatLng> getEditResult() {
        //所有点校验不通过
        if (!checkNodeAndIntersectPassed()) {
            // Null tells the caller the line failed a check; a Toast explaining why has already
            // been shown.
            return null;
        }
        return mSelectPolyline.getPoints();
    }

    /**
     * 返回当前经纬度点集合,不做点和自交的校验
     *
     * @return 控制节点经纬度集合
     */
    @Override
    protected List<LatLng> getCurrentDrawLatlngList_MaybeNoCheck() {
        // Built from vertex marker positions rather than from the polyline; this is the list saved
        // for undo and passed to onStop, and it is empty when no markers exist, for example after
        // stopAndClear.
        List<LatLng> allNodes = new ArrayList<>();
        for (Marker marker : mNodeMarkerListToShow) {
            allNodes.add(marker.getPosition());
        }
        return allNodes;
    }


    /**
     * 触摸选择
     */
    @Override
    protected boolean touchAndMoveMarker(MotionEvent motionEvent, PointF touchPoint, RectF tapTouchRect) {
        // Without a selected line there is nothing to hit-test, so the touch is left unconsumed.
        if (mSelectPolyline == null) return false;
        switch (motionEvent.getAction()) {
            // On ACTION_DOWN the touch is tested against handles in a fixed priority: delete (in
            // delete mode), vertex drag, midpoint insert, move, then rotate. The first hit sets
            // mCurrentEditType and mMoveStartLatlng and consumes the event, so overlapping handles
            // are resolved by this order.
            case MotionEvent.ACTION_DOWN: {
                //能选择的图层的集合
                List<LatLng> latLngListOfSelectPolygon = mSelectPolyline.getPoints();
                //如果能删除点, 先处理删除
                if (mIsCurrentCanDeleteNode) {
                    // In delete mode a vertex inside the tap rectangle is removed at once and no
                    // drag starts; a two-point line refuses the delete so it stays a valid line.
                    for (LatLng onePointTemp : latLngListOfSelectPolygon) {
                        PointF onePoint = mProjection.toScreenLocation(onePointTemp);
                        if (tapTouchRect.contains(onePoint.x, onePoint.y)) {
                            if (latLngListOfSelectPolygon.size() == 2) {
                                Toast.makeText(mContext, R.string.mapbox_tip_line_at_least_two_points_so_can_not_delete, Toast.LENGTH_SHORT).show();
                                Toast.makeText(mContext, "线至少2个点，禁止再删除", Toast.LENGTH_SHORT).show();
                                return true;
                            }
                            // deleteNode finds the vertex marker with this exact position and
                            // pushes an undo snapshot before removing it.
                            deleteNode(onePointTemp);
                            mMoveStartLatlng = null;
                            // Clearing the gesture state makes the following ACTION_MOVE events
                            // return early.
                            mCurrentEditType = TYPE_EDIT_DEFAULT_NONE;
                            return true;
                        }
                    }
                }

                //如果没点到删除的, 继续判断
                LatLng moveAndCenterLatlng_Screen = getMoveAndCenterLatlngByPointList(latLngListOfSelectPolygon);
                // Handle positions are computed from the points rather than read from their
                // markers, so they exist even when those markers are disabled; the enable flags
                // are checked at the hit tests below.
                PointF moveAndCenterPoint_Screen = mProjection.toScreenLocation(moveAndCenterLatlng_Screen);
                //旋转点
                LatLng rotateLatlng_Screen = getRotateLatlngByPointList(latLngListOfSelectPolygon);
                PointF rotatePoint_Screen = mProjection.toScreenLocation(rotateLatlng_Screen);
                //如果找到了点, 则开始编辑

                //拖动节点
                if (mIsEnableDragNode) {
                    // Vertices are tested in list order, so when two fall inside the tap rectangle
                    // the lower index wins.
                    for (int i = 0; i < latLngListOfSelectPolygon.size(); i++) {
                        LatLng nodePositionTemp = latLngListOfSelectPolygon.get(i);
                        PointF node = mProjection.toScreenLocation(nodePositionTemp);
                        if (tapTouchRect.contains(node.x, node.y)) {
                            // The index drives the marker updates during the drag, while the point
                            // itself is found again on each move by matching mMoveStartLatlng,
                            // which starts at the vertex's exact position.
                            mDragControlNodeIndex = i;
                            saveCurrentStepLatlngList();
                            // A separate copy keeps the gesture's starting position, because
                            // mMoveStartLatlng is overwritten on every move; on release it decides
                            // whether the saved snapshot is kept.
                            mTempDragNodeMoveRotateStartLatlng = new LatLng(nodePositionTemp);
                            mMoveStartLatlng = nodePositionTemp;
                            mMovePointF.set(0, 0);  //屏幕的偏移点
                            //拖动控制节点
                            mCurrentEditType = TYPE_EDIT_DRAG_CONTROL_NODE;
                            //打开编辑开关回调
                            if (mOnPolylineControlNodeDragListener != null) {
                                mOnPolylineControlNodeDragListener.onPolylineNodeDragStart(latLngListOfSelectPolygon, nodePositionTemp);
                            }
                            return true;
                        }
                    }
                }
                //如果找到了点, 则开始编辑
                //拖动中心增加点
                if (mIsEnabledAddNewCenterNode) {
                    // Each midpoint marker carries as its object the index at which a new vertex
                    // belongs. For points A, B, C the markers on A-B and B-C hold 1 and 2;
                    // touching the second inserts the new vertex at index 2, giving A, B, M, C,
                    // and the drag then continues on index 2.
                    for (Marker nodeMarker : mCenterAddNewNodeMarkerListToShow) {
                        LatLng nodePositionTemp = nodeMarker.getPosition();
                        PointF node = mProjection.toScreenLocation(nodePositionTemp);
                        if (tapTouchRect.contains(node.x, node.y)) {
                            // The snapshot is taken before the insertion so undo removes the new
                            // vertex again; this mode keeps its snapshot on release, because a
                            // vertex was added even if it never moved.
                            saveCurrentStepLatlngList();
                            int indexSelectMarkerInList = (int) nodeMarker.getObject();
                            //开始时,插入一个新的点
                            latLngListOfSelectPolygon.add(indexSelectMarkerInList, nodePositionTemp);
                            mDragControlNodeIndex = indexSelectMarkerInList;
                            updateControlLine(latLngListOfSelectPolygon);
                            // Both marker sets are rebuilt rather than updated, since the point
                            // count grew by one and the update methods assume the old counts.
                            addOrReplaceControlNodeMarkerListByLine();
                            //右边和左边的两个点再多一个,且中心点不变
                            addOrReplaceCenterAddNewNodeMarkerListByLine();
                            updateRotateMarkerByLine();
                            updateMoveMarkerByLine();
                            //线要重新生成
                            mSelectPolyline.setPoints(latLngListOfSelectPolygon);

                            mMoveStartLatlng = nodePositionTemp;
                            mMovePointF.set(0, 0);  //屏幕的偏移点
                            //添加并拖动中心点
                            mCurrentEditType = TYPE_EDIT_DRAG_CENTER_ADD_NODE;
                            //打开编辑开关回调
                            if (mOnPolylineCenterNodeTouchAddListener != null) {
                                mOnPolylineCenterNodeTouchAddListener.onPolylineCenterNodeTouchAddStart(latLngListOfSelectPolygon, nodePositionTemp);
                            }
                            return true;
                        }
                    }
                }

                //移动
                if (tapTouchRect.contains(moveAndCenterPoint_Screen.x, moveAndCenterPoint_Screen.y) && mIsEnableMove) {
                    // Move starts only when the tap covers the center handle and moving is
                    // enabled; the snapshot is taken before the first change so undo puts the line
                    // back.
                    saveCurrentStepLatlngList();
                    //记录下开始移动点的第一个经纬度
                    mTempDragNodeMoveRotateStartLatlng = new LatLng(moveAndCenterLatlng_Screen);
                    mMoveStartLatlng = moveAndCenterLatlng_Screen;
                    mMovePointF.set(0, 0);  //屏幕的偏移点
                    mCurrentEditType = TYPE_EDIT_MOVE;
                    //打开编辑开关回调
                    if (mOnPolylineMoveListener != null) {
                        mOnPolylineMoveListener.onPolylineMoveStart(latLngListOfSelectPolygon, moveAndCenterLatlng_Screen);
                    }
                    return true;
                }

                //旋转
                if (tapTouchRect.contains(rotatePoint_Screen.x, rotatePoint_Screen.y) && mIsEnableRotate) {
                    // Rotate starts from the handle above the center; mMoveStartLatlng begins at
                    // the handle's computed position so the first move event measures its angle
                    // from there.
                    saveCurrentStepLatlngList();
                    //记录下开始旋转点的第一个经纬度
                    mTempDragNodeMoveRotateStartLatlng = new LatLng(rotateLatlng_Screen);
                    mMoveStartLatlng = rotateLatlng_Screen;
                    mMovePointF.set(0, 0);  //屏幕的偏移点
                    mCurrentEditType = TYPE_EDIT_ROTATE;
                    //打开编辑开关回调
                    if (mOnPolylineRotateListener != null) {
                        mOnPolylineRotateListener.onPolylineRotateStart(latLngListOfSelectPolygon, rotateLatlng_Screen);
                    }
                    return true;
                }
                //如果均没有找到,则选择为空
                mMoveStartLatlng = null;
                // Nothing was hit, so the gesture state is cleared and the event is not consumed.
                mCurrentEditType = TYPE_EDIT_DEFAULT_NONE;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Move events are ignored unless a gesture started on ACTION_DOWN and its last
                // position is a valid coordinate.
                if (mMoveStartLatlng == null || !MapboxSpatialUtils.isLatlngValid(mMoveStartLatlng) || mCurrentEditType == TYPE_EDIT_DEFAULT_NONE) {
                    return false;
                }

                //当前点击屏幕的起始点的副本
                LatLng currentMoveStartLatlng_ScreenCopy = new LatLng(mMoveStartLatlng.getLatitude(), mMoveStartLatlng.getLongitude());

                //偏移后的坐标点
                mMovePointF.set(motionEvent.getX(), motionEvent.getY());
                //当前编辑的经纬度坐标
                LatLng currentMoveCenterLatlng_Screen = mProjection.fromScreenLocation(mMovePointF);
                //当前选择线的原始点
                List<LatLng> originalSelectedPolygonPointList = mSelectPolyline.getPoints();

                // Each mode works incrementally: the change is measured from the previous event's
                // position in mMoveStartLatlng, which is set to the current position at the end of
                // this case, not from where the gesture began.
                if (mCurrentEditType == TYPE_EDIT_MOVE) {
                    //相对移动后点变换差距
                    double diffLatitude = currentMoveCenterLatlng_Screen.getLatitude() - currentMoveStartLatlng_ScreenCopy.getLatitude();
                    // The whole line is shifted by the pointer's latitude and longitude change
                    // since the last event. From (30.000, 120.000) to (30.001, 120.002), every
                    // point gains 0.001 in latitude and 0.002 in longitude.
                    double diffLongitude = currentMoveCenterLatlng_Screen.getLongitude() - currentMoveStartLatlng_ScreenCopy.getLongitude();

                    //移动后的线的坐标
                    List<LatLng> latLngListCurrentSelectMapMoving = new ArrayList<>();
                    for (LatLng latLng : originalSelectedPolygonPointList) {
                        LatLng newNode = new LatLng(latLng.getLatitude() + diffLatitude, latLng.getLongitude() + diffLongitude);
                        latLngListCurrentSelectMapMoving.add(newNode);
                    }
                    //移动等价于线的点的移动,并且中心点图标和索引直接移动
                    //控制点
                    updateControlLine(latLngListCurrentSelectMapMoving);
                    // The point count does not change during a move, so existing markers are
                    // repositioned in place; updateControlLine has already written the shifted
                    // points to the polyline, which these updates read.
                    updateControlNodeMarkerListByLine();
                    //控制点中心加入点
                    updateCenterAddNewNodeMarkerListByLine();
                    //旋转点
                    updateRotateMarkerByLine();

                    // The move marker follows the pointer itself rather than the recomputed
                    // center.
                    mMoveMarkerToShow.setPosition(currentMoveCenterLatlng_Screen);
                    if (mOnPolylineMoveListener != null) {
                        mOnPolylineMoveListener.onPolylineMoving(latLngListCurrentSelectMapMoving, currentMoveCenterLatlng_Screen);
                    }
                    callbackOnShowLengthAndAreaWhenChange(false);
                } else if (mCurrentEditType == TYPE_EDIT_ROTATE) {
                    //最新一个点在移动过程中的角度,算出和初始角度的差值实现角度差的旋转
                    LatLng polygonCenterLatlng = getMoveAndCenterLatlngByPointList(originalSelectedPolygonPointList);

                    //旋转点距离中心点的距离,不移动
                    double rotateRadius = mRotateRadius;
                    //把当前移动点约束到中心点和移动点连线上,距中心为旋转半径的位置
                    currentMoveCenterLatlng_Screen = MapVectorCalUtils.getLatLngInLine(polygonCenterLatlng, currentMoveCenterLatlng_Screen, rotateRadius);

                    //最后一个点相对中心,和最初一个点的角度差
                    double angleByCurrentMoveCenterLatlng = MapboxSpatialUtils.getAzimuthAngleByTurf(polygonCenterLatlng, currentMoveCenterLatlng_Screen);
                    // Before this the pointer was pulled onto the ray from the center through it
                    // at mRotateRadius, so the handle stays on its circle however far the finger
                    // moves from the center.
                    double angleByCurrentMoveStartLatlng_ScreenCopy = MapboxSpatialUtils.getAzimuthAngleByTurf(polygonCenterLatlng, currentMoveStartLatlng_ScreenCopy);
                    // The difference of the two azimuths, both seen from the line's center, is the
                    // angle turned since the last event: with 30 degrees before and 40 now, angle
                    // is 30 - 40 = -10, and that value is applied to every point.
                    double angle = angleByCurrentMoveStartLatlng_ScreenCopy - angleByCurrentMoveCenterLatlng;

                    List<LatLng> originalSelectedPolygonRotatedPointList = new ArrayList<>();
                    for (LatLng latLng : originalSelectedPolygonPointList) {
                        // Each point is rotated in screen pixels around the center's screen
                        // position and converted back to a coordinate, so the rotation follows the
                        // map as drawn.
                        PointF polygonCenterPoint = mMapboxMap.getProjection().toScreenLocation(polygonCenterLatlng);
                        PointF originalSelectedPolygonPoint = mMapboxMap.getProjection().toScreenLocation(latLng);
                        PointF newNode = MapVectorCalUtils.getRotatePoint(polygonCenterPoint, originalSelectedPolygonPoint, angle);
                        LatLng newNodeLatlng = mMapboxMap.getProjection().fromScreenLocation(newNode);
                        originalSelectedPolygonRotatedPointList.add(newNodeLatlng);
                    }
                    //旋转只直接设置点集合,但是中心点计算,和添加节点计算由初始算法负责
                    mSelectPolyline.setPoints(originalSelectedPolygonRotatedPointList);
                    //控制点
                    updateControlLine(originalSelectedPolygonRotatedPointList);
                    // Vertex and midpoint markers are moved in place since the count is unchanged;
                    // the rotate marker goes to the constrained pointer position and the move
                    // marker to the recomputed center.
                    updateControlNodeMarkerListByLine();
                    //控制点中心加入点
                    updateCenterAddNewNodeMarkerListByLine();
                    //旋转点索引
                    mRotateMarkerToShow.setPosition(currentMoveCenterLatlng_Screen);
                    //中心移动点
                    updateMoveMarkerByLine();

                    if (mOnPolylineRotateListener != null) {
                        mOnPolylineRotateListener.onPolylineRotating(originalSelectedPolygonRotatedPointList, currentMoveCenterLatlng_Screen);
                    }
                    callbackOnShowLengthAndAreaWhenChange(false);
                } else if (mCurrentEditType == TYPE_EDIT_DRAG_CONTROL_NODE) {
                    //先找当前要移动的点的索引
                    int movingItemIndexInList = originalSelectedPolygonPointList.indexOf(currentMoveStartLatlng_ScreenCopy);
                    //如果找到,则更新位置
                    if (movingItemIndexInList >= 0) {
                        // The dragged vertex is found by matching the previous pointer position,
                        // which equals the stored point because the last event wrote it there;
                        // indexOf returns the first equal point. If nothing matches, no point
                        // changes, but mMoveStartLatlng still advances at the end of the case.
                        originalSelectedPolygonPointList.set(movingItemIndexInList, currentMoveCenterLatlng_Screen);
                        // Only the dragged vertex marker and the two midpoint markers next to it
                        // move, because only the segments touching that vertex changed.
                        updateControlLine(originalSelectedPolygonPointList);
                        //控制点图标索引直接移动
                        updateControlNodeMarkerListByDragControlNodeIndex(mDragControlNodeIndex);
                        //相邻左右点对中心点索引移动
                        updateCenterAddNewNodeMarkerListByDragControlNodeIndex(mDragControlNodeIndex);
                        //移动和旋转点直接移动
                        updateRotateMarkerByLine();
                        updateMoveMarkerByLine();
                        //打开编辑开关回调
                        if (mCurrentEditType == TYPE_EDIT_DRAG_CONTROL_NODE && mOnPolylineControlNodeDragListener != null) {
                            mOnPolylineControlNodeDragListener.onPolylineNodeDragging(originalSelectedPolygonPointList, currentMoveCenterLatlng_Screen);
                        }
                        callbackOnShowLengthAndAreaWhenChange(false);
                    }
                } else if (mCurrentEditType == TYPE_EDIT_DRAG_CENTER_ADD_NODE) {
                    //先找当前要移动的点的索引
                    int movingItemIndexInList = originalSelectedPolygonPointList.indexOf(currentMoveStartLatlng_ScreenCopy);
                    //如果找到,则更新位置
                    if (movingItemIndexInList >= 0) {
                        // After the insert the new vertex is an ordinary point at
                        // mDragControlNodeIndex, so it is dragged with the same index-based
                        // updates as a vertex drag.
                        originalSelectedPolygonPointList.set(movingItemIndexInList, currentMoveCenterLatlng_Screen);
                        updateControlLine(originalSelectedPolygonPointList);
                        //控制点图标索引直接移动
                        updateControlNodeMarkerListByDragControlNodeIndex(mDragControlNodeIndex);
                        //相邻左右点对中心点索引移动
                        updateCenterAddNewNodeMarkerListByDragControlNodeIndex(mDragControlNodeIndex);

                        //移动和旋转点直接移动
                        updateRotateMarkerByLine();
                        updateMoveMarkerByLine();
                        //打开编辑开关回调
                        if (mCurrentEditType == TYPE_EDIT_DRAG_CENTER_ADD_NODE && mOnPolylineCenterNodeTouchAddListener != null) {
                            mOnPolylineCenterNodeTouchAddListener.onPolylineCenterNodeTouchAddDragging(originalSelectedPolygonPointList, currentMoveCenterLatlng_Screen);
                        }
                        callbackOnShowLengthAndAreaWhenChange(false);
                    }
                }
                // Becomes the reference for the next event and, for the two drag modes, the key
                // that indexOf looks up.
                mMoveStartLatlng = currentMoveCenterLatlng_Screen;
                break;
            }
            case MotionEvent.ACTION_UP:
            // On release the rotate marker goes back to its computed place above the center, since
            // during a rotate it sat on the constrained pointer position.
            case MotionEvent.ACTION_CANCEL: {
                //再来一次纠正校验
                updateRotateMarkerByLine();
                // A midpoint insert reports its end but keeps its undo snapshot, since a vertex
                // was added.
                if (mCurrentEditType == TYPE_EDIT_DRAG_CENTER_ADD_NODE && mOnPolylineCenterNodeTouchAddListener != null) {
                    List<LatLng> latLngListOfSelectPolygon = mSelectPolyline.getPoints();
                    LatLng latLng = new LatLng(mMoveStartLatlng);
                    mOnPolylineCenterNodeTouchAddListener.onPolylineCenterNodeTouchAddDragEnd(latLngListOfSelectPolygon, latLng);
                }
                if (mCurrentEditType == TYPE_EDIT_DRAG_CONTROL_NODE) {
                    List<LatLng> latLngListOfSelectPolygon = mSelectPolyline.getPoints();
                    LatLng latLng = new LatLng(mMoveStartLatlng);
                    // A drag ending within 0.1 of where it started, measured by
                    // MapboxSpatialUtils.distance, counts as a tap and drops the snapshot pushed
                    // on ACTION_DOWN, so undo is not spent on a no-op.
                    removeLastStepLatlngListWhenInvalid(latLng);
                    if (mOnPolylineControlNodeDragListener != null) {
                        mOnPolylineControlNodeDragListener.onPolylineNodeDragEnd(latLngListOfSelectPolygon, latLng);
                    }
                }
                if (mCurrentEditType == TYPE_EDIT_ROTATE) {
                    List<LatLng> latLngListOfSelectPolygon = mSelectPolyline.getPoints();
                    LatLng latLng = new LatLng(mMoveStartLatlng);
                    removeLastStepLatlngListWhenInvalid(latLng);
                    if (mOnPolylineRotateListener != null) {
                        mOnPolylineRotateListener.onPolylineRotateEnd(latLngListOfSelectPolygon, latLng);
                    }
                }
                if (mCurrentEditType == TYPE_EDIT_MOVE) {
                    List<LatLng> latLngListOfSelectPolygon = mSelectPolyline.getPoints();
                    LatLng latLng = new LatLng(mMoveStartLatlng);
                    removeLastStepLatlngListWhenInvalid(latLng);
                    if (mOnPolylineMoveListener != null) {
                        mOnPolylineMoveListener.onPolylineMoveEnd(latLngListOfSelectPolygon, latLng);
                    }
                }
                // Resetting means the next gesture needs a fresh ACTION_DOWN; the release event
                // itself is left unconsumed.
                mMoveStartLatlng = null;
                mCurrentEditType = TYPE_EDIT_DEFAULT_NONE;
                return false;
            }
        }
        return false;
    }

    /**
     * 删除控制点(如果大于2个点,才能删除)
     */
    @Override
    public void deleteNode(LatLng selectedNodeToDelete) {
        // Only a marker at exactly the given coordinate matches; the first match is deleted, and a
        // coordinate with no match does nothing.
        for (Marker marker : mNodeMarkerListToShow) {
            LatLng latLngMarker = marker.getPosition();
            if (latLngMarker.equals(selectedNodeToDelete)) {
                deleteNode(marker);
                break;
            }
        }
    }

    /**
     * 删除控制点(如果大于2个点,才能删除)
     */
    @Override
    public void deleteNode(Marker selectedNodeToDelete) {
        if (mNodeMarkerListToShow.isEmpty()) return;
        if (selectedNodeToDelete == null) return;
        // A line keeps at least two vertices, so a delete on a two-point line only shows a Toast.
        if (mNodeMarkerListToShow.size() == 2) {
            Toast.makeText(mContext, R.string.mapbox_tip_line_at_least_two_points_so_can_not_delete, Toast.LENGTH_SHORT).show();
            return;
        }
        // A marker that is not one of this line's vertex markers is ignored.
        if (mNodeMarkerListToShow.contains(selectedNodeToDelete)) {
            //删除后, 重新更新所有点对应的图片, 线,线的中心点,旋转点
            //当前选择的点也会随之删除
            saveCurrentStepLatlngList();
            mNodeMarkerListToShow.remove(selectedNodeToDelete);
            mMapboxMap.removeMarker(selectedNodeToDelete);

            // The new point list comes from the remaining vertex markers, which still hold the
            // other points in order.
            List<LatLng> latlngList = new ArrayList<>();
            for (Marker marker : mNodeMarkerListToShow) {
                latlngList.add(marker.getPosition());
            }
            updateControlLine(latlngList);
            // Both marker sets are rebuilt because the point count dropped; the rebuild also
            // renumbers the vertex titles from 1.
            addOrReplaceControlNodeMarkerListByLine();
            //增加新的点进来
            addOrReplaceCenterAddNewNodeMarkerListByLine();
            //旋转点直接移动
            updateRotateMarkerByLine();
            updateMoveMarkerByLine();
            callbackOnShowLengthAndAreaWhenChange(false);
        }
    }

    /**
     * 撤销操作
     */
    @Override
    public void undo() {
        // Undo applies the newest snapshot to the line, rebuilds both marker sets because the
        // count may differ, and only then removes that snapshot from the stack.
        if (mAllStepLatlngListList.isEmpty()) {
            return;
        }
        //取最后一次保存的点集合
        List<LatLng> latlngList = mAllStepLatlngListList.get(mAllStepLatlngListList.size() - 1);
        updateControlLine(latlngList);
        //控制点
        addOrReplaceControlNodeMarkerListByLine();
        //控制点中心加入点
        addOrReplaceCenterAddNewNodeMarkerListByLine();
        //旋转点直接移动
        updateRotateMarkerByLine();
        updateMoveMarkerByLine();
        //移除最后一次记录
        mAllStepLatlngListList.remove(mAllStepLatlngListList.size() - 1);
        callbackOnShowLengthAndAreaWhenChange(false);
    }

    /**
     * 清空所有的数据,不包含开关和当前操作方式
     */
    private void clearMapAndStepLatlngList() {
        // Removes the line and every marker from the map and drops all undo snapshots; enable
        // flags, line style and the delete flag are kept.
        removeControlLine();
        removeMoveMarker();
        removeRotateMarker();
        removeAllControlNodeMarkers();
        removeCenterAddNewNodeMarkers();
        for (List<LatLng> element : mAllStepLatlngListList) {
            element.clear();
        }
        mAllStepLatlngListList.clear();
        callbackOnShowLengthAndAreaWhenChange(false);
    }

    /**
     * 保存上一次当前的所有步骤的控制点
     */
    private void saveCurrentStepLatlngList() {
        // Pushes a new list of current vertex positions; the newest element is the one undo
        // restores first.
        List<LatLng> currentDrawLatlngList = getCurrentDrawLatlngList_MaybeNoCheck();
        mAllStepLatlngListList.add(currentDrawLatlngList);
    }

    /**
     * 如果本次移动什么都没发生,则移除开始时保存的上一次记录
     */
    private void removeLastStepLatlngListWhenInvalid(LatLng nowLatLng) {
        //距离过小,不当做一次移动,弹出上一次
        if (MapboxSpatialUtils.distance(mTempDragNodeMoveRotateStartLatlng, nowLatLng) <= 0.1) {
            // An empty stack is left alone, so this never fails even when nothing was saved.
            if (!mAllStepLatlngListList.isEmpty()) {
                mAllStepLatlngListList.remove(mAllStepLatlngListList.size() - 1);
            }
        }
    }

    private void removeControlLine() {
        if (mSelectPolyline != null) {
            mMapboxMap.removePolyline(mSelectPolyline);
            mSelectPolyline = null;
        }
    }

    private void updateControlLine(List<LatLng> latLngList) {
        // Lists under two points are ignored so the line never holds fewer than two, and nothing
        // happens before a line is selected.
        if (mSelectPolyline == null) return;
        if (latLngList.size() < 2) {
            return;
        }
        mSelectPolyline.setPoints(latLngList);
    }

    /**
     * 每次都全部删除,重新添加
     */
    private void addOrReplaceControlPolyline(List<LatLng> latLngList) {
        // The old line is removed first, so a list under two points leaves no line selected.
        removeControlLine();
        if (latLngList.size() < 2) {
            return;
        }
        PolylineOptions polylineOptions = new PolylineOptions()
                .color(mLineColor)
                .width(mLineWidth)
                .addAll(latLngList);
        mSelectPolyline = mMapboxMap.addPolyline(polylineOptions);
    }

    private void removeMoveMarker() {
        if (mMoveMarkerToShow != null) {
            mMapboxMap.removeMarker(mMoveMarkerToShow);
            mMoveMarkerToShow = null;
        }
    }

    /**
     * 更新移动的图标
     */
    private void updateMoveMarkerByLine() {
        // Moves the existing handle to the line's current center; it does nothing when the handle
        // was never created or moving is off.
        if (mMoveMarkerToShow == null) return;
        if (mSelectPolyline == null) return;
        if (!mIsEnableMove) return;
        List<LatLng> latLngList = mSelectPolyline.getPoints();
        if (latLngList.size() < 2) {
            return;
        }
        LatLng moveAndCenterLatlng = getMoveAndCenterLatlngByPointList(latLngList);
        mMoveMarkerToShow.setPosition(moveAndCenterLatlng);
    }

    /**
     * 增加移动的图标
     */
    private void addOrReplaceMoveMarkerByLine() {
        removeMoveMarker();
        if (mSelectPolyline == null) return;
        if (!mIsEnableMove) return;
        List<LatLng> latLngList = mSelectPolyline.getPoints();
        if (latLngList.size() < 2) {
            return;
        }
        LatLng moveAndCenterLatlng = getMoveAndCenterLatlngByPointList(latLngList);
        // mMarkerOptions is one builder shared by every marker this helper adds; each call sets
        // title, position and icon before addMarker, and anything set earlier, such as the object
        // stored by midpoint markers, stays on it.
        if (mMarkerOptions == null) mMarkerOptions = new MarkerOptions();
        mMarkerOptions.title("移动点")
                .setPosition(moveAndCenterLatlng)
                .icon(IconFactory.getInstance(mContext).fromResource(R.drawable.mapbox_ic_move_icon));
        mMoveMarkerToShow = mMapboxMap.addMarker(mMarkerOptions);
    }

    private void removeRotateMarker() {
        if (mRotateMarkerToShow != null) {
            mMapboxMap.removeMarker(mRotateMarkerToShow);
            mRotateMarkerToShow = null;
        }
    }

    /**
     * 更新旋转的图标
     */
    private void updateRotateMarkerByLine() {
        // Re-places the existing rotate handle mRotateRadius above the current center, using the
        // radius fixed at selection.
        if (mRotateMarkerToShow == null) return;
        if (mSelectPolyline == null) return;
        if (!mIsEnableRotate) return;
        List<LatLng> latLngList = mSelectPolyline.getPoints();
        if (latLngList.size() < 2) {
            return;
        }
        LatLng rotateLatlng = getRotateLatlngByPointList(latLngList);
        mRotateMarkerToShow.setPosition(rotateLatlng);
    }

    /**
     * 增加旋转的图标
     */
    private void addOrReplaceRotateMarkerByLine() {
        // Removed and added again, so enabling rotate twice still leaves one rotate marker on the
        // map.
        removeRotateMarker();
        if (mSelectPolyline == null) return;
        if (!mIsEnableRotate) return;
        List<LatLng> latLngList = mSelectPolyline.getPoints();
        if (latLngList.size() < 2) {
            return;
        }
        LatLng rotateLatlng = getRotateLatlngByPointList(latLngList);
        if (mMarkerOptions == null) mMarkerOptions = new MarkerOptions();
        mMarkerOptions.title("旋转点")
                .setPosition(rotateLatlng)
                .icon(IconFactory.getInstance(mContext).fromResource(R.drawable.mapbox_ic_rotate_icon));
        mRotateMarkerToShow = mMapboxMap.addMarker(mMarkerOptions);
    }


    /**
     * Removes midpoint markers from the map and empties the list, which the rebuild relies on
     * before it appends.
     */
    private void removeCenterAddNewNodeMarkers() {
        for (Marker marker : mCenterAddNewNodeMarkerListToShow) {
            mMapboxMap.removeMarker(marker);
        }
        mCenterAddNewNodeMarkerListToShow.clear();
    }

    /**
     * 只修改,不增加,不删除
     */
    private void updateCenterAddNewNodeMarkerListByLine() {
        // Moves midpoint marker i to the middle of segment i, from point i to i+1; it assumes one
        // marker per segment, as holds while the point count is unchanged since the markers were
        // built.
        if (mSelectPolyline == null) return;
        if (!mIsEnabledAddNewCenterNode) return;
        List<LatLng> latLngList = mSelectPolyline.getPoints();
        if (latLngList.size() < 2) {
            return;
        }
        for (int i = 0; i < latLngList.size() - 1; i++) {
            LatLng latLng = latLngList.get(i);
            //左右的中点
            LatLng midPoint = MapboxSpatialUtils.midpoint(latLng, latLngList.get(i + 1));
            Marker marker = mCenterAddNewNodeMarkerListToShow.get(i);
            marker.setPosition(midPoint);
        }
    }

    /**
     * 根据拖动的索引,更新相邻点
     */
    private void updateCenterAddNewNodeMarkerListByDragControlNodeIndex(int currentDragControlNodeIndex) {
        if (mSelectPolyline == null) return;
        if (!mIsEnabledAddNewCenterNode) return;
        List<LatLng> latLngList = mSelectPolyline.getPoints();
        if (latLngList.size() < 2) {
            return;
        }
        // An index beyond the point list leaves every marker as it is.
        if (latLngList.size() <= currentDragControlNodeIndex) {
            return;
        }
        // Marker k-1 lies between points k-1 and k, and marker k between k and k+1, so only those
        // two move when vertex k is dragged. The first vertex has only marker 0 and the last only
        // marker size-2.
        if (currentDragControlNodeIndex == 0) {
            LatLng midPoint = MapboxSpatialUtils.midpoint(latLngList.get(currentDragControlNodeIndex), latLngList.get(currentDragControlNodeIndex + 1));
            Marker marker = mCenterAddNewNodeMarkerListToShow.get(currentDragControlNodeIndex);
            marker.setPosition(midPoint);
        } else if (currentDragControlNodeIndex == latLngList.size() - 1) {
            LatLng midPoint = MapboxSpatialUtils.midpoint(latLngList.get(currentDragControlNodeIndex), latLngList.get(currentDragControlNodeIndex - 1));
            Marker marker = mCenterAddNewNodeMarkerListToShow.get(currentDragControlNodeIndex - 1);
            marker.setPosition(midPoint);
        } else {
            // For vertex 2 of five points, marker 1 (points 1 and 2) and marker 2 (points 2 and 3)
            // are moved.
            int leftIndex = currentDragControlNodeIndex - 1;
            int middleIndex = currentDragControlNodeIndex;
            int rightIndex = currentDragControlNodeIndex + 1;

            LatLng leftLatLng = latLngList.get(leftIndex);
            LatLng middleLatLng = latLngList.get(middleIndex);
            LatLng rightLatLng = latLngList.get(rightIndex);

            Marker leftMarker = mCenterAddNewNodeMarkerListToShow.get(leftIndex);
            Marker rightMarker = mCenterAddNewNodeMarkerListToShow.get(middleIndex);

            LatLng leftMidPoint = MapboxSpatialUtils.midpoint(middleLatLng, leftLatLng);
            LatLng rightMidPoint = MapboxSpatialUtils.midpoint(middleLatLng, rightLatLng);

            leftMarker.setPosition(leftMidPoint);
            rightMarker.setPosition(rightMidPoint);
        }
    }

    /**
     * 增加然后更新
     */
    private void addOrReplaceCenterAddNewNodeMarkerListByLine() {
        removeCenterAddNewNodeMarkers();
        if (mSelectPolyline == null) return;
        if (!mIsEnabledAddNewCenterNode) return;
        List<LatLng> latLngList = mSelectPolyline.getPoints();
        if (latLngList.size() < 2) {
            return;
        }
        if (mMarkerOptions == null) {
            mMarkerOptions = new MarkerOptions();
        }
        // Midpoint marker i sits between points i and i+1 and stores i+1, the index the new vertex
        // takes when inserted; for four points the markers hold 1, 2 and 3.
        int index = 0;
        for (int i = 0; i < latLngList.size() - 1; i++) {
            LatLng latLng = latLngList.get(i);
            //左右的中点
            LatLng midPoint = MapboxSpatialUtils.midpoint(latLng, latLngList.get(i + 1));
            //插入新节点时所在的索引
            index = i + 1;
            mMarkerOptions.title("中间点:" + index).object(index).setPosition(midPoint).icon(IconFactory.getInstance(mContext).fromResource(R.drawable.mapbox_ic_add_new_node_icon));
            Marker markerWithIcon = mMapboxMap.addMarker(mMarkerOptions);
            mCenterAddNewNodeMarkerListToShow.add(markerWithIcon);
        }
    }


    private void removeAllControlNodeMarkers() {
        for (Marker marker : mNodeMarkerListToShow) {
            mMapboxMap.removeMarker(marker);
        }
        mNodeMarkerListToShow.clear();
    }

    /**
     * 修改所有控制点
     */
    private void updateControlNodeMarkerListByLine() {
        // Moves vertex marker i onto point i for every point, assuming the marker list is as long
        // as the point list, as it is while the count is unchanged since the last rebuild.
        if (mSelectPolyline == null) return;
        List<LatLng> latLngList = mSelectPolyline.getPoints();
        if (latLngList.size() < 2) {
            return;
        }
        for (int i = 0; i < latLngList.size(); i++) {
            LatLng latLng = latLngList.get(i);
            Marker marker = mNodeMarkerListToShow.get(i);
            marker.setPosition(latLng);
        }
    }

    /**
     * 根据拖动的索引修改控制点
     */
    private void updateControlNodeMarkerListByDragControlNodeIndex(int currentDragControlNodeIndex) {
        // Moves only the dragged vertex marker; an index outside either list changes nothing.
        if (mSelectPolyline == null) return;
        List<LatLng> latLngList = mSelectPolyline.getPoints();
        if (latLngList.size() < 2) {
            return;
        }
        if (mNodeMarkerListToShow.isEmpty()) {
            return;
        }
        if (mNodeMarkerListToShow.size() <= currentDragControlNodeIndex) {
            return;
        }
        if (latLngList.size() <= currentDragControlNodeIndex) {
            return;
        }
        LatLng latLng = latLngList.get(currentDragControlNodeIndex);
        Marker marker = mNodeMarkerListToShow.get(currentDragControlNodeIndex);
        marker.setPosition(latLng);
    }

    /**
     * 根据线重新生成多个位置点
     */
    private void addOrReplaceControlNodeMarkerListByLine() {
        // Removes every vertex marker and adds one per point, titled from 1, with the delete icon
        // in delete mode and the control icon otherwise.
        removeAllControlNodeMarkers();
        if (mSelectPolyline == null) return;
        List<LatLng> latLngList = mSelectPolyline.getPoints();
        if (latLngList.size() < 2) {
            return;
        }
        if (mMarkerOptions == null) {
            mMarkerOptions = new MarkerOptions();
        }
        for (int i = 0; i < latLngList.size(); i++) {
            LatLng latLng = latLngList.get(i);
            //标题序号从1开始
            mMarkerOptions.title("控制点:" + (i + 1)).setPosition(latLng).icon(mIsCurrentCanDeleteNode ? IconFactory.getInstance(mContext).fromResource(R.drawable.mapbox_ic_map_delete_icon) : IconFactory.getInstance(mContext).fromResource(R.drawable.mapbox_ic_map_control_marker));

            Marker markerWithIcon = mMapboxMap.addMarker(mMarkerOptions);
            mNodeMarkerListToShow.add(markerWithIcon);
        }

    }

    /**
     * 根据线获取移动和中心点重合的点
     */
    private LatLng getMoveAndCenterLatlngByPointList(List<LatLng> spatialElementPointList) {
        // The move handle and the rotation pivot both use the point that
        // MapboxSpatialUtils.centerByCalculate returns for the list.
        return MapboxSpatialUtils.centerByCalculate(spatialElementPointList);
    }

    /**
     * 根据线获取旋转点的点
     */
    private LatLng getRotateLatlngByPointList(List<LatLng> spatialElementPointList) {
        //移动点和中心点重合了
        LatLng moveAndCenterLatlng = getMoveAndCenterLatlngByPointList(spatialElementPointList);
        //在中心点竖直方向相距旋转半径处
        return MapVectorCalUtils.getLatlngVerticalApartDistance(moveAndCenterLatlng, mRotateRadius);
    }

    /**
     * Receives MapView touches once startAndSelectElement registers the helper; null events are
     * ignored, and the return value says whether the event was consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        if (motionEvent == null) {
            return false;
        }
        PointF touchPoint = updateTapPoint(motionEvent);
        RectF touchRectF = updateTapRect();
        return touchAndMoveMarker(motionEvent, touchPoint, touchRectF);
    }

}
