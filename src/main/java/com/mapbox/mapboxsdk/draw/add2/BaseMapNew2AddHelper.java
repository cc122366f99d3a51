/*
 * Builds a line on a Mapbox map from control-point markers and lets the user edit it. start() sets
 * the edit flag and registers this object as the map-click and view-touch listener, so editing
 * only works after it is called. Each add or delete first pushes a copy of the current marker
 * positions onto an undo stack. It then rebuilds the optional midpoint markers and redraws one
 * Line through the LineManager. stop() reports the points to the optional listener, then clears
 * markers, snapshots and the line, and unregisters. Subclasses supply the node-count rule and the
 * drag handling, which receive a tap rectangle enlarged around each touch.
 */
package com.mapbox.mapboxsdk.draw.add2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.mapbox.mapboxsdk.R;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.draw.listener.OnDrawAddStatusListener;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Projection;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Line;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions;
import com.mapbox.mapboxsdk.utils.ColorUtils;
import com.mapbox.mapboxsdk.utils.DeepCopyUtils;
import com.mapbox.mapboxsdk.utils.MapboxSpatialUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must implement checkNodeCountPassed, which gates getDrawResult, and
 * touchAndMoveMarker, which receives every touch event while drawing is active.
 */
abstract class BaseMapNew2AddHelper implements MapboxMap.OnMapClickListener, View.OnTouchListener {
    /**
     * These are values for mCurrentEditType. This class only sets its initial value and never
     * reads any of them, so their meaning is up to subclasses.
     */
    protected static final int EDIT_NORMAL = 10;
    protected static final int EDIT_DRAG_CONTROL_NORMAL_NODE = 11;
    protected static final int EDIT_CENTER_ADD_NEW_NODE_BY_TOUCH = 12;
    protected Context mContext;
    protected MapboxMap mMapboxMap;
    protected MapView mMapView;
    /**
     * 投影
     */
    protected Projection mProjection;
    /**
     * 当前的编辑类型
     */
    protected int mCurrentEditType = EDIT_NORMAL;
    /**
     * 屏幕密度
     */
    private float mScreenDensity;
    /**
     * 当前点击的屏幕点及区域
     */
    private PointF mTapPointF = new PointF();
    /**
     * Rewritten in place by updateTapRect on every touch event, so a caller must not keep it
     * across events.
     */
    private RectF mTapRect = new RectF();
    /**
     * 当前是否可以编辑图标
     */
    protected boolean mIsCanEditTag;
    /**
     * 控制点的marker列表
     */
    protected final List<Marker> mControlMarkerList = new ArrayList<>();
    /**
     * 中心添加控制点的marker列表
     */
    protected List<Marker> mCenterAddNewNodeMarkerList = new ArrayList<>();
    /**
     * 用于线条连接的管理者
     */
    protected LineManager mLineManager;
    /**
     * 之前的步骤点的列表
     */
    private List<List<LatLng>> mAllStepLatlngListList = new ArrayList<>();
    /**
     * One options object is shared by control markers and midpoint markers. Each use resets its
     * title, position and icon before adding a marker.
     */
    private MarkerOptions mMarkerOptions;
    /**
     * Can become stale after deletes or undo. The selection getters reset it to 0 whenever it
     * falls outside the list.
     */
    private int mCurrentSelectMarkerIndex = 0;
    /**
     * 当前要拖动的marker
     */
    protected Marker mTempToMoveMarker;
    /**
     * 拖动marker前起始的latlng
     */
    protected LatLng mTempDragNodeStartLatlng;
    /**
     * 地图点击是否可以添加节点
     */
    protected boolean mIsClickMapAddNodeEnabled = true;
    /**
     * 当前线条
     */
    protected Line mLine;
    /**
     * 当前是否开启了节点拖动。默认未开启
     */
    protected boolean mIsEnableDragNode = false;
    /**
     * 是否开启中心添加新节点，默认不开启
     */
    protected boolean mIsEnabledAddNewCenterNode = false;
    /**
     * Kept so that a line created later, or updated by addOrUpdateLine, gets the last width and
     * color that were set.
     */
    private float mLineWidth = 4;
    private int mLineColor = Color.RED;
    /** 是否为虚线 */
    private boolean mIsDashLine = true;
    /**
     * Optional. Every callback site checks it for null first.
     */
    private OnDrawAddStatusListener mOnDrawAddStatusListener;

    /**
     * Call this with a loaded style, because the LineManager is built on it. The final setDashLine
     * call applies the default dash pattern, since mIsDashLine starts as true.
     */
    public BaseMapNew2AddHelper(Context context, MapboxMap mapboxMap,MapView mapView,Style style) {
        mContext = context;
        mMapboxMap = mapboxMap;
        mMapView = mapView;
        mScreenDensity = mContext.getResources().getDisplayMetrics().density;
        mProjection = mapboxMap.getProjection();
        mLineManager = new LineManager(mMapView, mMapboxMap, style,"com.mapbox.annotations.points");
        setDashLine(mIsDashLine);
    }

    /**
     * Stores the width for future lines and updates the current line at once if one exists.
     */
    public void setLineWidth(float width) {
        mLineWidth = width;
        if (mLineManager != null) {
            if (mLine != null) {
                mLine.setLineWidth(width);
                mLineManager.update(mLine);
            }
        }
    }

    /**
     * Same pattern as setLineWidth: the color is stored, and an existing line is updated straight
     * away.
     */
    public void setLineColor(int color) {
        mLineColor = color;
        if (mLineManager != null) {
            if (mLine != null) {
                mLine.setLineColor(color);
                mLineManager.update(mLine);
            }
        }
    }

    public void setDashLine(boolean isDashLine) {
        // The default pattern is 2 and 2. In Mapbox line-dasharray these are multiples of the line
        // width for dash and gap.
        setDashLine(isDashLine,new Float[]{2f,2f});
    }

    /**
     * The dash array is set on the LineManager, so it applies to every line of that manager.
     * Passing false clears it with null. Updating mLine pushes the change to the drawn line.
     */
    public void setDashLine(boolean isDashLine,Float[] floatOfDash) {
        mIsDashLine = isDashLine;
        if(mLineManager == null){
            return;
        }
        if(isDashLine){
            mLineManager.setLineDasharray(floatOfDash);
        }else{
            mLineManager.setLineDasharray(null);
        }
        if(mLine != null){
            mLineManager.update(mLine);
        }
    }

    public void setOnDrawAddStatusListener(OnDrawAddStatusListener l) {
        mOnDrawAddStatusListener = l;
    }

    /**
     * Enabling builds midpoint markers at once from the current control markers. Disabling removes
     * them from the map.
     */
    public void setEnabledAddNewCenterNode(boolean enabledAddNewCenterNode) {
        mIsEnabledAddNewCenterNode = enabledAddNewCenterNode;
        if(enabledAddNewCenterNode){
            addOrReplaceCenterAddNewNodeMarkerListByControlMarker();
        }else{
            removeCenterAddNewNodeMarkers();
        }
    }

    /**
     * Only stores the flag. This class never reads it, so drag handling in subclasses is expected
     * to check it.
     */
    public void setEnableDragNode(boolean enableDragNode) {
        mIsEnableDragNode = enableDragNode;
    }

    /**
     * 设置地图点击是否可以添加节点,默认为可以添加
     */
    public void setClickMapAddNodeEnabled(boolean clickMapAddNodeEnabled) {
        this.mIsClickMapAddNodeEnabled = clickMapAddNodeEnabled;
    }

    /**
     * 获取当前选中的marker.如果当前列表中Marker为空，返回<code>null</code>
     */
    public Marker getCurrentSelectMarker() {
        // If a delete or undo left the index out of range, it falls back to the first marker. For
        // example, index 3 with 2 markers returns marker 0 and stores 0.
        if (mControlMarkerList.isEmpty()) {
            return null;
        } else {
            if (mControlMarkerList.size() == 1) {
                mCurrentSelectMarkerIndex = 0;
            } else if (mControlMarkerList.size() <= mCurrentSelectMarkerIndex) {
                mCurrentSelectMarkerIndex = 0;
            }
            return mControlMarkerList.get(mCurrentSelectMarkerIndex);
        }
    }

    /**
     * 选择同列表中的下一个marker
     */
    public Marker selectNextMarker() {
        if (mControlMarkerList.isEmpty()) {
            return null;
        } else {
            // An out-of-range index resets to 0. Otherwise the index wraps: with 3 markers, index
            // 2 goes to 0, and index 0 goes to 1.
            if (mControlMarkerList.size() == 1 || mControlMarkerList.size() <= mCurrentSelectMarkerIndex) {
                mCurrentSelectMarkerIndex = 0;
                return mControlMarkerList.get(mCurrentSelectMarkerIndex);
            } else {
                if (mCurrentSelectMarkerIndex == mControlMarkerList.size() - 1) {
                    mCurrentSelectMarkerIndex = 0;
                    return mControlMarkerList.get(mCurrentSelectMarkerIndex);
                } else {
                    mCurrentSelectMarkerIndex++;
                    return mControlMarkerList.get(mCurrentSelectMarkerIndex);
                }
            }
        }
    }

    /**
     * 选择前一个marker
     */
    public Marker selectPreviousMarker() {
        if (mControlMarkerList.isEmpty()) {
            return null;
        } else {
            if (mControlMarkerList.size() == 1 || mControlMarkerList.size() <= mCurrentSelectMarkerIndex) {
                mCurrentSelectMarkerIndex = 0;
                return mControlMarkerList.get(mCurrentSelectMarkerIndex);
            } else {
                // Wraps backward: with 3 markers, index 0 goes to 2, and any other index goes down
                // by one.
                if (mCurrentSelectMarkerIndex == 0) {
                    mCurrentSelectMarkerIndex = mControlMarkerList.size() - 1;
                    return mControlMarkerList.get(mCurrentSelectMarkerIndex);
                } else {
                    mCurrentSelectMarkerIndex--;
                    return mControlMarkerList.get(mCurrentSelectMarkerIndex);
                }
            }
        }
    }

    /**
     * 获取当前线条的列表.可能是没有检查点的数量不对
     */
    protected List<LatLng> getCurrentDrawLatlngList_MaybeNoCheck() {
        // Returns positions in marker order without checking the node count. getDrawResult is the
        // checked version.
        List<LatLng> latLngs = new ArrayList<>();
        for (Marker marker : mControlMarkerList) {
            latLngs.add(marker.getPosition());
        }
        return latLngs;
    }

    /**
     * 统计，并展示 长度 面积
     *
     * @param isShowLength 传给长度计算的参数
     */
    protected void callbackOnShowLengthAndAreaWhenChange(boolean isShowLength) {
        // Nothing is computed when no listener is set. Area and length both use the unchecked
        // point list, so they may cover only one or two points.
        if (null != mOnDrawAddStatusListener) {
            List<LatLng> latLngList = getCurrentDrawLatlngList_MaybeNoCheck();
            double area = MapboxSpatialUtils.area(latLngList);
            double length = MapboxSpatialUtils.length(latLngList, isShowLength);
            mOnDrawAddStatusListener.onShowLengthAndAreaWhenChange(length, area, latLngList);
        }
    }

    /**
     * 检测节点的数量是否通过
     */
    public abstract boolean checkNodeCountPassed();

    /**
     * 是否在绘制中
     */
    public boolean isCurrentDrawing() {
        // Depends only on whether control markers exist, not on whether start() was called.
        return !mControlMarkerList.isEmpty();
    }

    /**
     * 清除
     */
    public void clear() {
        clearMapAndStepLatlngList();
    }

    /**
     * Removes both kinds of markers and sets the line to an empty point list, which creates the
     * line if none exists. It then empties the undo snapshots. The line object itself stays;
     * stop() deletes it afterwards.
     */
    private void clearMapAndStepLatlngList(){
        removeControlMarkers();
        removeCenterAddNewNodeMarkers();
        addOrUpdateLine(new ArrayList<LatLng>());
        for(List<LatLng> perStepList : mAllStepLatlngListList){
            perStepList.clear();
        }
        mAllStepLatlngListList.clear();
    }

    /**
     * 添加节点点，通过地图中点
     */
    public void addNodeByMapCenterLatlng() {
        if (mMapboxMap == null) {
            return;
        }
        // Uses the camera target, which is the point at the centre of the map view.
        LatLng latlng = mMapboxMap.getCameraPosition().target;
        addNode(latlng);
    }

    /**
     * 添加节点点
     */
    public void addNode(LatLng latlng) {
        // Ignored until start(). The snapshot is taken before the marker is added, so undo returns
        // to the previous point list. Midpoints are rebuilt completely because each one depends on
        // two neighbours.
        if (!mIsCanEditTag) {
            return;
        }
        saveCurrentStepLatlngList();
        addNewControlMarker(latlng);
        addOrReplaceCenterAddNewNodeMarkerListByControlMarker();
        addOrUpdateLine(getCurrentDrawLatlngList_MaybeNoCheck());
    }

    /**
     * 根据latlng进行对应的节点删除
     */
    public void deleteNode(LatLng latlng) {
        // Matches the first marker with an exactly equal position. The break is needed because
        // deleteNode(marker) removes from the list being iterated.
        for (Marker marker : mControlMarkerList) {
            if (marker.getPosition().equals(latlng)) {
                deleteNode(marker);
                break;
            }
        }
    }

    /**
     * 删除单个节点,
     * 如果删除这个marker,会自动改变其他所有的索引
     */
    public void deleteNode(Marker marker) {
        if (!mIsCanEditTag) {
            return;
        }
        if (mControlMarkerList.isEmpty()) {
            return;
        }
        if (marker == null) {
            return;
        }
        // A snapshot is pushed only when the marker really belongs to the list. This keeps no-op
        // deletes off the undo stack.
        if (mControlMarkerList.contains(marker)) {
            saveCurrentStepLatlngList();
            mControlMarkerList.remove(marker);
            mMapboxMap.removeMarker(marker);
            addOrReplaceCenterAddNewNodeMarkerListByControlMarker();
            addOrUpdateLine(getCurrentDrawLatlngList_MaybeNoCheck());
        }
    }

    /**
     * 撤销操作
     */
    public void undo() {
        if (!mIsCanEditTag) {
            return;
        }
        if (mAllStepLatlngListList.isEmpty()) {
            return;
        }
        // Example: add A, then add B. The stack holds [] and [A]. Undo rebuilds [A] and leaves
        // only [] on the stack. Undo pushes nothing, so it cannot be redone.
        List<LatLng> preStepLineLatLngList = mAllStepLatlngListList.get(mAllStepLatlngListList.size() - 1);
        // 清除图标,但是不清除上面保存的mAllStepLatLngList
        removeControlMarkers();
        // Markers are recreated as new objects, so Marker references held from before undo no
        // longer belong to the list.
        for (LatLng latLng : preStepLineLatLngList) {
            addNewControlMarker(latLng);
        }
        addOrReplaceCenterAddNewNodeMarkerListByControlMarker();
        addOrUpdateLine(getCurrentDrawLatlngList_MaybeNoCheck());
        // The snapshot is popped only after it has been restored.
        mAllStepLatlngListList.remove(mAllStepLatlngListList.size() - 1);
    }

    /**
     * 保存当前的步骤latlnglist
     * 一般在添加，移动，删除时，需要先记录保存这一步的latlnglist
     */
    protected void saveCurrentStepLatlngList() {
        List<LatLng> latLngList = new ArrayList<>();
        for (Marker marker : mControlMarkerList) {
            // Each position is copied into a new LatLng, so later moves of the marker leave the
            // saved step unchanged.
            latLngList.add(new LatLng(marker.getPosition()));
        }
        mAllStepLatlngListList.add(latLngList);
    }

    /**
     * 检查latlng并根据latlng删除最后保存的一步步骤
     */
    protected void removeLastStepLatlngListWhenInvalid(LatLng currentEndLatlng) {
        // A drag that ends within 0.1 of its start, as measured by MapboxSpatialUtils.distance,
        // drops the snapshot taken when the drag began. A tap with no real movement therefore
        // leaves no undo step. mTempDragNodeStartLatlng must be set before this is called.
        if (MapboxSpatialUtils.distance(mTempDragNodeStartLatlng, currentEndLatlng) <= 0.1) {
            if (!mAllStepLatlngListList.isEmpty()) {
                mAllStepLatlngListList.remove(mAllStepLatlngListList.size() - 1);
            }
        }
    }


    /**
     * 添加一个新的控制点
     */
    protected Marker addNewControlMarker(int index, LatLng latlng) {
        if (mMarkerOptions == null) {
            mMarkerOptions = new MarkerOptions();
        }
        // The title number is the count before the marker is inserted. A marker inserted at an
        // index is therefore titled by count, not by position.
        mMarkerOptions.title("控制点:" + (mControlMarkerList.size() + 1)).setPosition(latlng);
        mMarkerOptions.icon(IconFactory.getInstance(mContext).fromResource(R.drawable.mapbox_ic_map_control_marker));
        Marker marker = mMapboxMap.addMarker(mMarkerOptions);
        // A negative index appends. Any other index inserts and must be between 0 and the list
        // size.
        if (index < 0) {
            mControlMarkerList.add(marker);
        } else {
            mControlMarkerList.add(index, marker);
        }
        return marker;
    }

    private Marker addNewControlMarker(LatLng latlng) {
        return addNewControlMarker(-1, latlng);
    }

    /**
     * 去除图标
     */
    private void removeControlMarkers() {
        // Snapshots are left untouched, which undo relies on when it rebuilds markers from them.
        for (Marker marker : mControlMarkerList) {
            mMapboxMap.removeMarker(marker);
        }
        mControlMarkerList.clear();
    }

    /**
     * 移除中心添加的图标
     */
    private void removeCenterAddNewNodeMarkers() {
        for (Marker marker : mCenterAddNewNodeMarkerList) {
            mMapboxMap.removeMarker(marker);
        }
        mCenterAddNewNodeMarkerList.clear();
    }

    /**
     * 更新中心添加的图标
     */
    protected void updateCenterAddNewNodeMarkerListByDragControlNodeIndex(int dragControlNodeIndex) {
        // Moves only the midpoints next to the dragged control point instead of rebuilding all of
        // them. It assumes midpoint i lies between controls i and i+1, so there are n-1 midpoints
        // for n controls. Example: with controls 0 to 3, dragging index 2 moves midpoints 1 and 2.
        if (!mIsEnabledAddNewCenterNode) {
            return;
        }
        List<LatLng> currentLatlngList = getCurrentDrawLatlngList_MaybeNoCheck();
        if (currentLatlngList.size() < 2) {
            return;
        }
        if (currentLatlngList.size() <= dragControlNodeIndex) {
            return;
        }
        // The first control point has only one neighbouring midpoint, which has index 0.
        if (dragControlNodeIndex == 0) {
            // 第一个控制点
            LatLng nextLatlng = currentLatlngList.get(dragControlNodeIndex + 1);
            LatLng temp = currentLatlngList.get(dragControlNodeIndex);
            LatLng resultLatlng = MapboxSpatialUtils.midpoint(temp, nextLatlng);
            mCenterAddNewNodeMarkerList.get(dragControlNodeIndex).setPosition(resultLatlng);
        } else if (dragControlNodeIndex == currentLatlngList.size() - 1) {
            // 最后一个控制点
            LatLng lastLatlng = currentLatlngList.get(dragControlNodeIndex - 1);
            LatLng temp = currentLatlngList.get(dragControlNodeIndex);
            LatLng resultLatlng = MapboxSpatialUtils.midpoint(temp, lastLatlng);
            mCenterAddNewNodeMarkerList.get(dragControlNodeIndex - 1).setPosition(resultLatlng);
        } else {
            // 中间控制点
            int preIndex = dragControlNodeIndex - 1;
            LatLng midLatlng = currentLatlngList.get(dragControlNodeIndex);
            LatLng preLatlng = currentLatlngList.get(preIndex);
            LatLng nextLatlng = currentLatlngList.get(dragControlNodeIndex + 1);
            Marker preMarker = mCenterAddNewNodeMarkerList.get(preIndex);
            Marker nextMarker = mCenterAddNewNodeMarkerList.get(dragControlNodeIndex);
            LatLng preLatlngResult = MapboxSpatialUtils.midpoint(midLatlng, preLatlng);
            LatLng nextLatlngResult = MapboxSpatialUtils.midpoint(midLatlng, nextLatlng);
            preMarker.setPosition(preLatlngResult);
            nextMarker.setPosition(nextLatlngResult);
        }
    }

    /**
     * 添加或重新添加中心添加的图标
     */
    protected void addOrReplaceCenterAddNewNodeMarkerListByControlMarker() {
        // Old midpoints are always removed first, even when the feature is off, so stale ones
        // never stay on the map.
        removeCenterAddNewNodeMarkers();
        if (!mIsEnabledAddNewCenterNode) {
            return;
        }
        List<LatLng> currentLatlngList = getCurrentDrawLatlngList_MaybeNoCheck();
        if (currentLatlngList.size() < 2) {
            return;
        }
        if (mMarkerOptions == null) {
            mMarkerOptions = new MarkerOptions();
        }
        List<LatLng> tempLatlngList = DeepCopyUtils.deepCopy(currentLatlngList);
        // 每相邻两个点之间添加一个中间点
        for (int i = 0; i < tempLatlngList.size() - 1; ) {
            int pre = i++;
            int next = i;
            LatLng resultLatlng = MapboxSpatialUtils.midpoint(tempLatlngList.get(pre), tempLatlngList.get(next));
            mMarkerOptions.title("中间点:" + next).object(next).setPosition(resultLatlng);
            mMarkerOptions.icon(IconFactory.getInstance(mContext).fromResource(R.drawable.mapbox_ic_add_new_node_icon));
            Marker marker = mMapboxMap.addMarker(mMarkerOptions);
            mCenterAddNewNodeMarkerList.add(marker);
        }
    }

    /**
     * 删除线
     */
    protected void removeAndDeleteLine() {
        // Setting mLine to null makes the next addOrUpdateLine create a new line.
        if (mLineManager != null && mLine != null) {
            mLineManager.delete(mLine);
            mLine = null;
        }
    }

    protected void addOrUpdateLine(List<LatLng> drawLatlngList) {
        if (mLineManager == null) {
            return;
        }
        // An existing line gets its points, color and width set again on every update. A new line
        // is created with the current width and color, with the color turned into an RGBA string.
        // The dash pattern comes from the manager.
        if (mLine != null) {
            mLine.setLatLngs(drawLatlngList);
            mLine.setLineColor(mLineColor);
            mLine.setLineWidth(mLineWidth);
            mLineManager.update(mLine);
        } else {
            LineOptions lineOptions = new LineOptions()
                    .withLineWidth(mLineWidth)
                    .withLatLngs(drawLatlngList)
                    .withLineColor(ColorUtils.colorToRgbaString(mLineColor));

            mLine = mLineManager.create(lineOptions);
        }
    }

    /**
     * 得到绘制的结果列表
     */
    public List<LatLng> getDrawResult() {
        // Returns null when the subclass node-count rule fails. Otherwise it returns a new list of
        // positions.
        if (!checkNodeCountPassed()) {
            return null;
        }
        return getCurrentDrawLatlngList_MaybeNoCheck();
    }

    /**
     * 开始执行绘制
     */
    public void start() {
        // Removing before adding keeps a second start() call from registering the listeners twice.
        mIsCanEditTag = true;
        // 地图点击监听-添加点
        mMapboxMap.removeOnMapClickListener(this);
        mMapView.removeOnTouchListener(this);
        mMapboxMap.addOnMapClickListener(this);
        mMapView.addOnTouchListener(this);
        if (null != mOnDrawAddStatusListener) {
            mOnDrawAddStatusListener.onStart();
        }
    }

    /**
     * 执行停止绘制
     */
    public void stop() {
        // The listener receives the points before clear() removes them, so this order matters.
        if (null != mOnDrawAddStatusListener) {
            List<LatLng> latLngList = getCurrentDrawLatlngList_MaybeNoCheck();
            mOnDrawAddStatusListener.onStop(latLngList);
        }
        mIsCanEditTag = false;
        clear();
        // clear() only empties the line's points; this call deletes the line itself.
        removeAndDeleteLine();
        mMapboxMap.removeOnMapClickListener(this);
        mMapView.removeOnTouchListener(this);
    }


    @Override
    public boolean onMapClick(LatLng point) {
        // Every path returns false, so the click is never consumed and other map click listeners
        // still run.
        if (!mIsCanEditTag) {
            return false;
        }
        if (!mIsClickMapAddNodeEnabled) {
            return false;
        }
        addNode(point);
        return false;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (null == event) {
            return false;
        }
        // The tap point must be updated before the rectangle, because the rectangle is built
        // around it. The subclass result decides whether the touch is consumed.
        updateTapPoint(event);
        updateTapRect();
        return touchAndMoveMarker(event, mTapRect);
    }

    protected abstract boolean touchAndMoveMarker(MotionEvent event,RectF tapRect);

    /**
     * 更新当前点击的屏幕点
     *
     * @param event 触摸事件
     * @return 点击的点
     */
    protected PointF updateTapPoint(MotionEvent event) {
        // Uses view-relative pixel coordinates from the event.
        mTapPointF.set(event.getX(), event.getY());
        return mTapPointF;
    }

    /**
     * 更新点击的区域
     *
     * @return 点击的区域
     */
    protected RectF updateTapRect() {
        // 扩充RectF的范围，便于获取到marker
        float factor = mScreenDensity * 10;
        // Each side extends 24 px plus twice the factor, and the factor is density times 10.
        // Example: at density 2 the factor is 20, so each side extends 24 + 40 = 64 px. The result
        // is a 128 by 128 px box that makes markers easier to hit.
        float addOrSubtractAboutLeftAndRight = factor * 2;
        float addOrSubtractAboutTopAndBottom = factor * 2;
        float diffLeft = 24;
        float diffTop = 24;
        float diffRight = 24;
        float diffBottom = 24;
        mTapRect.set(
                mTapPointF.x - diffLeft - addOrSubtractAboutLeftAndRight,
                mTapPointF.y - diffTop - addOrSubtractAboutTopAndBottom,
                mTapPointF.x + diffRight + addOrSubtractAboutLeftAndRight,
                mTapPointF.y + diffBottom + addOrSubtractAboutTopAndBottom
        );
        return mTapRect;
    }

}
