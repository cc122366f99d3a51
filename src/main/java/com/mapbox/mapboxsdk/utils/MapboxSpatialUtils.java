/*
 * Turns lists of map LatLng coordinates into GeoJSON points, lines and polygons, then measures
 * them or tests how they relate. Distances, lengths, areas, centers, bearings and point-in-polygon
 * tests go to Turf. The contains, crosses, overlaps and intersect tests serialize the GeoJSON to
 * JSON text, parse it into Esri geometries and call GeometryEngine with spatial reference 4326.
 * Polygon builders need at least three points and close the ring by appending the first point,
 * while line builders need two. When input is too short, predicates return false, lengths and
 * areas return 0, and the Turf center returns null.
 */
package com.mapbox.mapboxsdk.utils;

import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;

import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.geometry.ogc.OGCGeometry;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.turf.TurfJoins;
import com.mapbox.turf.TurfMeasurement;
import com.mapbox.turf.TurfMisc;

import java.util.ArrayList;
import java.util.List;

public class MapboxSpatialUtils {

  private static final String TAG = "MapboxSpatialUtils";
  private static final String UNITS_METRES = "metres";
  /**
   * One shared reference object, passed to every GeometryEngine call below, so all topology tests
   * treat coordinates as geographic longitude and latitude.
   */
  private static final SpatialReference SPATIAL_REFERENCE_4326 = SpatialReference.create(4326);

  /**
   * Throws if region is null; the numeric bounds live in the two-argument overload at the end of
   * the class.
   */
  public static boolean isLatlngValid(LatLng region) {
    return isLatlngValid(region.getLatitude(), region.getLongitude());
  }

  /**
   * Works in screen pixel coordinates, where y grows downward, and returns 180 minus the computed
   * angle in degrees. Example: start (0,0), end (1,1) gives atan(1) = 45°, so 135; end straight
   * below at (0,5) gives 0°, so 180; identical points give 180.
   */
  public static double getAzimuthAngle(PointF startPoint, PointF endPoint) {
    double azimuthAngle;
    float startX = startPoint.x;
    float startY = startPoint.y;
    float endX = endPoint.x;
    float endY = endPoint.y;
    double xDiff = endX - startX;
    double yDiff = endY - startY;
    // Compares the exact bit patterns of the floats widened to double, so 0.0f and -0.0f count as
    // different x values and fall through to the else branch.
    if (Double.doubleToLongBits(endX) == Double.doubleToLongBits(startX)) {
      if (Double.doubleToLongBits(endY) == Double.doubleToLongBits(startY)) {
        azimuthAngle = 0;
      } else {
        if (endY < startY) {
          azimuthAngle = Math.PI;
        } else {
          azimuthAngle = 0;
        }
      }
    } else {
      if (endX > startX && endY > startY) {
        // Down-right quadrant: end (3,3) from (0,0) gives atan(3/3) = 45°, returned as 135.
        azimuthAngle = Math.atan(xDiff / yDiff);
      } else if (endX > startX && endY < startY) {
        // Up-right quadrant: end (1,-1) gives atan(1/1) + 90° = 135°, returned as 45.
        azimuthAngle = Math.atan(-yDiff / xDiff) + Math.PI / 2;
      } else if (endX < startX && endY < startY) {
        // Up-left quadrant: end (-1,-1) gives atan(1) + 180° = 225°, returned as -45.
        azimuthAngle = Math.atan(xDiff / yDiff) + Math.PI;
      } else if (endX < startX && endY > startY) {
        // Down-left quadrant: end (-1,1) gives atan(1/1) + 270° = 315°, returned as -135.
        azimuthAngle = Math.atan(yDiff / -xDiff) + Math.PI * 3 / 2;
      } else if (endX > startX) {
        azimuthAngle = Math.PI / 2;
      } else if (endX < startX) {
        azimuthAngle = Math.PI * 3 / 2;
      } else {
        azimuthAngle = 0;
      }
    }
    // The angle lies in [0°, 360°), so the returned value lies in (-180, 180].
    return 180 - azimuthAngle * 180 / Math.PI;
  }

  /**
   * Unlike the pixel version, this returns Turf's geographic bearing in degrees between -180 and
   * 180, measured from north.
   */
  public static double getAzimuthAngleByTurf(Point startPoint, Point endPoint) {
    return TurfMeasurement.bearing(startPoint, endPoint);
  }

  public static double getAzimuthAngleByTurf(LatLng startPoint, LatLng endPoint) {
    return getAzimuthAngleByTurf(latLng2Point(startPoint), latLng2Point(endPoint));
  }

  public static double length(List<LatLng> regions) {
    return length(regions, false);
  }

  /**
   * 计算多段线的长度
   *
   * @param regions   多段线点集合
   * @param isPolygon 是否是面
   * @return 长度，单位是米
   */
  public static double length(List<LatLng> regions, boolean isPolygon) {
    // For a polygon the ring is closed first, so the perimeter includes the edge from the last
    // point back to the first; a triangle A,B,C measures AB+BC+CA.
    double length;
    if (isPolygon) {
      Polygon polygon = latLngList2Polygon(regions);
      if (polygon == null) {
        return 0;
      }
      length = TurfMeasurement.length(polygon, UNITS_METRES);
    } else {
      LineString lineString = latLngList2LineString(regions);
      if (lineString == null) {
        return 0;
      }
      length = TurfMeasurement.length(lineString, UNITS_METRES);
    }
    return length;
  }

  /**
   * Great-circle distance between the two coordinates in metres.
   */
  public static double distance(LatLng point1, LatLng point2) {
    return TurfMeasurement.distance(latLng2Point(point1), latLng2Point(point2), UNITS_METRES);
  }

  /**
   * 计算面积
   *
   * @param regions
   * @return 单位是平方米
   */
  public static double area(List<LatLng> regions) {
    Polygon polygon = latLngList2Polygon(regions);
    if (polygon == null) {
      return 0;
    }
    // Fewer than three points yields 0 instead of an exception.
    return TurfMeasurement.area(polygon);
  }

  public static double area(Polygon polygon) {
    return TurfMeasurement.area(polygon);
  }

  public static double area(MultiPolygon multiPolygon) {
    return TurfMeasurement.area(multiPolygon);
  }

  /**
   * Needs at least two points, otherwise null. The list is treated as an open line, and Turf
   * computes the center from its coordinates.
   */
  public static LatLng centerByTurf(List<LatLng> regions) {
    LineString lineString = latLngList2LineString(regions);
    if (lineString == null) {
      return null;
    }
    Feature feature = TurfMeasurement.center(Feature.fromGeometry(lineString));
    Geometry geometry = feature.geometry();
    if (geometry != null) {
      // The cast assumes Turf returns point geometry for the center feature.
      Point nearestPoint2 = (Point) geometry;
      return new LatLng(nearestPoint2.latitude(), nearestPoint2.longitude());
    }
    return null;
  }

  /**
   * Converting to radians and back cancels out, so this is the plain arithmetic mean of latitudes
   * and longitudes: (10,20) and (30,40) give (20,30). An empty list divides 0 by 0, so both
   * coordinates become NaN.
   */
  public static LatLng centerByCalculate(List<LatLng> regions) {
    int totalPoints = regions.size(); //坐标点数
    double nX = 0; //cx2+cx1+...cxn
    double nY = 0; //cy1+cy2+...cyn
    for (LatLng item : regions) {
      nX += (Math.PI * item.getLatitude()) / 180; //将纬度转换为弧度
      nY += (Math.PI * item.getLongitude()) / 180; //将经度转换为弧度
    }
    nX /= totalPoints;
    nY /= totalPoints;
    return new LatLng((nX * 180) / Math.PI, (nY * 180) / Math.PI);
  }

  /**
   * @param point1
   * @param point2
   * @return 两点中间的点
   */
  public static LatLng midpoint(LatLng point1, LatLng point2) {
    // Turf computes the geographic midpoint. Altitude is passed in through latLng2Point but not
    // copied back by point2LatLng.
    Point point = TurfMeasurement.midpoint(latLng2Point(point1), latLng2Point(point2));
    return point2LatLng(point);
  }

  /**
   * @param currentPosition
   * @return 线上离当前位置最近的点
   */
  public static LatLng nearestPointOnLine(LatLng currentPosition, List<LatLng> regions) {
    // Uses the points in the given order as an open line with no closing segment and no
    // minimum-size check.
    Feature pointFeature = TurfMisc.nearestPointOnLine(latLng2Point(currentPosition), latLngList2PointList(regions));
    Geometry geometry = pointFeature.geometry();
    if (geometry != null) {
      Point nearestPoint2 = (Point) geometry;
      return point2LatLng(nearestPoint2);
    } else {
      return null;
    }
  }

  /**
   * Closes the ring before testing; fewer than three points returns false.
   */
  public static boolean inside(LatLng point, List<LatLng> regions) {
    Point point1 = latLng2Point(point);
    Polygon polygon = latLngList2Polygon(regions);
    if (polygon == null) {
      return false;
    }
    return TurfJoins.inside(point1, polygon);
  }

  public static boolean inside(LatLng point, Polygon polygon) {
    return TurfJoins.inside(latLng2Point(point), polygon);
  }

  public static boolean inside(LatLng point, MultiPolygon multiPolygon) {
    return TurfJoins.inside(latLng2Point(point), multiPolygon);
  }

  public static boolean containsForPolygonAndLine(List<LatLng> regionsPolygon, List<LatLng> regionsLine) {
    Polygon polygon = latLngList2Polygon(regionsPolygon);
    if (polygon == null) {
      return false;
    }

    LineString lineString = latLngList2LineString(regionsLine);
    if (lineString == null) {
      return false;
    }

    // Geometry moves from GeoJSON to Esri through a JSON text round trip; contains is true only
    // when the line lies within the polygon.
    com.esri.core.geometry.Geometry srcGeometry = geoJson2EsriGeometry(polygon.toJson());
    com.esri.core.geometry.Geometry targetGeometry = geoJson2EsriGeometry(lineString.toJson());

    return GeometryEngine.contains(srcGeometry, targetGeometry, SPATIAL_REFERENCE_4326);
  }

  public static boolean containsForPolygonAndPolygon(List<LatLng> regionsPolygon1, List<LatLng> regionsPolygon2) {
    Polygon polygon1 = latLngList2Polygon(regionsPolygon1);
    if (polygon1 == null) {
      return false;
    }

    Polygon polygon2 = latLngList2Polygon(regionsPolygon2);
    if (polygon2 == null) {
      return false;
    }

    com.esri.core.geometry.Geometry polygon1Geometry = geoJson2EsriGeometry(polygon1.toJson());
    com.esri.core.geometry.Geometry polygon2Geometry = geoJson2EsriGeometry(polygon2.toJson());

    return GeometryEngine.contains(polygon1Geometry, polygon2Geometry, SPATIAL_REFERENCE_4326);
  }

  /**
   * Both inputs need at least two points, otherwise the result is false.
   */
  public static boolean crossesForLineAndLine(List<LatLng> regionsLine1, List<LatLng> regionsLine2) {
    LineString line1 = latLngList2LineString(regionsLine1);
    if (line1 == null) {
      return false;
    }

    LineString line2 = latLngList2LineString(regionsLine2);
    if (line2 == null) {
      return false;
    }

    return crossesForLineAndLine(line1, line2);
  }

  /**
   * Shared by the public overload and by both self-intersection checks, which pass two-point
   * segments.
   */
  private static boolean crossesForLineAndLine(LineString line1, LineString line2) {
    com.esri.core.geometry.Geometry line1Geometry = geoJson2EsriGeometry(line1.toJson());
    com.esri.core.geometry.Geometry line2Geometry = geoJson2EsriGeometry(line2.toJson());

    return GeometryEngine.crosses(line1Geometry, line2Geometry, SPATIAL_REFERENCE_4326);
  }

  /**
   * Under the OGC overlaps predicate, the polygons must share some area while neither fully
   * contains the other.
   */
  public static boolean overlapsForPolygonAndPolygon(List<LatLng> regionsPolygon1, List<LatLng> regionsPolygon2) {
    Polygon polygon1 = latLngList2Polygon(regionsPolygon1);
    if (polygon1 == null) {
      return false;
    }

    Polygon polygon2 = latLngList2Polygon(regionsPolygon2);
    if (polygon2 == null) {
      return false;
    }

    com.esri.core.geometry.Geometry polygon1Geometry = geoJson2EsriGeometry(polygon1.toJson());
    com.esri.core.geometry.Geometry polygon2Geometry = geoJson2EsriGeometry(polygon2.toJson());

    return GeometryEngine.overlaps(polygon1Geometry, polygon2Geometry, SPATIAL_REFERENCE_4326);
  }

  public static boolean overlapsForLineAndPolygon(List<LatLng> regionsLine, List<LatLng> regionsPolygon2) {
    LineString lineString = latLngList2LineString(regionsLine);
    if (lineString == null) {
      return false;
    }

    Polygon polygon2 = latLngList2Polygon(regionsPolygon2);
    if (polygon2 == null) {
      return false;
    }

    com.esri.core.geometry.Geometry line1Geometry = geoJson2EsriGeometry(lineString.toJson());
    com.esri.core.geometry.Geometry polygon2Geometry = geoJson2EsriGeometry(polygon2.toJson());

    return GeometryEngine.overlaps(line1Geometry, polygon2Geometry, SPATIAL_REFERENCE_4326);
  }

  public static boolean intersectsForPointAndPolygon(LatLng currentPosition, List<LatLng> regions) {
    Polygon polygon = latLngList2Polygon(regions);
    if (polygon == null) {
      return false;
    }

    return intersectsForPointAndPolygon(currentPosition, polygon);
  }

  public static boolean intersectsForPointAndPolygon(LatLng currentPosition, Polygon polygon) {
    // Built without altitude, unlike latLng2Point, so only the horizontal position is tested.
    Point point = Point.fromLngLat(currentPosition.getLongitude(), currentPosition.getLatitude());
    com.esri.core.geometry.Geometry pointGeometry = geoJson2EsriGeometry(point.toJson());
    com.esri.core.geometry.Geometry polygonGeometry = geoJson2EsriGeometry(polygon.toJson());
    com.esri.core.geometry.Geometry intersectConextResultGeometry = GeometryEngine.intersect(pointGeometry, polygonGeometry, SPATIAL_REFERENCE_4326);
    // A non-empty intersection means the point lies inside the polygon or on its boundary.
    return intersectConextResultGeometry != null && !intersectConextResultGeometry.isEmpty();
  }

  /**
   * Same test as the Polygon overload, applied across all polygons of the MultiPolygon.
   */
  public static boolean intersectsForPointAndPolygon(LatLng currentPosition, MultiPolygon multipolygon) {
    Point point = Point.fromLngLat(currentPosition.getLongitude(), currentPosition.getLatitude());
    com.esri.core.geometry.Geometry pointGeometry = geoJson2EsriGeometry(point.toJson());
    com.esri.core.geometry.Geometry polygonGeometry = geoJson2EsriGeometry(multipolygon.toJson());
    com.esri.core.geometry.Geometry intersectConextResultGeometry = GeometryEngine.intersect(pointGeometry, polygonGeometry, SPATIAL_REFERENCE_4326);
    return intersectConextResultGeometry != null && !intersectConextResultGeometry.isEmpty();
  }

  /**
   * 检查首尾不连接情况下，是否相交
   *
   * @param regions
   * @return true 校验通过即边线不存在相交
   */
  public static boolean isPolygonCheckIntersectPassed(List<LatLng> regions) {
    // Closing the ring means the last edge is checked too: A,B,C,D becomes A,B,C,D,A, producing
    // segments AB, BC, CD and DA.
    List<Point> points = latLngList2PointList(closureLatlngListForPolygon(regions));
    List<LineString> lineStrings = new ArrayList<>();
    for (int pointIndex = 0; pointIndex < points.size() - 1; pointIndex++) {
      Point point1 = points.get(pointIndex);
      Point point2 = points.get(pointIndex + 1);

      List<Point> linePoints = new ArrayList<>();
      linePoints.add(point1);
      linePoints.add(point2);
      LineString lineString = LineString.fromLngLats(linePoints);
      lineStrings.add(lineString);
    }

    for (LineString lineString1 : lineStrings) {
      for (LineString lineString2 : lineStrings) {
        // Skips comparing a segment with itself; two segments with identical coordinates are
        // skipped the same way.
        if (lineString1.equals(lineString2)) {
          continue;
        }

        // Adjacent segments meet only at a shared endpoint, which the crosses predicate does not
        // count, so only true edge crossings fail the check.
        boolean isCrossOnPointPoint = crossesForLineAndLine(lineString1, lineString2);
        if (isCrossOnPointPoint) {
          // Stops at the first crossing found. Every pair is visited in both orders, so the cost
          // grows with the square of the segment count.
          Log.e(TAG, "存在交叉线");
          return false;
        }
      }
    }

    return true;
  }

  /**
   * @param regions
   * @return true 校验通过即边线不存在相交
   */
  public static boolean isLineCheckIntersectPassed(List<LatLng> regions) {
    // Same check as the polygon version, but on the open polyline with no closing segment; fewer
    // than two points creates no segments and passes.
    List<Point> points = latLngList2PointList(regions);
    List<LineString> lineStrings = new ArrayList<>();
    for (int pointIndex = 0; pointIndex < points.size() - 1; pointIndex++) {
      Point point1 = points.get(pointIndex);
      Point point2 = points.get(pointIndex + 1);

      List<Point> linePoints = new ArrayList<>();
      linePoints.add(point1);
      linePoints.add(point2);
      LineString lineString = LineString.fromLngLats(linePoints);
      lineStrings.add(lineString);
    }

    for (LineString lineString1 : lineStrings) {
      for (LineString lineString2 : lineStrings) {
        if (lineString1.equals(lineString2)) {
          continue;
        }

        boolean isCrossOnPointPoint = crossesForLineAndLine(lineString1, lineString2);
        if (isCrossOnPointPoint) {
          Log.e(TAG, "存在交叉线");
          return false;
        }
      }
    }

    return true;
  }

  public static LatLng point2LatLng(Point point) {
    return new LatLng(point.latitude(), point.longitude());
  }

  public static Point latLng2Point(LatLng latLng) {
    // GeoJSON stores longitude first; altitude is carried into the point.
    return Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude(), latLng.getAltitude());

  }

  private static List<Point> latLngList2PointList(List<LatLng> regions) {
    List<Point> regionPoints = new ArrayList<>();
    for (LatLng region : regions) {
      regionPoints.add(latLng2Point(region));
    }

    return regionPoints;
  }

  private static List<LatLng> pointList2LatLngList(List<Point> regions) {
    List<LatLng> regionList = new ArrayList<>();
    for (Point region : regions) {
      regionList.add(point2LatLng(region));
    }

    return regionList;
  }

  /**
   * @param regions
   * @return 满足3个点的闭合，否则返回null
   */
  private static Polygon latLngList2Polygon(List<LatLng> regions) {
    // A null list or one with fewer than three points gives null, which callers treat as false or
    // zero.
    if (regions == null || regions.size() < 3) {
      return null;
    }

    List<Point> singlePoints = latLngList2PointList(closureLatlngListForPolygon(regions));
    List<List<Point>> multiPoints = new ArrayList();
    multiPoints.add(singlePoints);

    return Polygon.fromLngLats(multiPoints);
  }

  /**
   * Lists shorter than three are returned unchanged, so no ring is formed from them.
   */
  private static List<LatLng> closureLatlngListForPolygon(List<LatLng> regions) {
    if (regions.size() < 3) {
      return regions;
    }

    // The closing point is appended to the list returned by DeepCopyUtils.deepCopy rather than to
    // regions. If that result is null or empty, the original list is returned unclosed.
    List<LatLng> closureRegions = DeepCopyUtils.deepCopy(regions);
    if (closureRegions == null || closureRegions.isEmpty()) {
      return regions;
    }

    LatLng regionFirst = closureRegions.get(0);
    LatLng regionLast = closureRegions.get(closureRegions.size() - 1);
    // [A,B,C] becomes [A,B,C,A], while a list that already ends with its first point is kept as
    // is. The appended point has no altitude.
    if (!regionFirst.equals(regionLast)) {
      closureRegions.add(new LatLng(regionFirst.getLatitude(), regionFirst.getLongitude()));
    }

    return closureRegions;
  }

  private static LineString latLngList2LineString(List<LatLng> regions) {
    // A line needs at least two points; shorter or null input gives null.
    if (regions == null || regions.size() < 2) {
      return null;
    }

    List<Point> points = latLngList2PointList(regions);
    return LineString.fromLngLats(points);
  }

  /**
   * Returns null for empty text or GeoJSON that the Esri parser returns as null.
   */
  private static com.esri.core.geometry.Geometry geoJson2EsriGeometry(String geoJson) {
    if (TextUtils.isEmpty(geoJson)) {
      return null;
    }

    OGCGeometry geometry = OGCGeometry.fromGeoJson(geoJson);
    if (geometry == null) {
      return null;
    }

    return geometry.getEsriGeometry();
  }

  /**
   * Bounds are strict, so the poles and ±180 longitude are rejected. Any point with exactly 0
   * latitude or longitude also fails: (0, 45) is invalid, while (10, 45) is valid.
   */
  public static boolean isLatlngValid(double latitude, double longitude) {
    return latitude > -90.0 && latitude < 90.0
      && longitude > -180.0 && longitude < 180.0
      && latitude != 0.0 && longitude != 0.0;
  }
}
