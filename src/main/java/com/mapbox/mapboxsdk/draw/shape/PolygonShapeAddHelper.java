/*
 * Lets a user draw a rectangle, triangle or ellipse on a Mapbox map by dragging, then move or
 * rotate it, through a touch listener that start() attaches and stop() detaches. Each drag turns
 * the two screen points into a RectF, builds the selected shape's vertices in pixels, projects
 * them to LatLng and creates or updates one Polygon. On ACTION_DOWN, a hit on the node marker, the
 * rotate marker or the shape interior sets mCurrentEditType, which ACTION_MOVE and ACTION_UP then
 * act on. Listeners get start, progress and end callbacks, plus length and area after each change.
 */
package com.mapbox.mapboxsdk.draw.shape;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorInt;

import com.mapbox.mapboxsdk.R;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.PolygonOptions;
import com.mapbox.mapboxsdk.draw.listener.OnDrawAddStatusListener;
import com.mapbox.mapboxsdk.draw.listener.OnPolygonControlNodeDragListener;
import com.mapbox.mapboxsdk.draw.listener.OnPolygonMoveListener;
import com.mapbox.mapboxsdk.draw.listener.OnPolygonRotateListener;
import com.mapbox.mapboxsdk.draw.utils.MapVectorCalUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Projection;
import com.mapbox.mapboxsdk.utils.MapboxSpatialUtils;

import java.util.ArrayList;
import java.util.List;

public class PolygonShapeAddHelper implements View.OnTouchListener {

    private Context mContext;
    private MapboxMap mMapboxMap;
    private MapView mMapView;
    private Projection mProjection;

    /**
     * 事件处理系列
     */
    private PointF mFirstTapPointF = new PointF();
    /**
     * Screen point of the latest drag while a shape is being generated; together with
     * mFirstTapPointF it spans mRectF.
     */
    private PointF mSecondMovePointF = new PointF();
    /**
     * Screen-pixel bounding box rebuilt on every generating drag; the shape builders place their
     * vertices inside it.
     */
    private RectF mRectF = new RectF();
    /**
     * Single reused instance filled by updateTapPoint, so its value changes on every touch event
     * and must not be kept across events.
     */
    private PointF mTapPointF = new PointF();
    private RectF mTapRect = new RectF();
    /**
     * Screen point where a move began, used on ACTION_UP to shift mFirstTapPointF by the same
     * pixel offset.
     */
    private PointF mMoveStartPointF = new PointF();

    private float mScreenDensity;

    /**
     * Edit modes chosen on ACTION_DOWN: 0 builds the shape from the drag, 1 translates it, 2
     * rotates it about its center.
     */
    private static final int TYPE_EDIT_DEFAULT_DRAG_GENERATE_SHAPE = 0;
    private static final int TYPE_EDIT_MOVE = 1;
    private static final int TYPE_EDIT_ROTATE = 2;

    protected int mCurrentEditType = TYPE_EDIT_DEFAULT_DRAG_GENERATE_SHAPE;

    /**
     * 多边形绘制相关
     */
    private Polygon mDrawControlPolygon;
    /**
     * Marker that follows the finger while a shape is generated; pressing it resumes the drag, and
     * it is removed once the shape has been rotated.
     */
    private Marker mDragDrawPolygonNodeMarker;
    /**
     * Shared by the node marker and the rotate marker; each add overwrites title, position and
     * icon, so neither marker inherits the other's settings.
     */
    private MarkerOptions mMarkerOptions;
    /**
     * Distance of the rotate handle from the shape center; it stays 0 until the first ACTION_UP of
     * a new drawing, which keeps ACTION_MOVE from placing a rotate marker during the first drag.
     */
    protected double mRotateRadius;
    /**
     * True from the ACTION_DOWN that starts a new shape until the following ACTION_UP computes
     * mRotateRadius, so later edits of that shape keep the same radius.
     */
    private boolean mIsFirstTimeDrawPolygonAndCalRadius = true;
    private Marker mRotateMarkerToShow;
    /**
     * Set by any rotation; while true, addOrReplaceOrUpdateDragDrawPolygonNodeMarker removes the
     * node marker instead of showing it. A new drawing or a node grab clears it.
     */
    private boolean mHasRotatedAfterDrawTag = false;

    /**
     * 绘制类型
     */
    private ShapeType mCurrentSelectShapeType = ShapeType.SHAPE_TYPE_RECT;
    private boolean mIsEnableRotate = false;
    private boolean mIsEnableMove = false;

    /**
     * 地图绘制实体相关回调
     */
    private OnDrawAddStatusListener mOnDrawAddStatusListener;
    private OnPolygonControlNodeDragListener mOnPolygonControlNodeDragListener;
    private OnPolygonMoveListener mOnPolygonMoveListener;
    private OnPolygonRotateListener mOnPolygonRotateListener;
    /**
     * Last geographic touch position: the rotate handle or the move start on ACTION_DOWN, then
     * updated on every ACTION_MOVE so move and rotate deltas are taken step by step, and read on
     * ACTION_UP for the end callbacks.
     */
    private LatLng mTouchSaveLatlng;

    /**
     * 默认绘制颜色
     */
    private int mFillColor = Color.RED;
    private float mAlpha = 0.5f;

    @Deprecated
    private int mStrokeColor = Color.BLUE;

    public PolygonShapeAddHelper(Context context, MapboxMap mapboxMap, MapView mapView) {
        this.mContext = context;
        this.mMapboxMap = mapboxMap;
        this.mMapView = mapView;
        // Kept to scale the tap hit box in updateTapRect.
        this.mScreenDensity = context.getResources().getDisplayMetrics().density;
        // Read once here and reused for screen-to-map conversions, except the per-vertex rotation,
        // which fetches the projection again.
        this.mProjection = mMapboxMap.getProjection();
    }

    /**
     * 设置多边形填充色
     *
     * @param fillColor 填充色
     */
    public void setFillColor(@ColorInt int fillColor) {
        this.mFillColor = fillColor;
        // Updates the live polygon too, so a color change applies without redrawing.
        if (mDrawControlPolygon != null) {
            mDrawControlPolygon.setFillColor(fillColor);
        }
    }

    public void setAlpha(float alpha) {
        this.mAlpha = alpha;
        if (mDrawControlPolygon != null) {
            mDrawControlPolygon.setAlpha(alpha);
        }
    }

    /**
     * 不建议设置多边形边界颜色
     *
     * @param strokeColor 边界色
     */
    @Deprecated
    public void setStrokeColor(@ColorInt int strokeColor) {
        this.mStrokeColor = strokeColor;
        if (mDrawControlPolygon != null) {
            mDrawControlPolygon.setStrokeColor(strokeColor);
        }
    }

    public void setOnDrawAddStatusListener(OnDrawAddStatusListener drawAddStatusListener) {
        this.mOnDrawAddStatusListener = drawAddStatusListener;
    }

    public void setOnPolygonControlNodeDragListener(OnPolygonControlNodeDragListener polygonControlNodeDragListener) {
        this.mOnPolygonControlNodeDragListener = polygonControlNodeDragListener;
    }

    public void setOnPolygonMoveListener(OnPolygonMoveListener polygonMoveListener) {
        this.mOnPolygonMoveListener = polygonMoveListener;
    }

    public void setOnPolygonRotateListener(OnPolygonRotateListener polygonRotateListener) {
        this.mOnPolygonRotateListener = polygonRotateListener;
    }

    public void setEnableRotate(boolean enableRotate) {
        this.mIsEnableRotate = enableRotate;
        // Enabling only shows a marker if a polygon with at least three points already exists;
        // otherwise ACTION_UP adds it after the next finished drag.
        if (mIsEnableRotate) {
            addOrReplaceRotateMarker();
        } else {
            removeRotateMarker();
        }
    }

    public void setEnableMove(boolean enableMove) {
        this.mIsEnableMove = enableMove;
    }

    public void setCurrentShapeType(ShapeType currentSelectMode) {
        this.mCurrentSelectShapeType = currentSelectMode;
    }

    public enum ShapeType{
        SHAPE_TYPE_RECT, SHAPE_TYPE_TRIANGLE, SHAPE_TYPE_ELLIPSE
    }

    /**
     * Begins a drawing session: clears any previous shape, attaches this listener and disables map
     * scrolling so single-finger drags draw instead of panning.
     */
    public void start() {
        clear();
        // Removing before adding keeps repeated start() calls from registering the listener twice.
        mMapView.removeOnTouchListener(this);
        mMapView.addOnTouchListener(this);
        mMapboxMap.getUiSettings().setScrollGesturesEnabled(false);

        Toast.makeText(mContext, R.string.mapbox_tip_start_draw_by_template, Toast.LENGTH_SHORT).show();

        if (mOnDrawAddStatusListener != null) {
            mOnDrawAddStatusListener.onStart();
        }
    }

    /**
     * Copies the vertices into new LatLng objects before clear() removes the polygon, so onStop
     * gets a usable list, empty when nothing was drawn; then touch handling ends and scrolling is
     * restored.
     */
    public void stop() {
        if (mOnDrawAddStatusListener != null) {
            List<LatLng> result = new ArrayList<>();
            if (mDrawControlPolygon != null) {
                for (LatLng latLng : mDrawControlPolygon.getPoints()) {
                    result.add(new LatLng(latLng));
                }
            }
            mOnDrawAddStatusListener.onStop(result);
        }
        clear();
        mMapView.removeOnTouchListener(this);
        mMapboxMap.getUiSettings().setScrollGesturesEnabled(true);
    }

    /**
     * Reports perimeter length and area computed from a copy of the current vertices; with no
     * polygon they are computed from an empty list. Every caller here passes true for great-circle
     * length.
     */
    protected void callbackOnShowLengthAndAreaWhenChange(boolean isGreatCircle) {
        if (mOnDrawAddStatusListener != null) {
            List<LatLng> result = new ArrayList<>();
            if (mDrawControlPolygon != null) {
                for (LatLng latLng : mDrawControlPolygon.getPoints()) {
                    result.add(new LatLng(latLng));
                }
            }

            double area = MapboxSpatialUtils.area(result);
            double length = MapboxSpatialUtils.length(result, isGreatCircle);
            mOnDrawAddStatusListener.onShowLengthAndAreaWhenChange(length, area, result);
        }
    }

    /**
     * True whenever a polygon exists, including after the drag has ended, until clear() or stop().
     */
    public boolean isCurrentDrawing() {
        if (mDrawControlPolygon != null) {
            return true;
        }
        return false;
    }

    /**
     * Removes the polygon and both markers, then reports length and area, which at that point come
     * from an empty list because the polygon is already gone.
     */
    public void clear() {
        removeDrawControlPolygon();
        removeRotateMarker();
        removeDrawPolygonNodeMarker();

        callbackOnShowLengthAndAreaWhenChange(true);
    }

    /**
     * Returns getPoints() of the live polygon directly, or null when nothing is drawn, unlike
     * stop() and the callbacks, which copy each point.
     */
    public List<LatLng> getDrawResult() {
        if (mDrawControlPolygon == null) {
            return null;
        }
        return mDrawControlPolygon.getPoints();
    }

    private void removeDrawControlPolygon() {
        if (mDrawControlPolygon != null) {
            mMapboxMap.removePolygon(mDrawControlPolygon);
            mDrawControlPolygon = null;
        }
    }

    /**
     * Creates the polygon with the current colors on the first call of a drawing and afterwards
     * only replaces its points, so one annotation serves every drag, move and rotate step.
     */
    private void addOrReplaceOrUpdateDrawRectPolygon(List<LatLng> result) {
        if (mDrawControlPolygon != null) {
            //如果工具没有重置就不停的平滑更新形状
            mDrawControlPolygon.setPoints(result);
        } else {
            PolygonOptions polygonOptions = new PolygonOptions()
                    .addAll(result)
                    .fillColor(mFillColor)
                    .alpha(mAlpha)
                    .strokeColor(mStrokeColor);

            mDrawControlPolygon = mMapboxMap.addPolygon(polygonOptions);
        }
    }

    private void removeDrawPolygonNodeMarker() {
        if (mDragDrawPolygonNodeMarker != null) {
            mMapboxMap.removeMarker(mDragDrawPolygonNodeMarker);
            mDragDrawPolygonNodeMarker = null;
        }
    }

    /**
     * Does nothing without a polygon; after a rotation it removes the marker instead; otherwise it
     * moves the existing marker or adds one at tapLatlng.
     */
    private void addOrReplaceOrUpdateDragDrawPolygonNodeMarker(LatLng tapLatlng) {
        if (mDrawControlPolygon == null) {
            return;
        }
        if (mHasRotatedAfterDrawTag) {
            removeDrawPolygonNodeMarker();
            return;
        }

        if (mDragDrawPolygonNodeMarker != null) {
            // 直接更新
            mDragDrawPolygonNodeMarker.setPosition(tapLatlng);
        } else {
            if (mMarkerOptions == null) {
                mMarkerOptions = new MarkerOptions();
            }
            mMarkerOptions.title("拖动绘制点").
                    position(tapLatlng).
                    icon(IconFactory.getInstance(mContext).fromResource(R.drawable.mapbox_ic_map_control_marker));

            mDragDrawPolygonNodeMarker = mMapboxMap.addMarker(mMarkerOptions);
        }
    }

    private void removeRotateMarker() {
        if (mRotateMarkerToShow != null) {
            mMapboxMap.removeMarker(mRotateMarkerToShow);
            mRotateMarkerToShow = null;
        }
    }

    /**
     * Moves the existing rotate marker to mRotateRadius from the current center; unlike
     * addOrReplaceRotateMarker it never creates one.
     */
    private void updateRotateMarkerByPolygon() {
        if (mRotateMarkerToShow == null) {
            return;
        }
        if (mDrawControlPolygon == null) {
            return;
        }

        if (!mIsEnableRotate) {
            return;
        }

        List<LatLng> latLngList = mDrawControlPolygon.getPoints();
        // With fewer than three vertices the marker keeps its old position.
        if (latLngList.size() < 3) {
            return;
        }
        LatLng showLatlng = getRotateLatlngByPointList(latLngList);
        mRotateMarkerToShow.setPosition(showLatlng);
    }

    /**
     * Always removes the old marker first, then adds a new one only when rotation is enabled and a
     * polygon with at least three vertices exists.
     */
    private void addOrReplaceRotateMarker() {
        removeRotateMarker();
        if (mDrawControlPolygon == null) {
            return;
        }

        if (!mIsEnableRotate) {
            return;
        }

        List<LatLng> latLngList = mDrawControlPolygon.getPoints();
        if (latLngList.size() < 3) {
            return;
        }

        LatLng showLatlng = getRotateLatlngByPointList(latLngList);
        if (mMarkerOptions == null) {
            mMarkerOptions = new MarkerOptions();
        }
        mMarkerOptions.title("旋转点").
                position(showLatlng).
                icon(IconFactory.getInstance(mContext).fromResource(R.drawable.mapbox_ic_rotate_icon));
        mRotateMarkerToShow = mMapboxMap.addMarker(mMarkerOptions);
    }


    /**
     * Center of the vertex list as computed by MapboxSpatialUtils.centerByCalculate; it is the
     * rotation pivot and the anchor for the rotate handle.
     */
    private LatLng getMoveAndCenterLatlngByPointList(List<LatLng> latLngList) {
        return MapboxSpatialUtils.centerByCalculate(latLngList);
    }

    /**
     * Offsets the center by mRotateRadius through MapVectorCalUtils, so the handle is placed at
     * the same distance from the center whatever the shape's size.
     */
    private LatLng getRotateLatlngByPointList(List<LatLng> latLngList) {
        LatLng result = MapVectorCalUtils.
                getLatlngVerticalApartDistance(
                        getMoveAndCenterLatlngByPointList(latLngList),
                        mRotateRadius);
        return result;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        if (mMapboxMap == null){
            return false;
        }

        // Both calls refresh shared objects; the hit box is centered on this event's point.
        PointF currentScreenClickPoint = updateTapPoint(event);
        RectF currentTapRect = updateTapRect();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On a press with a shape present, targets are tested in order: node marker, then
                // rotate handle, then the shape interior; the first hit picks the mode and returns
                // true. A press that hits none falls through and starts a new shape.
                if (mDrawControlPolygon != null) {
                    List<LatLng> currentLatlngList = mDrawControlPolygon.getPoints();

                    //旋转点屏幕坐标点
                    LatLng tempLatlng = getRotateLatlngByPointList(currentLatlngList);
                    PointF rotatePointScreen = mProjection.toScreenLocation(tempLatlng);
                    PointF moveCenterPointScreen = currentScreenClickPoint;
                    LatLng nowLatlng = mProjection.fromScreenLocation(moveCenterPointScreen);


                    // Grabbing the node resumes generation with mFirstTapPointF kept, so the next
                    // ACTION_MOVE rebuilds the rectangle from the original first corner to the
                    // finger; the rotated flag is cleared.
                    if (mDragDrawPolygonNodeMarker != null) {
                        LatLng currentPosition = mDragDrawPolygonNodeMarker.getPosition();
                        PointF currentPositionScreen = mProjection.toScreenLocation(currentPosition);
                        if (currentTapRect.contains(currentPositionScreen.x, currentPositionScreen.y)) {
                            mTouchSaveLatlng = null;
                            mCurrentEditType = TYPE_EDIT_DEFAULT_DRAG_GENERATE_SHAPE;
                            mHasRotatedAfterDrawTag = false;
                            mFirstTapPointF.set(mFirstTapPointF.x,mFirstTapPointF.y);

                            if (mOnPolygonControlNodeDragListener != null) {
                                mOnPolygonControlNodeDragListener.onPolygonNodeDragStart(currentLatlngList, currentPosition);
                            }

                            return true;
                        }
                    }

                    // Only hit when rotation is enabled; the handle's map position is saved as the
                    // starting point for angle differences.
                    if (currentTapRect.contains(rotatePointScreen.x, rotatePointScreen.y) && mIsEnableRotate) {
                        mTouchSaveLatlng = tempLatlng;

                        mCurrentEditType = TYPE_EDIT_ROTATE;

                        if (mOnPolygonRotateListener != null) {
                            mOnPolygonRotateListener.onPolygonRotateStart(currentLatlngList, tempLatlng);
                        }

                        return true;
                    }

                    // The inside test is done in map coordinates; moving must be enabled, and the
                    // pixel position is stored for the offset applied on ACTION_UP.
                    boolean isTapInside = MapboxSpatialUtils.inside(nowLatlng, currentLatlngList);
                    if (isTapInside && mIsEnableMove) { // 其他地方就是移动
                        mTouchSaveLatlng = nowLatlng;
                        mMoveStartPointF.set(event.getX(), event.getY());

                        mCurrentEditType = TYPE_EDIT_MOVE;

                        if (mOnPolygonMoveListener != null) {
                            mOnPolygonMoveListener.onPolygonMoveStart(currentLatlngList, nowLatlng);
                        }

                        return true;
                    }
                }

                // New drawing: resets all per-shape state, including the radius flag so the next
                // ACTION_UP recomputes mRotateRadius, and removes the previous polygon before
                // recording the first corner.
                mTouchSaveLatlng = null;//清空节点记录
                mCurrentEditType = TYPE_EDIT_DEFAULT_DRAG_GENERATE_SHAPE;//默认拖动生成模式
                mHasRotatedAfterDrawTag = false;
                mIsFirstTimeDrawPolygonAndCalRadius = true;

                clear();
                mFirstTapPointF.set(event.getX(), event.getY());//记录第一次按下的坐标
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrentEditType == TYPE_EDIT_DEFAULT_DRAG_GENERATE_SHAPE) {
                    //拖动生成模式
                    mSecondMovePointF.set(event.getX(), event.getY());
                    //获得方位角

                    double azimuthAngle = MapboxSpatialUtils.getAzimuthAngle(mFirstTapPointF, mSecondMovePointF);
                    // The four angle ranges decide which point supplies each edge of mRectF. If
                    // the angle falls in the first range, first (100,200) and second (150,120)
                    // give left 100, top 120, right 150, bottom 200.
                    if (azimuthAngle > 0 && azimuthAngle <= 90) {
                        mRectF.set(mFirstTapPointF.x, mSecondMovePointF.y,
                                mSecondMovePointF.x,mFirstTapPointF.y);
                    } else if (azimuthAngle > 90 && azimuthAngle <= 180) {
                        mRectF.set(mFirstTapPointF.x, mFirstTapPointF.y,
                                mSecondMovePointF.x,mSecondMovePointF.y);
                    } else if (azimuthAngle > 180 && azimuthAngle <= 270) {
                        mRectF.set(mSecondMovePointF.x,mFirstTapPointF.y,
                                mFirstTapPointF.x, mSecondMovePointF.y);
                    } else {
                        mRectF.set(mSecondMovePointF.x, mSecondMovePointF.y,
                                mFirstTapPointF.x, mFirstTapPointF.y);
                    }

                    //计算坐标
                    List<LatLng> resultRectLatlngList = getCurrentPolygonLatlngListByTypeAndAzimuthAngle(azimuthAngle);

                    addOrReplaceOrUpdateDrawRectPolygon(resultRectLatlngList);

                    // Skipped during the very first drag since mRotateRadius is still 0; on later
                    // drags the existing marker is moved rather than added again.
                    if (mRotateRadius > 0) {
                        //第一次才添加一个旋转点
                        if (mRotateMarkerToShow == null) {
                            addOrReplaceRotateMarker();
                        } else {
                            updateRotateMarkerByPolygon();
                        }
                    }

                    LatLng tapLatlng = mProjection.fromScreenLocation(mSecondMovePointF);
                    addOrReplaceOrUpdateDragDrawPolygonNodeMarker(tapLatlng);

                    if (mOnPolygonControlNodeDragListener != null) {
                        mOnPolygonControlNodeDragListener.
                                onPolygonNodeDragging(resultRectLatlngList, tapLatlng);
                    }

                    callbackOnShowLengthAndAreaWhenChange(true);
                    // 记录拖动节点的最新位置，抬起时回调使用
                    mTouchSaveLatlng = tapLatlng;
                } else {
                    // Move and rotate need the start point saved on ACTION_DOWN; without it the
                    // event is not handled.
                    if (mTouchSaveLatlng == null) {
                        return false;
                    }
                    //最初确立的点
                    LatLng touchStartLatlng = mTouchSaveLatlng;

                    if (!MapboxSpatialUtils.isLatlngValid(touchStartLatlng)) {
                        return false;
                    }
                    // 跳出上次点击记录
                    touchStartLatlng = new LatLng(touchStartLatlng.getLatitude(), touchStartLatlng.getLongitude());
                    LatLng touchMoveLatlng = mProjection.fromScreenLocation(new PointF(event.getX(), event.getY()));
                    List<LatLng> latLngList = mDrawControlPolygon.getPoints();
                    // Translation adds the same latitude and longitude delta to every vertex.
                    // Example: start (30.000,120.000), finger now at (30.001,120.002) gives deltas
                    // 0.001 and 0.002, so vertex (30.5,120.5) becomes (30.501,120.502). Because
                    // mTouchSaveLatlng is updated at the end, each event applies only the delta
                    // since the previous one.
                    if (mCurrentEditType == TYPE_EDIT_MOVE) {
                        double latDifference = touchMoveLatlng.getLatitude() - touchStartLatlng.getLatitude();
                        double lonDifference = touchMoveLatlng.getLongitude() - touchStartLatlng.getLongitude();

                        List<LatLng> movedLatlngList = new ArrayList<>();
                        for (LatLng currentLatlng : latLngList) {
                            LatLng oldLatlng = currentLatlng;
                            LatLng newLatlng = new LatLng(oldLatlng.getLatitude() + latDifference, oldLatlng.getLongitude() + lonDifference);

                            movedLatlngList.add(newLatlng);
                        }
                        addOrReplaceOrUpdateDrawRectPolygon(movedLatlngList);
                        updateRotateMarkerByPolygon();

                        // The node marker is shifted by the same delta so it keeps its place
                        // relative to the shape.
                        if (mDragDrawPolygonNodeMarker != null) {
                            LatLng originPosition = mDragDrawPolygonNodeMarker.getPosition();
                            addOrReplaceOrUpdateDragDrawPolygonNodeMarker(
                                    new LatLng(originPosition.getLatitude() + latDifference, originPosition.getLongitude() + lonDifference));
                        }

                        if (mOnPolygonMoveListener != null) {
                            mOnPolygonMoveListener.onPolygonMoving(movedLatlngList, touchMoveLatlng);
                        }

                        callbackOnShowLengthAndAreaWhenChange(true);
                    } else if (mCurrentEditType == TYPE_EDIT_ROTATE) {
                        // The finger position is snapped onto the line from the center at
                        // mRotateRadius, so the handle keeps a constant distance from the pivot.
                        LatLng moveAndCenterLatlng = getMoveAndCenterLatlngByPointList(latLngList);
                        //修正点，使拖动点始终和圆心形成的直线距离一样
                        LatLng fixRotateLatlng = MapVectorCalUtils.
                                getLatLngInLine(moveAndCenterLatlng,
                                        touchMoveLatlng,
                                        mRotateRadius);
                        touchMoveLatlng = fixRotateLatlng;

                        double oldAngle = MapboxSpatialUtils.getAzimuthAngleByTurf(moveAndCenterLatlng, touchMoveLatlng);
                        double nowAngle = MapboxSpatialUtils.getAzimuthAngleByTurf(moveAndCenterLatlng, touchStartLatlng);
                        // Difference between the azimuths from the center to the saved start point
                        // and to the snapped finger point; since mTouchSaveLatlng is updated
                        // afterwards, it is the step since the last event.
                        double roatteAngle = nowAngle - oldAngle;
                        //矩形旋转角度
                        List<LatLng> rotateRectLatlngList = new ArrayList<>();
                        // Each vertex is rotated in screen pixels about the projected center and
                        // projected back to LatLng.
                        for (LatLng currentLatlng : latLngList) {
                            LatLng oldLatlng = currentLatlng;

                            Projection projection = mMapboxMap.getProjection();
                            PointF linchpinScreenPointF = projection.toScreenLocation(moveAndCenterLatlng);
                            PointF originPointF = projection.toScreenLocation(oldLatlng);
                            PointF nowPointF = MapVectorCalUtils.getRotatePoint(linchpinScreenPointF, originPointF, roatteAngle);
                            LatLng newLatlng = projection.fromScreenLocation(nowPointF);

                            rotateRectLatlngList.add(newLatlng);
                        }
                        addOrReplaceOrUpdateDrawRectPolygon(rotateRectLatlngList);

                        mRotateMarkerToShow.setPosition(touchMoveLatlng);

                        removeDrawPolygonNodeMarker();
                        // Marks the shape as rotated so the node marker stays hidden until a new
                        // drawing begins.
                        mHasRotatedAfterDrawTag = true;

                        if (mOnPolygonRotateListener != null) {
                            mOnPolygonRotateListener.onPolygonRotating(rotateRectLatlngList, touchMoveLatlng);
                        }

                        callbackOnShowLengthAndAreaWhenChange(true);
                    }
                    mTouchSaveLatlng = touchMoveLatlng;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release without a shape, such as a tap that was never dragged, is ignored.
                if (mDrawControlPolygon == null) {
                    return false;
                }

                if (mIsFirstTimeDrawPolygonAndCalRadius) {
                    List<LatLng> temp = mDrawControlPolygon.getPoints();
                    LatLng tempcenterPoint = getMoveAndCenterLatlngByPointList(temp);
                    // The radius is half the distance from the center to the first vertex,
                    // measured once per new shape. Example: a center 200 m from the first corner
                    // gives a handle 100 m from the center.
                    mRotateRadius = (tempcenterPoint.distanceTo(temp.get(0)) / 2);
                    mIsFirstTimeDrawPolygonAndCalRadius = false;
                }
                // Ensures the rotate handle exists after the first drag, when ACTION_MOVE skipped
                // it because the radius was still 0.
                if (mRotateMarkerToShow == null) {
                    addOrReplaceRotateMarker();
                } else {
                    updateRotateMarkerByPolygon();
                }

                // In generation mode mTouchSaveLatlng holds the last dragged node position; it is
                // null when a node grab had no movement, and then no end callback fires.
                if (mCurrentEditType == TYPE_EDIT_DEFAULT_DRAG_GENERATE_SHAPE) {
                    if (mOnPolygonControlNodeDragListener != null && mTouchSaveLatlng != null) {
                        List<LatLng> resultList = mDrawControlPolygon.getPoints();
                        LatLng last = new LatLng(mTouchSaveLatlng);
                        mOnPolygonControlNodeDragListener.
                                onPolygonNodeDragEnd(resultList, last);
                    }
                }

                if (mCurrentEditType == TYPE_EDIT_ROTATE) {
                    if (mOnPolygonRotateListener != null) {
                        List<LatLng> resultList = mDrawControlPolygon.getPoints();
                        LatLng last = new LatLng(mTouchSaveLatlng);
                        mOnPolygonRotateListener.onPolygonRotateEnd(resultList, last);
                    }
                }

                // Applies the move's pixel offset to the first corner, so resuming a node drag
                // rebuilds the rectangle from the moved corner. Example: a move from (100,100) to
                // (130,90) shifts the first corner by (30,-10).
                if (mCurrentEditType == TYPE_EDIT_MOVE) {
                    float pianyiX = event.getX() - mMoveStartPointF.x;
                    float piayiY = event.getY() - mMoveStartPointF.y;
                    mFirstTapPointF.set(mFirstTapPointF.x + pianyiX, mFirstTapPointF.y + piayiY);

                    if (mOnPolygonMoveListener != null) {
                        List<LatLng> resultList = mDrawControlPolygon.getPoints();
                        LatLng last = new LatLng(mTouchSaveLatlng);
                        mOnPolygonMoveListener.onPolygonMoveEnd(resultList, last);
                    }
                }
                break;
        }
        // Every path that does not claim the event on ACTION_DOWN or abort in ACTION_MOVE returns
        // false here.
        return false;
    }

    /**
     * Chooses the vertex builder for the selected shape type; any other value falls back to the
     * rectangle.
     */
    private List<LatLng> getCurrentPolygonLatlngListByTypeAndAzimuthAngle(double azimuthAngle) {
        List<LatLng> result;
        switch (mCurrentSelectShapeType) {
            case SHAPE_TYPE_RECT:
                result = createRectInRect(mRectF);
                break;
            case SHAPE_TYPE_ELLIPSE:
                result = createEllipseInRect(mRectF);
                break;
            case SHAPE_TYPE_TRIANGLE:
                result = createTriangleInRect(mRectF, azimuthAngle);
                break;
            default:
                result = createRectInRect(mRectF);
                break;
        }

        return result;
    }

    /**
     * Projects the four screen corners in the order top-left, top-right, bottom-right,
     * bottom-left.
     */
    private List<LatLng> createRectInRect(RectF rectF) {
        LatLng tl = mProjection.fromScreenLocation(new PointF(rectF.left, rectF.top));
        LatLng tr = mProjection.fromScreenLocation(new PointF(rectF.right, rectF.top));
        LatLng br = mProjection.fromScreenLocation(new PointF(rectF.right, rectF.bottom));
        LatLng bl = mProjection.fromScreenLocation(new PointF(rectF.left, rectF.bottom));

        List<LatLng> list = new ArrayList<>();
        list.add(tl);
        list.add(tr);
        list.add(br);
        list.add(bl);

        return list;
    }

    /**
     * Builds a triangle from the two corners of one edge and the midpoint of the opposite edge.
     * For angles in (0,90], and for any angle outside (0,270] including exactly 0, the apex is the
     * bottom-edge midpoint with the top corners as base; for (90,270] the apex is the top-edge
     * midpoint with the bottom corners as base. Midpoints are computed in map coordinates with
     * centerByCalculate.
     */
    private List<LatLng> createTriangleInRect(RectF rectF, double azimuthAngle) {
        LatLng tl = mProjection.fromScreenLocation(new PointF(rectF.left, rectF.top));
        LatLng tr = mProjection.fromScreenLocation(new PointF(rectF.right, rectF.top));
        LatLng br = mProjection.fromScreenLocation(new PointF(rectF.right, rectF.bottom));
        LatLng bl = mProjection.fromScreenLocation(new PointF(rectF.left, rectF.bottom));

        List<LatLng> list = new ArrayList<>();
        if (azimuthAngle > 0 && azimuthAngle <= 90) {
            List<LatLng> tempList = new ArrayList<>();
            tempList.add(br);
            tempList.add(bl);
            LatLng bc = MapboxSpatialUtils.centerByCalculate(tempList);

            list.add(bc);
            list.add(tl);
            list.add(tr);
        } else if (azimuthAngle > 90 && azimuthAngle <= 180) {
            List<LatLng> tempList = new ArrayList<>();
            tempList.add(tl);
            tempList.add(tr);
            LatLng tc = MapboxSpatialUtils.centerByCalculate(tempList);

            list.add(tc);
            list.add(bl);
            list.add(br);
        } else if (azimuthAngle > 180 && azimuthAngle <= 270) {
            List<LatLng> tempList = new ArrayList<>();
            tempList.add(tl);
            tempList.add(tr);
            LatLng tc = MapboxSpatialUtils.centerByCalculate(tempList);

            list.add(tc);
            list.add(bl);
            list.add(br);
        } else {
            List<LatLng> tempList = new ArrayList<>();
            tempList.add(br);
            tempList.add(bl);
            LatLng bc = MapboxSpatialUtils.centerByCalculate(tempList);

            list.add(bc);
            list.add(tl);
            list.add(tr);
        }

        return list;
    }

    /**
     * Samples 64 points on the ellipse inscribed in the rectangle, with semi-axes half the width
     * and height, and projects each to LatLng. Example: a 200 by 100 rect at the origin gives
     * a=100, b=50, center (100,50); i=0 yields (200,50) and i=16, angle pi/2, yields (100,100).
     */
    private List<LatLng> createEllipseInRect(RectF rectF) {
        double a = rectF.width() / 2.0;
        double b = rectF.height() / 2.0;

        double cx = rectF.centerX();
        double cy = rectF.centerY();

        List<LatLng> result = new ArrayList<>();

        //以64边形近似画椭圆
        int sum = 64;
        for (int i = 0; i < sum; ++i) {
            double circleDegree = (2 * Math.PI) * ((double) (i)) / ((double) sum);
            double circleX = cx + (a * Math.cos(circleDegree));
            double circleY = cy + (b * Math.sin(circleDegree));

            PointF currentPoint = new PointF((float) (circleX), (float) (circleY));
            LatLng currentPointToLatlng = mProjection.fromScreenLocation(currentPoint);

            result.add(currentPointToLatlng);
        }

        return result;
    }

    /**
     * Returns the shared mTapPointF, which the next event overwrites.
     */
    protected PointF updateTapPoint(MotionEvent event) {
        mTapPointF.set(event.getX(), event.getY());
        return mTapPointF;
    }

    /**
     * The hit box is a square around the tap with a half-size of 24 px plus 20 px per density
     * unit. At density 2 that is 24+40=64 px on each side, a 128 by 128 box.
     */
    protected RectF updateTapRect() {
        // 点击判定区域：固定像素偏移加上随屏幕密度缩放的偏移
        float offsetX = 24;
        float offsetY = 24;
        float checkOffsetX = 20 * mScreenDensity;
        float checkOffsetY = 20 * mScreenDensity;

        float currentX = mTapPointF.x;
        float currentY = mTapPointF.y;
        mTapRect.set(currentX - offsetX - checkOffsetX,
                currentY - offsetY - checkOffsetY,
                currentX + offsetX + checkOffsetX,
                currentY + offsetY + checkOffsetY);

        return mTapRect;
    }
}
