/*
 * Draws a polygon on the map from points the user adds, either by tapping the map after start() or
 * by calling addNode. Each node becomes a marker in mControlMarkerList. The polygon overlay is
 * built from the marker positions once there are at least three, then kept in step on every add or
 * undo. After each change the base class measures the marker positions and reports length and area
 * to the listener. stop() reports the points, clears the markers and polygon, and unregisters the
 * map click listener.
 */
package com.mapbox.mapboxsdk.draw.add;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import com.mapbox.mapboxsdk.R;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.PolygonOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 面控制点添加辅助类
 *
 */
@Deprecated
public class PolygonNodeAddHelper extends BaseMapAddHelper implements MapboxMap.OnMapClickListener {

    /** 填充颜色，默认红色 */
    private int mFillColor = Color.RED;
    /** 透明度为0.5 */
    private float mAlpha = 0.5f;
    /** 描边颜色 */
    @Deprecated
    private int mStrokeColor = Color.BLUE;

    /** 控制点的图标选项 */
    private MarkerOptions mMarkerOptions;
    /**
     * Nodes in the order they were added; the polygon's vertex order and the undo order both
     * follow this list.
     */
    private final List<Marker> mControlMarkerList = new ArrayList<>();
    /**
     * Null until the third node is added, and null again after an undo drops below three nodes;
     * the setters and update paths check for null.
     */
    private Polygon mControlPolygon;

    public PolygonNodeAddHelper(Context context, MapboxMap mapboxMap) {
        super(context, mapboxMap);
    }

    /**  设置面颜色*/
    public void setFillColor(int fillColor) {
        mFillColor = fillColor;
        // Applies the new colour to a polygon already on the map; otherwise the field is used when
        // the polygon is next created.
        if (mControlPolygon != null) {
            mControlPolygon.setFillColor(fillColor);
        }
    }
    /** 设置透明度*/
    public void setAlpha(float alpha) {
        mAlpha = alpha;
        if (mControlPolygon != null) {
            mControlPolygon.setAlpha(alpha);
        }
    }

    /** 设置描边颜色*/
    @Deprecated
    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        if (mControlPolygon != null) {
            mControlPolygon.setStrokeColor(strokeColor);
        }
    }

    @Override
    public boolean checkNodeCountPassed() {
        // Fewer than three markers cannot form a polygon; a toast says which check failed and
        // false is returned.
        if (mControlMarkerList.size() < 3) {
            Toast.makeText(mContext, R.string.mapbox_tip_polygon_at_least_three_points_so_not_passed, Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        // Second guard, so getDrawResult can dereference mControlPolygon after this returns true.
        if (mControlPolygon == null) {
            Toast.makeText(mContext, R.string.mapbox_tip_draw_error_polygon_not_exists, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public boolean isCurrentDrawing() {
        return !mControlMarkerList.isEmpty();
    }

    @Override
    public void clear() {
        // Each marker is removed from the map before the list is emptied, so no marker stays on
        // the map without a reference to it.
        for (Marker controlMarker : mControlMarkerList) {
            mMapboxMap.removeMarker(controlMarker);
        }
        mControlMarkerList.clear();

        // 移除控制面
        removeControlPolygon();

        //需要回调测量结果
        callbackOnShowLengthAndAreaWhenChange(true);
    }

    @Override
    public void addNode(LatLng latLng) {

        // Before start() or after stop() the node is dropped, which also covers calls made through
        // addNodeByMapCenterLatlng.
        if (!mIsCanEditTag) {
            // 结束编辑返回
            return;
        }

        // The marker is added first, so the position lists read below already include the new
        // point.
        addClickControlMarker(latLng);

        //处理面
        if (mControlPolygon != null) {
            updateControlPolygon();
        } else {
            // Example: the first and second nodes add only markers and this returns without a
            // polygon; the third creates it; from the fourth on, the branch above resets its
            // points instead.
            addOrReplaceControlPolygon();
        }

        // true because the shape is a closed polygon.
        callbackOnShowLengthAndAreaWhenChange(true);
    }

    /** 撤销结果 */
    @Override
    public void undoNode() {
        if (mControlMarkerList.isEmpty()) {
            return;
        }

        // 移除控制点
        Marker marker = mControlMarkerList.get(mControlMarkerList.size() - 1);
        // Takes the last-added marker, so undo removes nodes in reverse order of adding.
        mMapboxMap.removeMarker(marker);
        mControlMarkerList.remove(marker);

        // 移除控制面
        if (mControlMarkerList.size() < 3) {
            // Going from three nodes to two drops the polygon; a later third node recreates it
            // through addOrReplaceControlPolygon.
            removeControlPolygon();
        } else {
            if (mControlPolygon != null) {
                updateControlPolygon();
            }
        }

        //需要回调测量结果
        callbackOnShowLengthAndAreaWhenChange(true);
    }

    @Override
    public List<LatLng> getDrawResult() {
        //不满足结果点数先提示
        if (!checkNodeCountPassed()) {
            // Null means a check failed and a toast was already shown.
            return null;
        }
        // Reads the vertices from the polygon overlay, not from the markers as
        // getCurrentDrawLatlngList_MaybeNoCheck does.
        return mControlPolygon.getPoints();
    }

    @Override
    public List<LatLng> getCurrentDrawLatlngList_MaybeNoCheck() {
        // Builds a new list on each call without checking the count, so it holds zero to two
        // points while no polygon exists.
        List<LatLng> points = new ArrayList<>();
        for (Marker marker : mControlMarkerList) {
            points.add(marker.getPosition());
        }
        return points;
    }



    /** 添加控制点 */
    private void addClickControlMarker(LatLng latLng) {
        // One MarkerOptions is created lazily and reused; its title, position and icon are reset
        // before each addMarker.
        if (mMarkerOptions == null) {
            mMarkerOptions = new MarkerOptions();
        }
        // 设置文本
        mMarkerOptions.title("\u63a7\u5236\u70b9:" + (mControlMarkerList.size() + 1) + "");
        // 设置位置
        mMarkerOptions.setPosition(latLng);
        // 设置图标
        mMarkerOptions.icon(IconFactory.getInstance(mContext).fromResource(R.drawable.mapbox_ic_map_control_marker));
        // 添加marker
        mControlMarkerList.add(mMapboxMap.addMarker(mMarkerOptions));
    }

    @Override
    public void start() {
        super.start();
        //点击地图以添加控制点
        mMapboxMap.removeOnMapClickListener(this);
        // Removing first keeps a repeated start() from registering this listener twice, which
        // would add two nodes per tap.
        mMapboxMap.addOnMapClickListener(this);
    }

    @Override
    public void stop() {
        // super.stop() runs first so the listener gets the points before clear() removes them;
        // taps stop adding nodes only after that.
        super.stop();
        //移除点击地图事件
        mMapboxMap.removeOnMapClickListener(this);
    }

    //面处理相关
    /** 移除控制面 */
    private void removeControlPolygon() {
        if (mControlPolygon != null) {
            mMapboxMap.removePolygon(mControlPolygon);
            // Reset to null so the next addNode takes the create path instead of the update path.
            mControlPolygon = null;
        }
    }

    /** 更新面 */
    private void updateControlPolygon() {
        if (mControlPolygon == null) {
            return;
        }
        List<LatLng> latLngList = getCurrentDrawLatlngList_MaybeNoCheck();
        if (mControlMarkerList.size() < 3) {
            return;
        }
        // Replaces the vertices of the existing overlay in place instead of removing and re-adding
        // it.
        mControlPolygon.setPoints(latLngList);
    }

    /** 添加或替换面,如果不存在则是添加,否则是替换*/
    private void addOrReplaceControlPolygon() {
        //移除原有后添加
        removeControlPolygon();

        List<LatLng> latLngList = getCurrentDrawLatlngList_MaybeNoCheck();
        if (mControlMarkerList.size() < 3) {
            return;
        }

        // Fill, alpha and stroke come from the fields, so values set before the polygon existed
        // take effect here.
        PolygonOptions polygonOptions = new PolygonOptions().fillColor(mFillColor)
                .alpha(mAlpha)
                .strokeColor(mStrokeColor)
                .addAll(latLngList)
                ;

        mControlPolygon = mMapboxMap.addPolygon(polygonOptions);
    }



    /** 单击地图添加点的功能 */
    @Override
    public boolean onMapClick(LatLng point) {
        // Every branch returns false, leaving the click unconsumed so other map click listeners
        // still receive it.
        if (!mIsCanEditTag) {
            return false;
        }
        // Turning this off blocks only taps; addNode and addNodeByMapCenterLatlng still add nodes.
        if (!mIsClickMapAddNodeEnabled) {
            return false;
        }

        addNode(point);

        return false;
    }
}
