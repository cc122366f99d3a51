/*
 * Geometry helpers for drawing areas on the map. Area and line crossing are delegated to
 * MapboxSpatialUtils, and the foot of a perpendicular is worked out directly in screen pixels.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.utils.MapboxSpatialUtils;

import java.util.List;

/**
 * 地图绘制面时的矢量计算
 */
public class MapVectorUtil {

    /**
     * 计算多边形面积（首尾不必闭合）
     *
     * @return 单位为平方米
     */
    public static float calculateArea(List<LatLng> latLngList) {
        return (float) MapboxSpatialUtils.area(latLngList);
    }

    /**
     * 两条线是否交叉（只在端点处相接不算交叉）
     */
    public static boolean intersect(Polyline polyline1, Polyline polyline2) {
        return MapboxSpatialUtils.crossesForLineAndLine(polyline1.getPoints(), polyline2.getPoints());
    }

    /**
     * 点p到直线ab的垂足（屏幕坐标）
     */
    public static PointF getFootOfPerpendicular(PointF p, PointF a, PointF b) {
        float dx = b.x - a.x;
        float dy = b.y - a.y;
        float lengthSquare = dx * dx + dy * dy;
        // a、b重合时没有直线，垂足即为a
        if (lengthSquare == 0) {
            return new PointF(a.x, a.y);
        }
        // t is the projection of ap onto ab divided by |ab|² and is not clamped, so the foot can
        // lie outside segment ab; with a=(0,0), b=(10,0), p=(15,5), t=1.5 and the foot is (15,0).
        float t = ((p.x - a.x) * dx + (p.y - a.y) * dy) / lengthSquare;
        return new PointF(a.x + t * dx, a.y + t * dy);
    }
}
