/*
 * Answers spatial questions about latitude/longitude inputs: whether a point lies on, near or
 * inside lines and polygons, whether lines and polygons intersect, how many segment crossings they
 * have, and whether two polygons overlap or one contains the other. Each public method first
 * checks that its lists have enough vertices, throwing InvalidParameterException if not. It then
 * builds JTS geometries through the private builders, which share one static GeometryFactory, and
 * hands the test to a JTS predicate. The multipolygon methods turn nested [lng, lat] lists into
 * rings and reuse the single-polygon methods.
 */
package com.bratanix.sncqgeotoolsspatialanalysis.utils;

import com.bratanix.sncqgeotoolsspatialanalysis.bean.SncqLatlng;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;

public class SncqTopologyCheckUtils {
    /**
     * Shared by every builder below and otherwise stateless, so all geometries use the factory's
     * default precision model and can be compared with one another.
     */
    private static GeometryFactory mGeometryFactory = new GeometryFactory();

    /**
     * 判断点是否在直线上
     */
    public static boolean isPointIntersectLine(SncqLatlng point, List<SncqLatlng> line) {
        // JTS builds line strings only from zero or at least two points, so fewer than two
        // vertices are rejected here before any geometry is made.
        if (line == null || line.size() < 2) {
            throw new InvalidParameterException("isPointIntersectLine——参数2异常");
        }
        // The test is exact floating-point: the point must lie on some segment, endpoints
        // included, and a point slightly off the line returns false.
        return createPoint(point).intersects(createLineString(line));
    }

    /**
     * 判断点point1是否在点point2的distance米缓冲区内
     */
    public static boolean isPoint1InPoint2Buffer(SncqLatlng point1, SncqLatlng point2, double distance) {
        Point p1 = createPoint(point1);
        Point p2 = createPoint(point2);
        // Meters become coordinate degrees by treating one degree as 100000 m, so 50 m gives a
        // radius of 0.0005 around point2. The buffer is a polygon approximating that circle, and
        // contains is false for a point exactly on its edge.
        return p2.buffer(distance / 100000).contains(p1);
    }

    /**
     * 判断点是否在直线缓冲区内
     */
    public static boolean isPointInLineBuffer(SncqLatlng point, List<SncqLatlng> line, double distance) {
        if (line == null || line.size() < 2) {
            throw new InvalidParameterException("isPointIntersectLine——参数2异常");
        }
        Point point1 = createPoint(point);
        LineString l = createLineString(line);
        // The same meter-to-degree scaling applies, but the buffer surrounds every segment of the
        // line, including rounded ends.
        return l.buffer(distance / 100000).contains(point1);
    }

    /**
     * 判断点是否在多边形内
     */
    public static boolean isPointInPolygon(SncqLatlng point, List<SncqLatlng> area) {
        // Three points is the least a ring needs; createPolygon adds the closing point when the
        // first and last points differ.
        if (area == null || area.size() < 3) {
            throw new InvalidParameterException("isPointInPolygon——参数2异常");
        }
        Point point1 = createPoint(point);
        Polygon polygon = createPolygon(area);
        // JTS contains excludes the boundary, so a point on an edge or vertex of the area returns
        // false.
        return polygon.contains(point1);
    }

    /**
     * 判断点是否在多面内（落入的环个数为奇数时视为在内）
     */
    public static boolean isPointInMultiPolygon(SncqLatlng latlng, List<List<List<List<Double>>>> coorMultiPolygon) {
        // The nesting is polygons, then rings of each polygon, then points of each ring, and each
        // point is a pair of Doubles.
        if (coorMultiPolygon == null || coorMultiPolygon.size() == 0) {
            throw new InvalidParameterException("isPointInMultiPolygon——参数2异常");
        }
        List<List<SncqLatlng>> listPolygon = new ArrayList<>();
        for (List<List<List<Double>>> multiPolygon : coorMultiPolygon) {
            for (List<List<Double>> polygon : multiPolygon) {
                List<SncqLatlng> listLatlng = new ArrayList<>();
                for (List<Double> point : polygon) {
                    // Index 0 is read as longitude and index 1 as latitude, while the SncqLatlng
                    // constructor takes latitude first.
                    double lng = point.get(0);
                    double lat = point.get(1);
                    SncqLatlng sncqLatlng = new SncqLatlng(lat, lng);
                    listLatlng.add(sncqLatlng);
                }
                // Each ring is tested on its own as a filled polygon, and any ring with fewer than
                // three points throws from isPointInPolygon.
                if (isPointInPolygon(latlng, listLatlng)) {
                    listPolygon.add(listLatlng);
                }
            }
        }
        // Even-odd rule: a point inside an outer ring but also inside its hole matches 2 rings and
        // gives false, while a point in the outer ring only matches 1 and gives true.
        return listPolygon.size() % 2 != 0;
    }

    /**
     * 判断两条线是否相交
     */
    public static boolean hasIntersectionBetweenTwoLines(List<SncqLatlng> line1, List<SncqLatlng> line2) {
        if (line1 == null || line1.size() < 2) {
            throw new InvalidParameterException("hasIntersectionBetweenTwoLines——参数1异常");
        }
        if (line2 == null || line2.size() < 2) {
            throw new InvalidParameterException("hasIntersectionBetweenTwoLines——参数2异常");
        }
        // Intersects is also true when the lines only touch at an endpoint or share a collinear
        // stretch.
        return createLineString(line1).intersects(createLineString(line2));
    }

    /**
     * 判断线和面是否相交
     */
    public static boolean hasIntersectionBetweenLineAndPolygon(List<SncqLatlng> line, List<SncqLatlng> area) {
        if (line == null || line.size() < 2) {
            throw new InvalidParameterException("hasIntersectionBetweenLineAndPolygon——参数1异常");
        }
        if (area == null || area.size() < 3) {
            throw new InvalidParameterException("hasIntersectionBetweenLineAndPolygon——参数2异常");
        }
        LineString lineString = createLineString(line);
        Polygon polygon = createPolygon(area);
        // True whenever the line meets the filled area, so a line lying wholly inside the polygon
        // without crossing its border also counts.
        return lineString.intersects(polygon);
    }

    /**
     * 判断线是否和多面中的某个面相交
     */
    public static boolean hasIntersectionBetweenLineAndMultiPolygonBorder(List<SncqLatlng> line,
                                                                          List<List<List<List<Double>>>> coorMultiPolygon) {
        if (line == null || line.size() < 2) {
            throw new InvalidParameterException("hasIntersectionBetweenLineAndMultiPolygonBorder——参数1异常");
        }
        if (coorMultiPolygon == null || coorMultiPolygon.size() == 0) {
            throw new InvalidParameterException("hasIntersectionBetweenLineAndMultiPolygonBorder——参数2异常");
        }
        List<List<SncqLatlng>> listPolygon = new ArrayList<>();
        for (List<List<List<Double>>> multiPolygon : coorMultiPolygon) {
            for (List<List<Double>> polygon : multiPolygon) {
                List<SncqLatlng> listLatlng = new ArrayList<>();
                for (List<Double> point : polygon) {
                    double lng = point.get(0);
                    double lat = point.get(1);
                    SncqLatlng sncqLatlng = new SncqLatlng(lat, lng);
                    listLatlng.add(sncqLatlng);
                }
                // Every ring is kept, hole rings included, with no filtering by the line.
                listPolygon.add(listLatlng);
            }
        }
        // Returns at the first ring whose filled polygon the line meets. Because each ring is
        // filled on its own, a line sitting inside a hole still meets the outer ring's polygon.
        for (List<SncqLatlng> latlngs : listPolygon) {
            if (hasIntersectionBetweenLineAndPolygon(line, latlngs)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取两条线的交点个数
     */
    public static int getIntersectionCountBetweenTwoLines(List<SncqLatlng> line1, List<SncqLatlng> line2) {
        if (line1 == null || line1.size() < 2) {
            throw new InvalidParameterException("getIntersectionCountBetweenTwoLines——参数1异常");
        }
        if (line2 == null || line2.size() < 2) {
            throw new InvalidParameterException("getIntersectionCountBetweenTwoLines——参数2异常");
        }
        // Counts intersecting segment pairs, not distinct points. If line2 passes through a shared
        // vertex of two line1 segments, both pairs match and the count grows by 2.
        int count = 0;
        // A line of n points has n-1 segments, so 3 points against 4 points gives 2×3 = 6 pair
        // tests.
        for (int i = 0; i < line1.size() - 1; i++) {
            List<SncqLatlng> list1 = new ArrayList<>();
            list1.add(line1.get(i));
            list1.add(line1.get(i + 1));
            for (int j = 0; j < line2.size() - 1; j++) {
                List<SncqLatlng> list2 = new ArrayList<>();
                list2.add(line2.get(j));
                list2.add(line2.get(j + 1));
                // Each pair is rebuilt as two-point line strings and checked again, so the cost
                // grows with the product of the two segment counts.
                if (hasIntersectionBetweenTwoLines(list1, list2)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 获取线和面的交点个数
     */
    public static int getIntersectionCountBetweenLineAndPolygon(List<SncqLatlng> line, List<SncqLatlng> area) {
        if (line == null || line.size() < 2) {
            throw new InvalidParameterException("getIntersectionCountBetweenLineAndPolygon——参数1异常");
        }
        if (area == null || area.size() < 3) {
            throw new InvalidParameterException("getIntersectionCountBetweenLineAndPolygon——参数2异常");
        }
        int count = 0;
        for (int i = 0; i < line.size() - 1; i++) {
            List<SncqLatlng> list1 = new ArrayList<>();
            list1.add(line.get(i));
            list1.add(line.get(i + 1));
            // Consecutive vertex pairs are taken. If the area is not closed explicitly (first
            // point equals last), the closing edge from the last point back to the first is also
            // tested.
            int edgeCount = area.get(0).equals(area.get(area.size() - 1)) ? area.size() - 1 : area.size();
            for (int j = 0; j < edgeCount; j++) {
                List<SncqLatlng> list2 = new ArrayList<>();
                list2.add(area.get(j));
                // The modulo wraps the last index back to 0 for an open ring. With four open
                // points, j=3 pairs area[3] with area[0], while for a closed ring edgeCount stops
                // before any wrap.
                list2.add(area.get((j + 1) % area.size()));
                if (hasIntersectionBetweenTwoLines(list1, list2)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 获取线和多面的交点个数
     */
    public static int getIntersectionCountBetweenLineAndMultiPolygon(List<SncqLatlng> line,
                                                                     List<List<List<List<Double>>>> coorMultiPolygon) {
        if (line == null || line.size() < 2) {
            throw new InvalidParameterException("hasIntersectionBetweenLineAndMultiPolygonBorder——参数1异常");
        }
        if (coorMultiPolygon == null || coorMultiPolygon.size() == 0) {
            throw new InvalidParameterException("hasIntersectionBetweenLineAndMultiPolygonBorder——参数2异常");
        }
        int count = 0;
        List<List<SncqLatlng>> listPolygon = new ArrayList<>();
        for (List<List<List<Double>>> multiPolygon : coorMultiPolygon) {
            for (List<List<Double>> polygon : multiPolygon) {
                List<SncqLatlng> listLatlng = new ArrayList<>();
                for (List<Double> point : polygon) {
                    double lng = point.get(0);
                    double lat = point.get(1);
                    SncqLatlng sncqLatlng = new SncqLatlng(lat, lng);
                    listLatlng.add(sncqLatlng);
                }
                listPolygon.add(listLatlng);
            }
        }
        for (List<SncqLatlng> latlngs : listPolygon) {
            // Per-ring counts are summed, so crossings of hole rings add to the total just like
            // outer rings.
            count += getIntersectionCountBetweenLineAndPolygon(line, latlngs);
        }
        return count;
    }

    /**
     * 判断面1是否交叉面2
     */
    public static boolean isPolygon1OverlapPolygon2(List<SncqLatlng> area1, List<SncqLatlng> area2) {
        if (area1 == null || area1.size() < 3) {
            throw new InvalidParameterException("isPolygon1OverlapPolygon2——参数1异常");
        }
        if (area2 == null || area2.size() < 3) {
            throw new InvalidParameterException("isPolygon1OverlapPolygon2——参数2异常");
        }
        Polygon polygon1 = createPolygon(area1);
        // JTS overlaps needs interiors to intersect with neither polygon inside the other, so
        // identical, nested or only touching polygons all return false.
        return polygon1.overlaps(createPolygon(area2));
    }

    /**
     * 判断面1完全包含面2
     */
    public static boolean isPolygon1CompleteContainsPolygon2(List<SncqLatlng> area1, List<SncqLatlng> area2) {
        if (area1 == null || area1.size() < 3) {
            throw new InvalidParameterException("isPolygon1CompleteContainsPolygon2——参数1异常");
        }
        if (area2 == null || area2.size() < 3) {
            throw new InvalidParameterException("isPolygon1CompleteContainsPolygon2——参数2异常");
        }
        Polygon polygon1 = createPolygon(area1);
        Polygon polygon2 = createPolygon(area2);
        // Polygon2 may touch polygon1's boundary from inside, but no point of polygon2 may lie
        // outside polygon1.
        return polygon1.contains(polygon2);
    }

    /**
     * 创建点
     */
    private static Point createPoint(SncqLatlng sncqLatlng) {
        // JTS x is longitude and y is latitude; every builder keeps this order so geometries line
        // up.
        return mGeometryFactory.createPoint(new Coordinate(
                sncqLatlng.getLongitude(),
                sncqLatlng.getLatitude()));
    }

    /**
     * 创建线
     */
    private static LineString createLineString(List<SncqLatlng> line) {
        List<Coordinate> listLineCoorWangyun = new ArrayList<>();
        for (SncqLatlng SncqLatlng : line) {
            listLineCoorWangyun.add(new Coordinate(
                    SncqLatlng.getLongitude(),
                    SncqLatlng.getLatitude()
            ));
        }
        // The public callers have already ensured at least two points, which JTS needs to build a
        // line string.
        Coordinate[] lineCoorWangyun = listLineCoorWangyun.toArray(new Coordinate[0]);
        return mGeometryFactory.createLineString(lineCoorWangyun);
    }

    /**
     * 创建多边形，首尾不同时自动闭合
     */
    private static Polygon createPolygon(List<SncqLatlng> area) {
        List<Coordinate> listAreaCoorWangyun = new ArrayList<>();
        for (SncqLatlng sncqLatlng : area) {
            listAreaCoorWangyun.add(new Coordinate(
                    sncqLatlng.getLongitude(),
                    sncqLatlng.getLatitude()
            ));
        }
        SncqLatlng sncqLatlngStart = area.get(0);
        SncqLatlng sncqLatlngEnd = area.get(area.size() - 1);
        // Closes the ring when the endpoints compare unequal, so three open points become four
        // coordinates. A three-point input whose first and last points are equal keeps three
        // coordinates, fewer than the four a JTS ring needs, so JTS throws.
        if (!sncqLatlngStart.equals(sncqLatlngEnd)) {
            listAreaCoorWangyun.add(new Coordinate(
                    sncqLatlngStart.getLongitude(),
                    sncqLatlngStart.getLatitude()
            ));
        }
        Coordinate[] areaCoorWangyun = listAreaCoorWangyun.toArray(new Coordinate[0]);
        // Builds a polygon whose shell is this ring alone, with no holes.
        return mGeometryFactory.createPolygon(areaCoorWangyun);
    }
}
