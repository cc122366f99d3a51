/*
 * Static geometry helpers for map editing: distance-based offsets and interpolation done directly
 * on latitude and longitude degrees, point reflection, and rotation of screen points.
 * Metre-to-degree conversion rests on DISTANCE_PER_LAT and DISTANCE_PER_LON_EQUATOR, both taken
 * from the WGS84 semi-major axis, so results are flat approximations rather than geodesic ones.
 */
package com.mapbox.mapboxsdk.draw.utils;

import android.graphics.PointF;
import android.util.Log;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class MapVectorCalUtils {

    private static final String TAG = "DistanceAndAngleUti";
    /**
     * WGS84 ellipsoid semi-major axis, semi-minor axis in metres, and flattening. The per-degree
     * constants below are computed from A once at class load, so reassigning these public fields
     * later leaves those constants unchanged.
     */
    public static double vincentyConstantA = 6378137;
    public static double vincentyConstantB = 6356752.3142;
    public static double vincentyConstantF = 1 / 298.257223563;

    // 地图上，纬度 每度 的实际距离
    public static double DISTANCE_PER_LAT = vincentyConstantA * Math.PI / 180d;
    // 地图上，经度 每度 的实际距离 (赤道周长/360)
    public static double DISTANCE_PER_LON_EQUATOR = vincentyConstantA * Math.PI / 180d;

    /**
     * 内插点
     */
    public static LatLng getLatLngInLine(LatLng origin, LatLng dest, double targetDistance) {

        // If origin equals dest this is 0, and the origin position is returned.
        double rawDistance = origin.distanceTo(dest);
        if (rawDistance == 0) {
            return new LatLng(origin.getLatitude(), origin.getLongitude());
        }
        double rawLonDistance = dest.getLongitude() - origin.getLongitude();
        double rawLatDistance = dest.getLatitude() - origin.getLatitude();

        // Scales each degree delta by the ratio of target metres to straight-line metres; origin
        // (0,0), dest (0,2) and a target of half the distance give (0,1). A target above the full
        // distance extrapolates past dest, and a negative one goes the other way.
        double targetLonDistance = rawLonDistance * targetDistance / rawDistance;
        double targetLatDistance = rawLatDistance * targetDistance / rawDistance;

        double targetLon = origin.getLongitude() + targetLonDistance;
        double targetLat = origin.getLatitude() + targetLatDistance;

        return new LatLng(targetLat, targetLon);
    }

    /**
     * 对角点
     * @return 对角点
     */
    public static LatLng getDiagonalLatlng(LatLng first, LatLng second) {
        // Reflects first through second, so second becomes the midpoint: first (1,1) and second
        // (2,3) give (3,5).
        return new LatLng(2*second.getLatitude() - first.getLatitude(), 2*second.getLongitude() - first.getLongitude());
    }

    /**
     * 逆时针旋转某个角度后新的点
     *
     * @param position 旋转中心
     * @param point    被旋转点
     * @param angle    旋转角度
     * @return 旋转后点
     */
    public static PointF getRotatePoint(PointF position, PointF point, double angle) {

        // Converts degrees to radians. With screen y pointing down, centre (0,0), point (10,0) and
        // 90 degrees give about (0,-10), which is upward on screen.
        double hudu = angle * Math.PI / 180;

        float newX = (float) (Math.cos(hudu) * (point.x - position.x) + Math.sin(hudu) * (point.y - position.y) + position.x);
        float newY = (float) (-Math.sin(hudu) * (point.x - position.x) + Math.cos(hudu) * (point.y - position.y) + position.y);

        try {
            return new PointF(newX, newY);
        } catch (Exception e) {
            Log.e(TAG, "中心：" + position.toString() + ";\n原始：" + point.toString() + ";\n角度：" + angle + ";\n新x:" + newX + ";新y:" + newY);
        }

        return null;
    }

    /**
     * 水平方向偏移指定值
     */
    public static LatLng getLatlngHorizontalApartDistance(LatLng start, double distance) {
        // A degree of longitude shrinks with cos(latitude): 111319.5 m gives one degree at the
        // equator and two at 60 degrees.
        double lon = distance / (DISTANCE_PER_LON_EQUATOR * Math.cos(Math.toRadians(start.getLatitude())));

        return new LatLng(start.getLatitude(), start.getLongitude() + lon);
    }

    /**
     * 垂直方向偏移指定值
     */
    public static LatLng getLatlngVerticalApartDistance(LatLng start, double distance) {
        // A distance of about 111319.5 m gives one degree of latitude; the result is not clamped
        // to the valid latitude range here.
        double lat = distance / DISTANCE_PER_LAT;

        return new LatLng(start.getLatitude() + lat, start.getLongitude());
    }

}
