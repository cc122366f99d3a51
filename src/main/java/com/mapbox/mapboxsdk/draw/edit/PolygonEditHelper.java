/*
 * Edits one polygon on a Mapbox map through markers: one per vertex, one on every edge's midpoint
 * including the closing edge, a move icon on the computed center and a rotate icon offset
 * vertically from it by a fixed radius. startAndSelectElement draws everything and attaches the
 * touch listener; onTouch then drives touchAndMoveMarker, where DOWN picks one edit, MOVE applies
 * it step by step from the previous touch position, and UP ends it. The polygon's points are the
 * reference: markers are rebuilt when the count changes and only moved otherwise. Each change
 * first pushes the vertex positions onto a stack that undo pops.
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
import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.PolygonOptions;
import com.mapbox.mapboxsdk.draw.listener.OnPolygonCenterNodeTouchAddListener;
import com.mapbox.mapboxsdk.draw.listener.OnPolygonControlNodeDragListener;
import com.mapbox.mapboxsdk.draw.listener.OnPolygonMoveListener;
import com.mapbox.mapboxsdk.draw.listener.OnPolygonRotateListener;
import com.mapbox.mapboxsdk.draw.utils.MapVectorCalUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.utils.MapboxSpatialUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑一个多边形（同PolylineEditHelper）：节点、边的中点、移动和旋转图标均为地图Marker，
 * 每次触摸从按下到抬起处理一个手势，并保存每一步的节点集合用于撤销。
 * 多边形的点集合首尾不闭合，最后一个点和第一个点之间的边也有中点，可以插入新的节点。
 */
public class PolygonEditHelper extends BaseMapEditHelper<List<LatLng>> implements View.OnTouchListener {
    //控制节点
    private List<Marker> mNodeMarkerListToShow = new ArrayList<>();
    //每条边的中心,增加新的节点（包括最后一个点到第一个点的边）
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

    //面的填充颜色
    private int mFillColor = Color.RED;
    //面的透明度
    private float mFillAlpha = 0.3f;
    //面的边线颜色
    private int mStrokeColor = Color.RED;

    //当前选择的面
    private Polygon mSelectPolygon;
    //移动的图标
    private Marker mMoveMarkerToShow;
    //旋转的图标
    private Marker mRotateMarkerToShow;
    //当前是否能删除结点
    private boolean mIsCurrentCanDeleteNode = false;

    //拖动时, 每次开始的经纬点
    private LatLng mTempDragNodeMoveRotateStartLatlng;

    /**
     * The icon is chosen from this flag only when vertex markers are created, so rebuilding them
     * is what swaps the icon on the map.
     */
    public void setCurrentCanDeleteNode(boolean currentCanDeleteNode) {
        mIsCurrentCanDeleteNode = currentCanDeleteNode;
        //节点图标在删除和控制之间切换
        addOrReplaceControlNodeMarkerListByPolygon();
    }

    //拖动节点的监听
    private OnPolygonControlNodeDragListener mOnPolygonControlNodeDragListener;
    //点击边的中心,增加新的节点的监听
    private OnPolygonCenterNodeTouchAddListener mOnPolygonCenterNodeTouchAddListener;
    //移动图标的监听
    private OnPolygonMoveListener mOnPolygonMoveListener;
    //旋转图标的监听
    private OnPolygonRotateListener mOnPolygonRotateListener;

    /**
     * Listeners are optional; every call site checks for null, so an unset listener just means no
     * callback.
     */
    public void setOnPolygonControlNodeDragListener(OnPolygonControlNodeDragListener onPolygonControlNodeDragListener) {
        mOnPolygonControlNodeDragListener = onPolygonControlNodeDragListener;
    }

    public void setOnPolygonCenterNodeTouchAddListener(OnPolygonCenterNodeTouchAddListener onPolygonCenterNodeTouchAddListener) {
        mOnPolygonCenterNodeTouchAddListener = onPolygonCenterNodeTouchAddListener;
    }

    public void setOnPolygonMoveListener(OnPolygonMoveListener onPolygonMoveListener) {
        mOnPolygonMoveListener = onPolygonMoveListener;
    }

    public void setOnPolygonRotateListener(OnPolygonRotateListener onPolygonRotateListener) {
        mOnPolygonRotateListener = onPolygonRotateListener;
    }

    /**
     * 开关: 是否能拖动节点
     */
    public void setEnableDragNode(boolean isEnableDragNodeToChange) {
        // Only a flag: the next DOWN reads it, and vertex markers stay visible either way.
        mIsEnableDragNode = isEnableDragNodeToChange;
    }

    /**
     * 开关: 是否能中心点添加新的节点
     */
    public void setEnabledAddNewCenterNode(boolean isEnabledAddNewNode) {
        // Unlike the drag switch, this also adds or removes the midpoint markers right away, so
        // they exist only while adding is enabled.
        mIsEnabledAddNewCenterNode = isEnabledAddNewNode;
        if (isEnabledAddNewNode) {
            addOrReplaceCenterAddNewNodeMarkerListByPolygon();
        } else {
            removeCenterAddNewNodeMarkers();
        }
    }

    /**
     * 开关: 是否能移动
     */
    public void setEnableMove(boolean isEnableMove) {
        // The move icon is created or removed at once; later position updates return early while
        // the marker is null or the switch is off.
        mIsEnableMove = isEnableMove;
        if (isEnableMove) {
            addOrReplaceMoveMarkerByPolygon();
        } else {
            removeMoveMarker();
        }
    }

    /**
     * 开关: 是否能旋转
     */
    public void setEnableRotate(boolean isEnableRotate) {
        mIsEnableRotate = isEnableRotate;
        if (isEnableRotate) {
            addOrReplaceRotateMarkerByPolygon();
        } else {
            removeRotateMarker();
        }
    }


    /**
     * Nothing is drawn and no touch listener is attached until startAndSelectElement is called.
     */
    public PolygonEditHelper(Context context, MapboxMap mapboxMap, MapView mapView) {
        super(context, mapboxMap, mapView);
    }


    /**
     * 当前绘制及修改时,当前可选择的节点
     */
    @Override
    public Marker getCurrentSelectMarker() {
        // An index left past the end, e.g. after deletions shrank the list, falls back to the
        // first vertex instead of failing.
        if (mNodeMarkerListToShow.isEmpty()) {
            return null;
        }
        if (mNodeMarkerListToShow.size() <= mCurrentSelectMarkerIndex) {
            mCurrentSelectMarkerIndex = 0;
        }
        return mNodeMarkerListToShow.get(mCurrentSelectMarkerIndex);
    }

    /**
     * 选择下一个（最后一个的下一个为第一个）
     */
    @Override
    public Marker selectNextMarker() {
        if (mNodeMarkerListToShow.isEmpty()) {
            return null;
        }
        // With 4 vertices and index 3, 3 + 1 reaches the size, so the selection wraps to 0.
        if (mNodeMarkerListToShow.size() <= mCurrentSelectMarkerIndex + 1) {
            mCurrentSelectMarkerIndex = 0;
        } else {
            mCurrentSelectMarkerIndex++;
        }
        return mNodeMarkerListToShow.get(mCurrentSelectMarkerIndex);
    }

    /**
     * 选择上一个（第一个的上一个为最后一个）
     */
    @Override
    public Marker selectPreviousMarker() {
        if (mNodeMarkerListToShow.isEmpty()) {
            return null;
        }
        // Index 0, or an index beyond the list after deletions, both wrap to the last vertex: with
        // 4 vertices that is index 3.
        if (mCurrentSelectMarkerIndex == 0 || mNodeMarkerListToShow.size() <= mCurrentSelectMarkerIndex) {
            mCurrentSelectMarkerIndex = mNodeMarkerListToShow.size() - 1;
        } else {
            mCurrentSelectMarkerIndex--;
        }
        return mNodeMarkerListToShow.get(mCurrentSelectMarkerIndex);
    }

    /**
     * 点是否校验通过, 且面的边不自交
     */
    @Override
    public boolean checkNodeAndIntersectPassed() {
        //没有选中的面
        if (mSelectPolygon == null) {
            Toast.makeText(mContext, R.string.mapbox_tip_draw_error_polygon_not_exists, Toast.LENGTH_SHORT).show();
            return false;
        }
        //点数不足
        List<LatLng> latlngList = mSelectPolygon.getPoints();
        if (latlngList.size() < 3) {
            Toast.makeText(mContext, R.string.mapbox_tip_polygon_at_least_three_points_so_not_passed, Toast.LENGTH_SHORT).show();
            return false;
        }
        // The self-intersection test runs only after the three-point minimum has passed, so each
        // failure shows exactly one toast and returns false.
        if (!MapboxSpatialUtils.isPolygonCheckIntersectPassed(latlngList)) {
            Toast.makeText(mContext, R.string.mapbox_tip_polygon_intersect_with_self, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * 当前是否正在编辑点
     */
    @Override
    public boolean isCurrentEditing() {
        // Editing state is tied to the polygon existing, which addOrReplaceControlPolygon creates
        // and removeControlPolygon clears.
        return mSelectPolygon != null;
    }


    /**
     * 开始选择地图控件,并选中地图元素（首尾不闭合的点集合）
     */
    @Override
    public void startAndSelectElement(List<LatLng> initialDrawLatLngList) {
        //如果想要开始选择, 则所有点必须校验通过
        if (initialDrawLatLngList.size() < 3) {
            Toast.makeText(mContext, R.string.mapbox_tip_polygon_at_least_three_points_so_not_passed, Toast.LENGTH_SHORT).show();
            return;
        }
        clearMapAndStepLatlngList(); //打开选择时,确保清空所有的

        //计算半径(中心到第一个点距离的一半), 开始编辑后不再改变
        LatLng moveAndCenterLatlng = getMoveAndCenterLatlngByPointList(initialDrawLatLngList);
        // The radius is fixed here for the whole session, so the rotate handle keeps its distance
        // while the shape changes; e.g. a center 200 from the first vertex, in distanceTo's units,
        // gives a radius of 100.
        mRotateRadius = moveAndCenterLatlng.distanceTo(initialDrawLatLngList.get(0)) / 2;

        //更新所有, 包括面, 控制节点, 增加新的节点的点的集合, 移动图片, 旋转图片
        addOrReplaceControlPolygon(initialDrawLatLngList);
        // The polygon must exist before these calls because each builder reads mSelectPolygon and
        // returns early when it is null; move, rotate and midpoint markers appear only if their
        // switches are already on.
        addOrReplaceControlNodeMarkerListByPolygon();
        addOrReplaceCenterAddNewNodeMarkerListByPolygon();
        addOrReplaceRotateMarkerByPolygon();
        addOrReplaceMoveMarkerByPolygon();

        //触摸事件
        mMapView.removeOnTouchListener(this);
        // Together with the removal just before, this keeps a single registration even when
        // editing is restarted without stopping.
        mMapView.addOnTouchListener(this);

        //打开地图元素编辑开关回调
        if (mOnDrawEditStatusListener != null) {
            mOnDrawEditStatusListener.onStartAndSelectReady(initialDrawLatLngList);
        }
        callbackOnShowLengthAndAreaWhenChange(true);
    }

    /**
     * 停止绘制和清空数据
     */
    @Override
    public void stopAndClear() {
        if (mOnDrawEditStatusListener != null) {
            // The points are read from the vertex markers, so this has to happen before
            // clearMapAndStepLatlngList removes them.
            List<LatLng> currentDrawLatLngList = getCurrentDrawLatlngList_MaybeNoCheck();
            mOnDrawEditStatusListener.onStop(currentDrawLatLngList);
        }
        // Also empties the undo stack; the enable switches keep their values.
        clearMapAndStepLatlngList();
        mMapView.removeOnTouchListener(this);
    }


    /**
     * 获取编辑完成后的面的点集合（首尾不闭合）,校验不通过时返回null
     */
    @Override
    public List<LatLng> getEditResult() {
        //所有点校验不通过
        if (!checkNodeAndIntersectPassed()) {
            // Returns null after the check has already shown a toast saying why.
            return null;
        }
        return mSelectPolygon.getPoints();
    }

    /**
     * 返回当前经纬度点集合,不做点和自交的校验
     *
     * @return 控制节点经纬度集合
     */
    @Override
    protected List<LatLng> getCurrentDrawLatlngList_MaybeNoCheck() {
        // Built from marker positions into a new list on each call; this is also the snapshot
        // saveCurrentStepLatlngList stores for undo.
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
        // Without a selected polygon, no event is handled here.
        if (mSelectPolygon == null) return false;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                List<LatLng> latLngListOfSelectPolygon = mSelectPolygon.getPoints();
                //如果能删除点, 先处理删除
                if (mIsCurrentCanDeleteNode) {
                    // Delete mode takes precedence: the first vertex whose screen position falls
                    // inside the tap rectangle is removed, and the gesture ends with that DOWN.
                    for (LatLng onePointTemp : latLngListOfSelectPolygon) {
                        PointF onePoint = mProjection.toScreenLocation(onePointTemp);
                        if (tapTouchRect.contains(onePoint.x, onePoint.y)) {
                            //面至少保留3个点
                            if (latLngListOfSelectPolygon.size() == 3) {
                                Toast.makeText(mContext, R.string.mapbox_tip_polygon_at_least_three_points_so_can_not_delete, Toast.LENGTH_SHORT).show();
                                return true;
                            }
                            deleteNode(onePointTemp);
                            // Clearing the start point and edit type makes the following MOVE
                            // events return false.
                            mMoveStartLatlng = null;
                            mCurrentEditType = TYPE_EDIT_DEFAULT_NONE;
                            return true;
                        }
                    }
                }

                //如果没点到删除的, 继续判断
                LatLng moveAndCenterLatlng_Screen = getMoveAndCenterLatlngByPointList(latLngListOfSelectPolygon);
                // Center and rotate positions are computed from the current points rather than
                // read from the markers, so hit tests don't depend on those icons existing.
                PointF moveAndCenterPoint_Screen = mProjection.toScreenLocation(moveAndCenterLatlng_Screen);
                //旋转点
                LatLng rotateLatlng_Screen = getRotateLatlngByPointList(latLngListOfSelectPolygon);
                PointF rotatePoint_Screen = mProjection.toScreenLocation(rotateLatlng_Screen);

                //拖动节点（优先级：拖动节点、中点加点、移动、旋转）
                if (mIsEnableDragNode) {
                    // Vertices are tested in list order, so when two overlap under the finger the
                    // lower index wins.
                    for (int i = 0; i < latLngListOfSelectPolygon.size(); i++) {
                        LatLng nodePositionTemp = latLngListOfSelectPolygon.get(i);
                        PointF node = mProjection.toScreenLocation(nodePositionTemp);
                        if (tapTouchRect.contains(node.x, node.y)) {
                            // The index is kept for the MOVE phase, which repositions just this
                            // vertex marker and its two neighbouring midpoints.
                            mDragControlNodeIndex = i;
                            //改变前先保存,用于撤销
                            saveCurrentStepLatlngList();
                            // A copy of the start is kept because mMoveStartLatlng advances on
                            // every MOVE; on UP the end position is compared with this copy to
                            // decide whether the saved undo step stays.
                            mTempDragNodeMoveRotateStartLatlng = new LatLng(nodePositionTemp);
                            mMoveStartLatlng = nodePositionTemp;
                            mMovePointF.set(0, 0);  //屏幕的偏移点
                            mCurrentEditType = TYPE_EDIT_DRAG_CONTROL_NODE;
                            if (mOnPolygonControlNodeDragListener != null) {
                                mOnPolygonControlNodeDragListener.onPolygonNodeDragStart(latLngListOfSelectPolygon, nodePositionTemp);
                            }
                            return true;
                        }
                    }
                }
                //拖动中心增加点
                if (mIsEnabledAddNewCenterNode) {
                    // Midpoint markers exist only while adding is enabled, so the list is empty
                    // otherwise.
                    for (Marker nodeMarker : mCenterAddNewNodeMarkerListToShow) {
                        LatLng nodePositionTemp = nodeMarker.getPosition();
                        PointF node = mProjection.toScreenLocation(nodePositionTemp);
                        if (tapTouchRect.contains(node.x, node.y)) {
                            // The snapshot is taken before the insert, so undo returns to the
                            // shape without the new vertex.
                            saveCurrentStepLatlngList();
                            //中点生成时记录的插入索引（1 ~ size, size即最后一条边,插入到末尾）
                            int indexSelectMarkerInList = (int) nodeMarker.getObject();
                            //开始时,插入一个新的点
                            latLngListOfSelectPolygon.add(indexSelectMarkerInList, nodePositionTemp);
                            // Example with 4 vertices: the midpoint of edge 1 carries index 2, so
                            // the new point goes between vertices 1 and 2, becomes vertex 2, and
                            // is the vertex dragged from here on.
                            mDragControlNodeIndex = indexSelectMarkerInList;
                            //先更新面,再根据面重建各图标
                            updateControlPolygon(latLngListOfSelectPolygon);
                            // The point count just grew by one, so markers are rebuilt with the
                            // add-or-replace methods; the update-only methods index by position
                            // and expect an unchanged count.
                            addOrReplaceControlNodeMarkerListByPolygon();
                            addOrReplaceCenterAddNewNodeMarkerListByPolygon();
                            // Rotate and move icons only shift, because the new vertex moves the
                            // computed center.
                            updateRotateMarkerByPolygon();
                            updateMoveMarkerByPolygon();

                            // The inserted point starts exactly on the midpoint, so the first MOVE
                            // finds it by equality.
                            mMoveStartLatlng = nodePositionTemp;
                            mMovePointF.set(0, 0);  //屏幕的偏移点
                            mCurrentEditType = TYPE_EDIT_DRAG_CENTER_ADD_NODE;
                            if (mOnPolygonCenterNodeTouchAddListener != null) {
                                mOnPolygonCenterNodeTouchAddListener.onPolygonCenterNodeTouchAddStart(latLngListOfSelectPolygon, nodePositionTemp);
                            }
                            return true;
                        }
                    }
                }

                //移动
                if (tapTouchRect.contains(moveAndCenterPoint_Screen.x, moveAndCenterPoint_Screen.y) && mIsEnableMove) {
                    // The move icon sits on the computed center, so a tap there while moving is
                    // enabled starts a translation of the whole shape.
                    saveCurrentStepLatlngList();
                    //记录下开始移动点的第一个经纬度
                    mTempDragNodeMoveRotateStartLatlng = new LatLng(moveAndCenterLatlng_Screen);
                    mMoveStartLatlng = moveAndCenterLatlng_Screen;
                    mMovePointF.set(0, 0);  //屏幕的偏移点
                    mCurrentEditType = TYPE_EDIT_MOVE;
                    if (mOnPolygonMoveListener != null) {
                        mOnPolygonMoveListener.onPolygonMoveStart(latLngListOfSelectPolygon, moveAndCenterLatlng_Screen);
                    }
                    return true;
                }

                //旋转
                if (tapTouchRect.contains(rotatePoint_Screen.x, rotatePoint_Screen.y) && mIsEnableRotate) {
                    // The rotate handle is checked last, so where it overlaps a vertex, midpoint
                    // or the center, those take the tap.
                    saveCurrentStepLatlngList();
                    //记录下开始旋转点的第一个经纬度
                    mTempDragNodeMoveRotateStartLatlng = new LatLng(rotateLatlng_Screen);
                    mMoveStartLatlng = rotateLatlng_Screen;
                    mMovePointF.set(0, 0);  //屏幕的偏移点
                    mCurrentEditType = TYPE_EDIT_ROTATE;
                    if (mOnPolygonRotateListener != null) {
                        mOnPolygonRotateListener.onPolygonRotateStart(latLngListOfSelectPolygon, rotateLatlng_Screen);
                    }
                    return true;
                }
                //如果均没有找到,则选择为空
                mMoveStartLatlng = null;
                mCurrentEditType = TYPE_EDIT_DEFAULT_NONE;
                // Breaking out leads to the final return false, so a tap on nothing is reported as
                // not handled.
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // MOVE does nothing unless DOWN chose an edit type and left a valid start
                // position.
                if (mMoveStartLatlng == null || !MapboxSpatialUtils.isLatlngValid(mMoveStartLatlng) || mCurrentEditType == TYPE_EDIT_DEFAULT_NONE) {
                    return false;
                }

                //上一次触摸位置的副本
                LatLng currentMoveStartLatlng_ScreenCopy = new LatLng(mMoveStartLatlng.getLatitude(), mMoveStartLatlng.getLongitude());

                //偏移后的坐标点
                mMovePointF.set(motionEvent.getX(), motionEvent.getY());
                //当前编辑的经纬度坐标
                LatLng currentMoveCenterLatlng_Screen = mProjection.fromScreenLocation(mMovePointF);
                //当前选择面的原始点
                List<LatLng> originalSelectedPolygonPointList = mSelectPolygon.getPoints();

                // Every branch works incrementally: the change is measured from the previous MOVE
                // position, not the DOWN position, and applied to the polygon's current points.
                if (mCurrentEditType == TYPE_EDIT_MOVE) {
                    //相对上一次触摸位置的变换差距
                    double diffLatitude = currentMoveCenterLatlng_Screen.getLatitude() - currentMoveStartLatlng_ScreenCopy.getLatitude();
                    // Example: a previous touch at latitude 30.0000 and a current one at 30.0010
                    // shift every vertex by 0.0010 degrees; longitude works the same way, so the
                    // shape translates in degree space.
                    double diffLongitude = currentMoveCenterLatlng_Screen.getLongitude() - currentMoveStartLatlng_ScreenCopy.getLongitude();

                    //移动后的面的坐标
                    List<LatLng> latLngListCurrentSelectMapMoving = new ArrayList<>();
                    for (LatLng latLng : originalSelectedPolygonPointList) {
                        LatLng newNode = new LatLng(latLng.getLatitude() + diffLatitude, latLng.getLongitude() + diffLongitude);
                        latLngListCurrentSelectMapMoving.add(newNode);
                    }
                    // The point count is unchanged, so the update-only marker methods are enough.
                    updateControlPolygon(latLngListCurrentSelectMapMoving);
                    updateControlNodeMarkerListByPolygon();
                    updateCenterAddNewNodeMarkerListByPolygon();
                    updateRotateMarkerByPolygon();

                    // The move icon follows the finger directly instead of being recomputed from
                    // the shifted center.
                    mMoveMarkerToShow.setPosition(currentMoveCenterLatlng_Screen);
                    if (mOnPolygonMoveListener != null) {
                        mOnPolygonMoveListener.onPolygonMoving(latLngListCurrentSelectMapMoving, currentMoveCenterLatlng_Screen);
                    }
                    callbackOnShowLengthAndAreaWhenChange(true);
                } else if (mCurrentEditType == TYPE_EDIT_ROTATE) {
                    // The pivot is the center of the points as they stand before this step.
                    LatLng polygonCenterLatlng = getMoveAndCenterLatlngByPointList(originalSelectedPolygonPointList);

                    //把当前移动点约束到中心点和移动点连线上,距中心为旋转半径的位置
                    currentMoveCenterLatlng_Screen = MapVectorCalUtils.getLatLngInLine(polygonCenterLatlng, currentMoveCenterLatlng_Screen, mRotateRadius);

                    //当前位置相对中心,和上一次位置的角度差
                    double angleByCurrentMoveCenterLatlng = MapboxSpatialUtils.getAzimuthAngleByTurf(polygonCenterLatlng, currentMoveCenterLatlng_Screen);
                    double angleByCurrentMoveStartLatlng_ScreenCopy = MapboxSpatialUtils.getAzimuthAngleByTurf(polygonCenterLatlng, currentMoveStartLatlng_ScreenCopy);
                    // Previous azimuth minus current azimuth, both seen from the center; e.g.
                    // going from 10 to 25 gives -15, applied once to all vertices, and the next
                    // MOVE starts from 25.
                    double angle = angleByCurrentMoveStartLatlng_ScreenCopy - angleByCurrentMoveCenterLatlng;

                    //在屏幕坐标中绕中心旋转,再转回经纬度
                    List<LatLng> originalSelectedPolygonRotatedPointList = new ArrayList<>();
                    // Rotation is done on screen pixels around the center's screen point and
                    // projected back, so it follows the current map projection.
                    PointF polygonCenterPoint = mMapboxMap.getProjection().toScreenLocation(polygonCenterLatlng);
                    for (LatLng latLng : originalSelectedPolygonPointList) {
                        PointF originalSelectedPolygonPoint = mMapboxMap.getProjection().toScreenLocation(latLng);
                        PointF newNode = MapVectorCalUtils.getRotatePoint(polygonCenterPoint, originalSelectedPolygonPoint, angle);
                        originalSelectedPolygonRotatedPointList.add(mMapboxMap.getProjection().fromScreenLocation(newNode));
                    }
                    updateControlPolygon(originalSelectedPolygonRotatedPointList);
                    updateControlNodeMarkerListByPolygon();
                    updateCenterAddNewNodeMarkerListByPolygon();
                    // The handle is placed on the constrained point, so it stays on the circle of
                    // radius mRotateRadius around the center.
                    mRotateMarkerToShow.setPosition(currentMoveCenterLatlng_Screen);
                    updateMoveMarkerByPolygon();

                    if (mOnPolygonRotateListener != null) {
                        mOnPolygonRotateListener.onPolygonRotating(originalSelectedPolygonRotatedPointList, currentMoveCenterLatlng_Screen);
                    }
                    callbackOnShowLengthAndAreaWhenChange(true);
                } else if (mCurrentEditType == TYPE_EDIT_DRAG_CONTROL_NODE || mCurrentEditType == TYPE_EDIT_DRAG_CENTER_ADD_NODE) {
                    //先找当前要移动的点的索引
                    int movingItemIndexInList = originalSelectedPolygonPointList.indexOf(currentMoveStartLatlng_ScreenCopy);
                    //如果找到,则更新位置
                    if (movingItemIndexInList >= 0) {
                        // The dragged vertex is found by equality with the last position written,
                        // which is why mMoveStartLatlng is set to the new position below; if no
                        // point matches, this MOVE redraws nothing.
                        originalSelectedPolygonPointList.set(movingItemIndexInList, currentMoveCenterLatlng_Screen);
                        updateControlPolygon(originalSelectedPolygonPointList);
                        //控制点图标索引直接移动
                        updateControlNodeMarkerListByDragControlNodeIndex(mDragControlNodeIndex);
                        //相邻两条边的中心点移动
                        updateCenterAddNewNodeMarkerListByDragControlNodeIndex(mDragControlNodeIndex);
                        //移动和旋转点直接移动
                        updateRotateMarkerByPolygon();
                        updateMoveMarkerByPolygon();
                        // Both drag types share the geometry update and differ only in which
                        // listener is told.
                        if (mCurrentEditType == TYPE_EDIT_DRAG_CONTROL_NODE && mOnPolygonControlNodeDragListener != null) {
                            mOnPolygonControlNodeDragListener.onPolygonNodeDragging(originalSelectedPolygonPointList, currentMoveCenterLatlng_Screen);
                        }
                        if (mCurrentEditType == TYPE_EDIT_DRAG_CENTER_ADD_NODE && mOnPolygonCenterNodeTouchAddListener != null) {
                            mOnPolygonCenterNodeTouchAddListener.onPolygonCenterNodeTouchAddDragging(originalSelectedPolygonPointList, currentMoveCenterLatlng_Screen);
                        }
                        callbackOnShowLengthAndAreaWhenChange(true);
                    }
                }
                //记录本次位置,下次按差值移动或按相等查找节点
                mMoveStartLatlng = currentMoveCenterLatlng_Screen;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                //再来一次纠正校验
                updateRotateMarkerByPolygon();
                //中点加点总是保存为一步,插入本身就改变了面
                if (mCurrentEditType == TYPE_EDIT_DRAG_CENTER_ADD_NODE && mOnPolygonCenterNodeTouchAddListener != null) {
                    mOnPolygonCenterNodeTouchAddListener.onPolygonCenterNodeTouchAddDragEnd(mSelectPolygon.getPoints(), new LatLng(mMoveStartLatlng));
                }
                //拖动、旋转、移动：结束位置和按下时位置比较,没有变化则不算一步
                if (mCurrentEditType == TYPE_EDIT_DRAG_CONTROL_NODE) {
                    // The end position is the vertex position for a drag, the constrained handle
                    // point for a rotation and the finger position for a move, each compared with
                    // the copy taken on DOWN.
                    LatLng latLng = new LatLng(mMoveStartLatlng);
                    removeLastStepLatlngListWhenInvalid(latLng);
                    if (mOnPolygonControlNodeDragListener != null) {
                        mOnPolygonControlNodeDragListener.onPolygonNodeDragEnd(mSelectPolygon.getPoints(), latLng);
                    }
                }
                if (mCurrentEditType == TYPE_EDIT_ROTATE) {
                    LatLng latLng = new LatLng(mMoveStartLatlng);
                    removeLastStepLatlngListWhenInvalid(latLng);
                    if (mOnPolygonRotateListener != null) {
                        mOnPolygonRotateListener.onPolygonRotateEnd(mSelectPolygon.getPoints(), latLng);
                    }
                }
                if (mCurrentEditType == TYPE_EDIT_MOVE) {
                    LatLng latLng = new LatLng(mMoveStartLatlng);
                    removeLastStepLatlngListWhenInvalid(latLng);
                    if (mOnPolygonMoveListener != null) {
                        mOnPolygonMoveListener.onPolygonMoveEnd(mSelectPolygon.getPoints(), latLng);
                    }
                }
                // Resetting here means a MOVE arriving without a new DOWN is ignored.
                mMoveStartLatlng = null;
                mCurrentEditType = TYPE_EDIT_DEFAULT_NONE;
                //抬起事件继续交给地图处理
                return false;
            }
        }
        return false;
    }

    /**
     * 删除控制点(如果大于3个点,才能删除)
     */
    @Override
    public void deleteNode(LatLng selectedNodeToDelete) {
        // Deletes only the first vertex marker whose position equals the given point; nothing
        // happens when none matches.
        for (Marker marker : mNodeMarkerListToShow) {
            if (marker.getPosition().equals(selectedNodeToDelete)) {
                deleteNode(marker);
                break;
            }
        }
    }

    /**
     * 删除控制点(如果大于3个点,才能删除)
     */
    @Override
    public void deleteNode(Marker selectedNodeToDelete) {
        if (mNodeMarkerListToShow.isEmpty()) return;
        if (selectedNodeToDelete == null) return;
        //面至少保留3个点
        if (mNodeMarkerListToShow.size() == 3) {
            Toast.makeText(mContext, R.string.mapbox_tip_polygon_at_least_three_points_so_can_not_delete, Toast.LENGTH_SHORT).show();
            return;
        }
        // Markers not held in the vertex list are ignored, and no undo step is saved for them.
        if (mNodeMarkerListToShow.contains(selectedNodeToDelete)) {
            //删除后, 重新更新所有点对应的图片, 面, 边的中心点, 旋转点
            saveCurrentStepLatlngList();
            // The marker leaves the list before the polygon is rebuilt, because the new points are
            // read from the remaining markers in their order.
            mNodeMarkerListToShow.remove(selectedNodeToDelete);
            mMapboxMap.removeMarker(selectedNodeToDelete);

            updateControlPolygon(getCurrentDrawLatlngList_MaybeNoCheck());
            // The count changed, so markers are rebuilt, which also gives the midpoints fresh
            // insert indexes.
            addOrReplaceControlNodeMarkerListByPolygon();
            addOrReplaceCenterAddNewNodeMarkerListByPolygon();
            updateRotateMarkerByPolygon();
            updateMoveMarkerByPolygon();
            callbackOnShowLengthAndAreaWhenChange(true);
        }
    }

    /**
     * 撤销操作
     */
    @Override
    public void undo() {
        // An empty stack leaves the shape as it is.
        if (mAllStepLatlngListList.isEmpty()) {
            return;
        }
        //取最后一次保存的点集合
        List<LatLng> latlngList = mAllStepLatlngListList.remove(mAllStepLatlngListList.size() - 1);
        // The popped snapshot can have a different vertex count than the current shape, so markers
        // are rebuilt rather than repositioned.
        updateControlPolygon(latlngList);
        addOrReplaceControlNodeMarkerListByPolygon();
        addOrReplaceCenterAddNewNodeMarkerListByPolygon();
        updateRotateMarkerByPolygon();
        updateMoveMarkerByPolygon();
        callbackOnShowLengthAndAreaWhenChange(true);
    }

    /**
     * 清空所有的数据,不包含开关和当前操作方式
     */
    private void clearMapAndStepLatlngList() {
        removeControlPolygon();
        removeMoveMarker();
        removeRotateMarker();
        removeAllControlNodeMarkers();
        removeCenterAddNewNodeMarkers();
        mAllStepLatlngListList.clear();
        callbackOnShowLengthAndAreaWhenChange(true);
    }

    /**
     * 保存当前的控制点,用于撤销
     */
    private void saveCurrentStepLatlngList() {
        // The stack grows by one per gesture or deletion, and shrinks on undo or when a gesture
        // ends where it started.
        mAllStepLatlngListList.add(getCurrentDrawLatlngList_MaybeNoCheck());
    }

    /**
     * 如果本次移动什么都没发生,则移除开始时保存的上一次记录
     */
    private void removeLastStepLatlngListWhenInvalid(LatLng nowLatLng) {
        //距离过小,不当做一次移动,弹出上一次
        if (MapboxSpatialUtils.distance(mTempDragNodeMoveRotateStartLatlng, nowLatLng) <= 0.1) {
            // Only the latest entry is popped, which is the one DOWN pushed for this gesture; a
            // gesture ending within 0.1 of its start, as MapboxSpatialUtils.distance measures it,
            // leaves no undo step.
            if (!mAllStepLatlngListList.isEmpty()) {
                mAllStepLatlngListList.remove(mAllStepLatlngListList.size() - 1);
            }
        }
    }

    private void removeControlPolygon() {
        if (mSelectPolygon != null) {
            mMapboxMap.removePolygon(mSelectPolygon);
            mSelectPolygon = null;
        }
    }

    private void updateControlPolygon(List<LatLng> latLngList) {
        if (mSelectPolygon == null) return;
        //面至少保留3个点
        if (latLngList.size() < 3) {
            return;
        }
        // A null polygon or fewer than three points leaves the shape unchanged, so this path never
        // shrinks it below a triangle.
        mSelectPolygon.setPoints(latLngList);
    }

    /**
     * 每次都全部删除,重新添加
     */
    private void addOrReplaceControlPolygon(List<LatLng> latLngList) {
        // The old polygon is always removed first, so a list under three points leaves
        // mSelectPolygon null, and isCurrentEditing then returns false.
        removeControlPolygon();
        if (latLngList.size() < 3) {
            return;
        }
        PolygonOptions polygonOptions = new PolygonOptions()
                .addAll(latLngList)
                .alpha(mFillAlpha)
                .fillColor(mFillColor)
                .strokeColor(mStrokeColor);
        mSelectPolygon = mMapboxMap.addPolygon(polygonOptions);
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
    private void updateMoveMarkerByPolygon() {
        // Needs the icon, the polygon and the switch; any one missing makes this a no-op, so it
        // can be called after every change.
        if (mMoveMarkerToShow == null) return;
        if (mSelectPolygon == null) return;
        if (!mIsEnableMove) return;
        mMoveMarkerToShow.setPosition(getMoveAndCenterLatlngByPointList(mSelectPolygon.getPoints()));
    }

    /**
     * 增加移动的图标
     */
    private void addOrReplaceMoveMarkerByPolygon() {
        removeMoveMarker();
        if (mSelectPolygon == null) return;
        if (!mIsEnableMove) return;
        LatLng moveAndCenterLatlng = getMoveAndCenterLatlngByPointList(mSelectPolygon.getPoints());
        // One shared options builder serves every marker; each add sets title, position and icon
        // again before calling addMarker.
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
    private void updateRotateMarkerByPolygon() {
        if (mRotateMarkerToShow == null) return;
        if (mSelectPolygon == null) return;
        if (!mIsEnableRotate) return;
        // The handle is kept at the fixed radius from the current center, so after a move or drag
        // it follows the shape.
        mRotateMarkerToShow.setPosition(getRotateLatlngByPointList(mSelectPolygon.getPoints()));
    }

    /**
     * 增加旋转的图标
     */
    private void addOrReplaceRotateMarkerByPolygon() {
        removeRotateMarker();
        if (mSelectPolygon == null) return;
        if (!mIsEnableRotate) return;
        LatLng rotateLatlng = getRotateLatlngByPointList(mSelectPolygon.getPoints());
        if (mMarkerOptions == null) mMarkerOptions = new MarkerOptions();
        mMarkerOptions.title("旋转点")
                .setPosition(rotateLatlng)
                .icon(IconFactory.getInstance(mContext).fromResource(R.drawable.mapbox_ic_rotate_icon));
        mRotateMarkerToShow = mMapboxMap.addMarker(mMarkerOptions);
    }


    private void removeCenterAddNewNodeMarkers() {
        for (Marker marker : mCenterAddNewNodeMarkerListToShow) {
            mMapboxMap.removeMarker(marker);
        }
        mCenterAddNewNodeMarkerListToShow.clear();
    }

    /**
     * 第i条边（第i个点到下一个点,最后一个点的下一个点为第一个点）的中点
     */
    private LatLng getEdgeMidpoint(List<LatLng> latLngList, int edgeIndex) {
        // The modulo closes the ring: with 4 points, edge 3 runs from point 3 back to point 0.
        return MapboxSpatialUtils.midpoint(latLngList.get(edgeIndex), latLngList.get((edgeIndex + 1) % latLngList.size()));
    }

    /**
     * 只修改,不增加,不删除（点数不变时使用）
     */
    private void updateCenterAddNewNodeMarkerListByPolygon() {
        if (mSelectPolygon == null) return;
        if (!mIsEnabledAddNewCenterNode) return;
        List<LatLng> latLngList = mSelectPolygon.getPoints();
        // Assumes one midpoint marker per point already exists, so it is used only while the count
        // matches the one the markers were built for.
        for (int i = 0; i < latLngList.size(); i++) {
            mCenterAddNewNodeMarkerListToShow.get(i).setPosition(getEdgeMidpoint(latLngList, i));
        }
    }

    /**
     * 根据拖动的索引,更新相邻两条边的中点
     */
    private void updateCenterAddNewNodeMarkerListByDragControlNodeIndex(int currentDragControlNodeIndex) {
        if (mSelectPolygon == null) return;
        if (!mIsEnabledAddNewCenterNode) return;
        List<LatLng> latLngList = mSelectPolygon.getPoints();
        // An index past the end skips the update instead of throwing.
        if (latLngList.size() <= currentDragControlNodeIndex) {
            return;
        }
        //第i个点左边为第i-1条边（第0个点左边为最后一条边）,右边为第i条边
        int leftEdgeIndex = (currentDragControlNodeIndex - 1 + latLngList.size()) % latLngList.size();
        // Example with 5 points: dragging point 0 gives left edge (0 - 1 + 5) % 5 = 4, the closing
        // edge, and right edge 0; adding the size before the modulo keeps the index non-negative.
        mCenterAddNewNodeMarkerListToShow.get(leftEdgeIndex).setPosition(getEdgeMidpoint(latLngList, leftEdgeIndex));
        mCenterAddNewNodeMarkerListToShow.get(currentDragControlNodeIndex).setPosition(getEdgeMidpoint(latLngList, currentDragControlNodeIndex));
    }

    /**
     * 增加然后更新
     */
    private void addOrReplaceCenterAddNewNodeMarkerListByPolygon() {
        removeCenterAddNewNodeMarkers();
        if (mSelectPolygon == null) return;
        if (!mIsEnabledAddNewCenterNode) return;
        List<LatLng> latLngList = mSelectPolygon.getPoints();
        if (mMarkerOptions == null) {
            mMarkerOptions = new MarkerOptions();
        }
        for (int i = 0; i < latLngList.size(); i++) {
            //插入新节点时所在的索引,最后一条边插入到末尾
            int index = i + 1;
            // The insert index is stored as the marker's object for the DOWN handler; e.g. 3
            // points give indexes 1, 2 and 3, the last meaning append, which puts the new point on
            // the closing edge.
            mMarkerOptions.title("中间点:" + index).object(index).setPosition(getEdgeMidpoint(latLngList, i)).icon(IconFactory.getInstance(mContext).fromResource(R.drawable.mapbox_ic_add_new_node_icon));
            mCenterAddNewNodeMarkerListToShow.add(mMapboxMap.addMarker(mMarkerOptions));
        }
    }


    private void removeAllControlNodeMarkers() {
        for (Marker marker : mNodeMarkerListToShow) {
            mMapboxMap.removeMarker(marker);
        }
        mNodeMarkerListToShow.clear();
    }

    /**
     * 修改所有控制点（点数不变时使用）
     */
    private void updateControlNodeMarkerListByPolygon() {
        if (mSelectPolygon == null) return;
        List<LatLng> latLngList = mSelectPolygon.getPoints();
        // Indexes markers by position, so the marker list must have at least as many entries as
        // the polygon has points.
        for (int i = 0; i < latLngList.size(); i++) {
            mNodeMarkerListToShow.get(i).setPosition(latLngList.get(i));
        }
    }

    /**
     * 根据拖动的索引修改控制点
     */
    private void updateControlNodeMarkerListByDragControlNodeIndex(int currentDragControlNodeIndex) {
        if (mSelectPolygon == null) return;
        List<LatLng> latLngList = mSelectPolygon.getPoints();
        // Both lists are bounds-checked, so a stale drag index leaves the markers untouched.
        if (mNodeMarkerListToShow.size() <= currentDragControlNodeIndex || latLngList.size() <= currentDragControlNodeIndex) {
            return;
        }
        mNodeMarkerListToShow.get(currentDragControlNodeIndex).setPosition(latLngList.get(currentDragControlNodeIndex));
    }

    /**
     * 根据面重新生成所有控制点
     */
    private void addOrReplaceControlNodeMarkerListByPolygon() {
        removeAllControlNodeMarkers();
        if (mSelectPolygon == null) return;
        List<LatLng> latLngList = mSelectPolygon.getPoints();
        if (mMarkerOptions == null) {
            mMarkerOptions = new MarkerOptions();
        }
        // Marker i always matches point i, and its icon is fixed by mIsCurrentCanDeleteNode at
        // creation, which is why toggling that flag rebuilds these markers.
        for (int i = 0; i < latLngList.size(); i++) {
            //标题序号从1开始
            mMarkerOptions.title("控制点:" + (i + 1)).setPosition(latLngList.get(i)).icon(mIsCurrentCanDeleteNode ? IconFactory.getInstance(mContext).fromResource(R.drawable.mapbox_ic_map_delete_icon) : IconFactory.getInstance(mContext).fromResource(R.drawable.mapbox_ic_map_control_marker));
            mNodeMarkerListToShow.add(mMapboxMap.addMarker(mMarkerOptions));
        }
    }

    /**
     * 根据面获取移动和中心点重合的点
     */
    private LatLng getMoveAndCenterLatlngByPointList(List<LatLng> spatialElementPointList) {
        // Move icon, rotate pivot and hit tests all take their center from here, so they agree on
        // one definition of it.
        return MapboxSpatialUtils.centerByCalculate(spatialElementPointList);
    }

    /**
     * 根据面获取旋转点的点：在中心点竖直方向相距旋转半径处
     */
    private LatLng getRotateLatlngByPointList(List<LatLng> spatialElementPointList) {
        LatLng moveAndCenterLatlng = getMoveAndCenterLatlngByPointList(spatialElementPointList);
        // Offset vertically from the center by mRotateRadius, which is set only when editing
        // starts.
        return MapVectorCalUtils.getLatlngVerticalApartDistance(moveAndCenterLatlng, mRotateRadius);
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        if (motionEvent == null) {
            return false;
        }
        // The tap point and rectangle are refreshed from each event before dispatch;
        // touchAndMoveMarker uses the rectangle for every hit test.
        PointF touchPoint = updateTapPoint(motionEvent);
        RectF touchRectF = updateTapRect();
        return touchAndMoveMarker(motionEvent, touchPoint, touchRectF);
    }

}
