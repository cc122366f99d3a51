/*
 * Builds a polyline on a Mapbox map one vertex at a time: each accepted map click, or a direct
 * addNode call, adds a marker, and the marker positions in insertion order are the line's
 * vertices. The marker list is the source of truth, and a single helper polyline exists only while
 * it holds at least two markers. After each add or undo, the line's points are rewritten from the
 * markers. start registers this object as a click listener and stop removes it. getDrawResult
 * validates the node count before returning the line's points.
 */
package com.mapbox.mapboxsdk.draw.add;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import com.mapbox.mapboxsdk.R;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击地图逐点添加折线节点
 */
@Deprecated
public class PolylineNodeAddHelper extends BaseMapAddHelper implements MapboxMap.OnMapClickListener {


    /**
     * 交互过程中标记点集合
     */
    private final List<Marker> mControlMarkerList = new ArrayList<>();
    /**
     * 辅助 折线
     */
    private Polyline mControlPolyline;
    /**
     * Reused for every marker; addClickControlMarker overwrites its title, position and icon
     * before each addMarker call.
     */
    private MarkerOptions mMarkerOptions;

    /**
     * Applies at once to an existing line; otherwise the stored value is used when
     * addOrReplaceControlPolyline creates one.
     */
    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        if (mControlPolyline != null) {
            mControlPolyline.setWidth(mLineWidth);
        }
    }

    /**
     * 默认 红色
     */
    private int mLineColor = Color.RED;
    private float mLineWidth = 4;

    public void setLineColor(int lineColor) {
        mLineColor = lineColor;
        if (mControlPolyline != null) {
            mControlPolyline.setColor(mLineColor);
        }
    }

    public PolylineNodeAddHelper(Context context, MapboxMap mapboxMap) {
        super(context, mapboxMap);
    }


    @Override
    public boolean checkNodeCountPassed() {
        int size = mControlMarkerList.size();
        // Shows a toast and fails when fewer than two markers exist; the second check covers a
        // missing line despite enough markers.
        if (size < 2) {
            Toast.makeText(mContext, R.string.mapbox_tip_line_at_least_two_points_so_not_passed, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mControlPolyline == null) {
            Toast.makeText(mContext, R.string.mapbox_tip_draw_error_line_not_exists, Toast.LENGTH_SHORT).show();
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
        for (Marker marker : mControlMarkerList) {
            mMapboxMap.removeMarker(marker);
        }
        mControlMarkerList.clear();
        removeControlPolyline();
        callbackOnShowLengthAndAreaWhenChange(false);
    }

    @Override
    public void addNode(LatLng centerLatLng) {
        if (!mIsCanEditTag) {
            return;
        }
        addClickControlMarker(centerLatLng);
        // Example: the first call leaves one marker and no line, the second creates the line from
        // two markers, and the third sets the line's points to three positions.
        if (mControlPolyline != null) {
            updateControlPolygon();
        } else {
            addOrReplaceControlPolyline();
        }
        callbackOnShowLengthAndAreaWhenChange(false);
    }


    @Override
    public void undoNode() {
        if (mControlMarkerList.isEmpty()) {
            return;
        }
        // Undo is last-in-first-out: only the most recently added marker is removed.
        final Marker removeMarker = mControlMarkerList.get(mControlMarkerList.size() - 1);
        mMapboxMap.removeMarker(removeMarker);
        mControlMarkerList.remove(removeMarker);
        // Below two markers the line is dropped, so the next addNode finds it null and recreates
        // it through addOrReplaceControlPolyline.
        if (mControlMarkerList.size() < 2) {
            removeControlPolyline();
        } else {
            if (mControlPolyline != null) {
                updateControlPolygon();
            }
        }
        callbackOnShowLengthAndAreaWhenChange(false);
    }


    @Override
    public List<LatLng> getDrawResult() {
        if (!checkNodeCountPassed()) {
            // Returns null, not an empty list, after the toast from checkNodeCountPassed.
            return null;
        }
        return mControlPolyline.getPoints();
    }

    @Override
    public List<LatLng> getCurrentDrawLatlngList_MaybeNoCheck() {
        // Builds a new list from the marker positions without a count check, so it may hold zero
        // or one points.
        List<LatLng> results = new ArrayList<>();
        for (Marker marker : mControlMarkerList) {
            results.add(marker.getPosition());
        }
        return results;
    }

    private void addClickControlMarker(LatLng centerPoint) {
        // 向地图添加Marker
        if (mMarkerOptions == null) {
            mMarkerOptions = new MarkerOptions();
        }
        // Numbers control points from 1 using the list size before insertion; the third marker
        // gets 3.
        mMarkerOptions.title("控制点:" + (mControlMarkerList.size() + 1))
            .setPosition(centerPoint)
            .icon(IconFactory.getInstance(mContext).fromResource(R.drawable.mapbox_ic_map_control_marker));
        Marker marker = mMapboxMap.addMarker(mMarkerOptions);
        mControlMarkerList.add(marker);
    }


    @Override
    public void start() {
        super.start();
        // Removing first keeps a single registration if start is called twice.
        mMapboxMap.removeOnMapClickListener(this);
        mMapboxMap.addOnMapClickListener(this);
    }

    @Override
    public void stop() {
        super.stop();
        mMapboxMap.removeOnMapClickListener(this);
    }

    private void removeControlPolyline() {
        if (mControlPolyline != null) {
            mMapboxMap.removePolyline(mControlPolyline);
            mControlPolyline = null;
        }
    }

    private void updateControlPolygon() {
        if (mControlPolyline == null) {
            return;
        }
        List<LatLng> pointsList = getCurrentDrawLatlngList_MaybeNoCheck();
        // With fewer than two markers the line keeps its previous points.
        if (mControlMarkerList.size() < 2) {
            return;
        }
        mControlPolyline.setPoints(pointsList);
    }

    /**
     * 更新控制 线
     */
    private void addOrReplaceControlPolyline() {
        // Removes any existing line first, so at most one helper line is on the map.
        removeControlPolyline();
        int size = mControlMarkerList.size();
        if (size < 2) {
            return;
        }
        List<LatLng> points = new ArrayList<>();
        for (Marker marker : mControlMarkerList) {
            points.add(marker.getPosition());
        }
        PolylineOptions options = new PolylineOptions()
            .color(mLineColor)
            .width(mLineWidth)
            .addAll(points);
        mControlPolyline = mMapboxMap.addPolyline(options);
    }

    @Override public boolean onMapClick(LatLng point) {
        if (!mIsCanEditTag) {
            return false;
        }
        if (!mIsClickMapAddNodeEnabled) {
            return false;
        }

        addNode(point);
        // Always returns false, so the click is not consumed and other map click listeners still
        // receive it.
        return false;
    }
}
