/*
 * Static helpers for planar and spherical spatial analysis: path length, polygon area from
 * GeoJSON, topological equality, distance, buffering, overlay (intersection, union, difference,
 * symmetric difference) and polygon splitting. The String overloads first require JSON carrying
 * both `type` and `coordinates` keys, convert to JTS `Geometry` via SncqConvertUtils, and delegate
 * to the `Geometry` overloads. Most overlay results come back as GeoJSON through a WKT round trip.
 * Each `Geometry` overload rejects null, empty or invalid input with InvalidGeometryException
 * before calling JTS. Area works on raw coordinate lists parsed by the shared Gson instance and
 * scales by the public, non-final EARTH_RADIUS, so changing that field changes every later area.
 */
package com.bratanix.sncqgeotoolsspatialanalysis.utils;

import com.google.gson.Gson;
import com.bratanix.sncqgeotoolsspatialanalysis.bean.GeoMultiPolygonBean;
import com.bratanix.sncqgeotoolsspatialanalysis.bean.GeoPolygonBean;
import com.bratanix.sncqgeotoolsspatialanalysis.bean.SncqLatlng;
import com.bratanix.sncqgeotoolsspatialanalysis.exception.InvalidGeometryException;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.geom.util.LineStringExtracter;
import org.locationtech.jts.operation.buffer.BufferOp;
import org.locationtech.jts.operation.buffer.BufferParameters;
import org.locationtech.jts.operation.polygonize.Polygonizer;

/**
 * 空间分析工具类
 * 包含功能：长度面积的测量，面包含关系的判断等
 *
 */
public class SncqSpatialAnalysisUtils {

    //地球半径，单位m
    public static double EARTH_RADIUS = 6378137.0;
    /**
     * One Gson instance is shared by every area call to map GeoJSON onto the polygon beans.
     */
    private static Gson mGson = new Gson();
    /**
     * Both keys must be present for checkIsGeometryGeoJson to accept a string.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_COORDINATES = "coordinates";

    /**
     * 获取长度
     * @param pointList 点集合
     * @return 单位为米
     */
    public static double getLength( List<SncqLatlng>  pointList) {
        // Sums consecutive segment distances without closing the path, e.g. points A, B, C give
        // d(A,B)+d(B,C). Null or fewer than two points yields 0.
        double distance = 0.0d;
        if (pointList != null && pointList.size() >= 2) {
            for (int index = 0; index < pointList.size() - 1; ++index) {
                distance += pointList.get(index).distanceTo(pointList.get(index + 1));
            }
        }
        return distance;
    }

    /**
     * 获取面积，（经纬度计算）
     * @param rings 点集合
     * @return 单位为平方米
     */
    private static double ringArea(List<List<Double>> rings) {
        // Each point is a list read as [x, y]: index 0 feeds the longitude difference and index 1
        // the sine term. The sign of the sum follows the ring's winding order.
        double area = 0;

        int length = rings.size();
        // Rings with fewer than three points have no area and return 0.
        if (length > 2) {
            for (int i = 0; i < length; i++) {
                int j = 0;
                int k = 0;
                // Indices wrap around the ring so every point is visited once as i. For length 4:
                // i=0→(0,1,2), i=1→(1,2,3), i=2→(2,3,0), i=3→(3,0,1).
                if (i == length - 2) {
                    j = length - 1;
                    k = 0;
                } else if (i == length - 1) {
                    j = 0;
                    k = 1;
                } else {
                    j = i + 1;
                    k = i + 2;
                }
                List<Double> p1 = rings.get(i);
                List<Double> p2 = rings.get(j);
                List<Double> p3 = rings.get(k);
                // Adds (lon of point k − lon of point i) in radians times sin(lat of point j),
                // where j is the middle point between i and k.
                area += (rad(p3.get(0)) - rad(p1.get(0))) * Math.sin(rad(p2.get(1)));
            }
            // Halving and multiplying by the squared radius turns the radian sum into square
            // meters.
            area = area * EARTH_RADIUS * EARTH_RADIUS / 2;
        }
        return area;
    }

    /**
     * The first ring is the outer boundary and every later ring is a hole. Each ring's absolute
     * area is used, so winding order never changes the sign. An empty coordinate list gives 0.
     */
    private static double polygonArea(List<List<List<Double>>> coordinates) {
        double area = 0;
        if (coordinates.size() > 0) {
            area += Math.abs(ringArea(coordinates.get(0)));
            for (int i = 1; i < coordinates.size(); i++) {
                area -= Math.abs(ringArea(coordinates.get(i)));
            }
        }
        return area;
    }

    /**
     * Converts degrees to radians, e.g. 180 → π.
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 面积计算,GeoJson格式要求仅包含 type和coordinates两个键
     *
     * @param geoJson
     * @return
     */
    public static double getAreaForPolygonOrMultiPolygonByTurf(String geoJson) {
        // Throws InvalidParameterException unless the string parses as a JSON object with both
        // `type` and `coordinates` keys.
        if (!checkIsGeometryGeoJson(geoJson)) {
            throw new InvalidParameterException("非标准图形GeoJson，应仅包含type和coordinates的键");
        }

        double area = 0;
        // "MultiPolygon" must be tested first because it contains "Polygon" as a substring. The
        // test searches the whole string, not just the type value. Input matching neither returns
        // 0.
        if (geoJson.contains("MultiPolygon")) {
            GeoMultiPolygonBean geoMultiPoygonBean = mGson.fromJson(geoJson, GeoMultiPolygonBean.class);
            // A MultiPolygon's area is the sum of its polygons' areas, each already net of holes.
            for (List<List<List<Double>>> coordinates : geoMultiPoygonBean.getCoordinates()) {
                area += polygonArea(coordinates);
            }

        } else if (geoJson.contains("Polygon")) {
            GeoPolygonBean geoPolygonBean = mGson.fromJson(geoJson, GeoPolygonBean.class);
            area = polygonArea(geoPolygonBean.getCoordinates());
        }
        return area;
    }

    /**
     * 拓扑面判断
     * true：面相同；false：面不同
     *
     * @param geoJSon1
     * @param geoJSon2
     * @return
     */
    public static boolean equalTopu(String geoJSon1, String geoJSon2) {
        if (!checkIsGeometryGeoJson(geoJSon1) || !checkIsGeometryGeoJson(geoJSon2)) {
            throw new InvalidParameterException("非标准图形GeoJson，应仅包含type和coordinates的键");
        }

        // Parsing happens before validity checks, so a well-formed but invalid or empty geometry
        // surfaces as InvalidGeometryException from the Geometry overload.
        return equalTopu(SncqConvertUtils.geoJsonToGeometry(geoJSon1), SncqConvertUtils.geoJsonToGeometry(geoJSon2));
    }

    /**
     * 几何图形距离的计算
     * （计算结果坐标系）
     *
     * @param geoJSon1
     * @param geoJSon2
     * @return
     */
    public static double distanceGeo(String geoJSon1, String geoJSon2) {
        if (!checkIsGeometryGeoJson(geoJSon1) || !checkIsGeometryGeoJson(geoJSon2)) {
            throw new InvalidParameterException("非标准图形GeoJson，应仅包含type和coordinates的键");
        }

        // The distance is in the input's coordinate units (degrees for lon/lat data), not meters.
        return distanceGeo(SncqConvertUtils.geoJsonToGeometry(geoJSon1), SncqConvertUtils.geoJsonToGeometry(geoJSon2));
    }

    /**
     * 缓冲区分析
     * （计算结果坐标系）
     * 圆形缓冲区分析
     *
     * @param geoJson
     * @param bufferSize 缓冲区大小
     * @return 缓冲区通过GeoJson返回
     */
    public static String getRoundBufferGeoJson(String geoJson, double bufferSize) {
        if (!checkIsGeometryGeoJson(geoJson)) {
            throw new InvalidParameterException("非标准图形GeoJson，应仅包含type和coordinates的键");
        }

        // The buffered geometry is serialized to WKT by toString and then converted to GeoJSON.
        // bufferSize is divided by 100000 inside getBufferGeometry.
        return SncqConvertUtils.wktToGeoJson(getBufferGeometry(SncqConvertUtils.geoJsonToGeometry(geoJson), bufferSize, true).toString());
    }

    /**
     * 缓冲区分析
     * （计算结果坐标系）
     * 长方形缓冲区分析
     *
     * @param geoJson
     * @param bufferSize 缓冲区大小
     * @return 缓冲区通过GeoJson返回
     */
    public static String getSquareBufferGeoJson(String geoJson, double bufferSize) {
        if (!checkIsGeometryGeoJson(geoJson)) {
            throw new InvalidParameterException("非标准图形GeoJson，应仅包含type和coordinates的键");
        }

        // The same flow as the round buffer, but with isRound false, so ends are square and
        // corners mitred.
        return SncqConvertUtils.wktToGeoJson(getBufferGeometry(SncqConvertUtils.geoJsonToGeometry(geoJson), bufferSize, false).toString());
    }

    /**
     * 求取两个几何图形相交的结果
     * （计算结果坐标系）
     *
     * @param geoJson1
     * @param geoJson2
     * @return 结果几何图形通过GeoJson返回
     */
    public static String getIntersectionGeoJson(String geoJson1, String geoJson2) {
        if (!checkIsGeometryGeoJson(geoJson1) || !checkIsGeometryGeoJson(geoJson2)) {
            throw new InvalidParameterException("非标准图形GeoJson，应仅包含type和coordinates的键");
        }

        // The intersection result is serialized to WKT, then converted to GeoJSON.
        return SncqConvertUtils.wktToGeoJson(getIntersectionGeometry(SncqConvertUtils.geoJsonToGeometry(geoJson1), SncqConvertUtils.geoJsonToGeometry(geoJson2)).toString());
    }

    /**
     * 求取两个几何图形的并集
     * （计算结果坐标系）
     *
     * @param geoJson1
     * @param geoJson2
     * @return 结果几何图形通过GeoJson返回
     */
    public static String getUnionGeoJson(String geoJson1, String geoJson2) {
        if (!checkIsGeometryGeoJson(geoJson1) || !checkIsGeometryGeoJson(geoJson2)) {
            throw new InvalidParameterException("非标准图形GeoJson，应仅包含type和coordinates的键");
        }

        // The union result goes through the same WKT-to-GeoJSON conversion.
        return SncqConvertUtils.wktToGeoJson(getUnionGeometry(SncqConvertUtils.geoJsonToGeometry(geoJson1), SncqConvertUtils.geoJsonToGeometry(geoJson2)).toString());
    }

    /**
     * 求取两个几何图形的差分
     * （计算结果坐标系）
     *
     * @param geoJson1
     * @param geoJson2
     * @return 结果几何图形通过GeoJson返回
     */
    public static String getDifferenceGeoJson(String geoJson1, String geoJson2) {
        if (!checkIsGeometryGeoJson(geoJson1) || !checkIsGeometryGeoJson(geoJson2)) {
            throw new InvalidParameterException("非标准图形GeoJson，应仅包含type和coordinates的键");
        }

        // Argument order matters: the result is the part of the first geometry not covered by the
        // second.
        return SncqConvertUtils.wktToGeoJson(getDifferenceGeometry(SncqConvertUtils.geoJsonToGeometry(geoJson1), SncqConvertUtils.geoJsonToGeometry(geoJson2)).toString());
    }

    /**
     * 求取两个几何图形异或的结果（反向查并集后的剩余内容）
     * （计算结果坐标系）
     *
     * @param geoJson1
     * @param geoJson2
     * @return 结果几何图形通过GeoJson返回
     */
    public static String getSymDifferenceGeoJson(String geoJson1, String geoJson2) {
        if (!checkIsGeometryGeoJson(geoJson1) || !checkIsGeometryGeoJson(geoJson2)) {
            throw new InvalidParameterException("非标准图形GeoJson，应仅包含type和coordinates的键");
        }

        // Symmetric difference keeps the parts covered by exactly one input, so swapping arguments
        // gives the same shape.
        return SncqConvertUtils.wktToGeoJson(getSymDifferenceGeometry(SncqConvertUtils.geoJsonToGeometry(geoJson1), SncqConvertUtils.geoJsonToGeometry(geoJson2)).toString());
    }

    /**
     * 拓扑面判断
     * true：面相同；false：面不同
     *
     * @param geometry1
     * @param geometry2
     * @return
     */
    public static boolean equalTopu(Geometry geometry1, Geometry geometry2) {
        if (!checkIsGeometryValid(geometry1) || !checkIsGeometryValid(geometry2)) {
            throw new InvalidGeometryException("Geometry无效,可能为空");
        }

        // JTS `equals(Geometry)` compares topologically. Two polygons with the same outline but a
        // different starting vertex count as equal.
        return geometry1.equals(geometry2);
    }

    /**
     * 几何图形距离的计算
     *
     * @param geometry1
     * @param geometry2
     * @return
     */
    public static double distanceGeo(Geometry geometry1, Geometry geometry2) {
        if (!checkIsGeometryValid(geometry1) || !checkIsGeometryValid(geometry2)) {
            throw new InvalidGeometryException("Geometry无效,可能为空");
        }

        // Planar JTS distance, 0 when the geometries touch or overlap.
        return geometry1.distance(geometry2);
    }

    /**
     * 缓冲区分析
     *
     * @param geometry1  几何图形
     * @param bufferSize 缓冲区大小，内部除以100000后作为缓冲距离
     * @param isRound    true：圆角，false：直角
     * @return
     */
    public static Geometry getBufferGeometry(Geometry geometry1, double bufferSize, boolean isRound) {
        if (!checkIsGeometryValid(geometry1)) {
            throw new InvalidGeometryException("Geometry无效,可能为空");
        }

        // The scaling traced: a bufferSize of 100 becomes 0.001 coordinate units. A negative size
        // shrinks polygons.
        bufferSize = bufferSize / 100000.0;
        if (isRound) {
            // The plain JTS buffer uses round caps and round joins.
            return geometry1.buffer(bufferSize);
        } else {
            // CAP_SQUARE with JOIN_MITRE gives square ends and mitred corners instead of arcs.
            BufferParameters params = new BufferParameters(BufferParameters.DEFAULT_QUADRANT_SEGMENTS,
                    BufferParameters.CAP_SQUARE, BufferParameters.JOIN_MITRE, BufferParameters.DEFAULT_MITRE_LIMIT);
            // BufferOp applies the square-cap parameters that `Geometry.buffer(double)` cannot
            // take.
            return BufferOp.bufferOp(geometry1, bufferSize, params);
        }
    }

    /**
     * 求取两个几何图形相交的结果
     *
     * @param geometry1
     * @param geometry2
     * @return 结果几何图形
     */
    public static Geometry getIntersectionGeometry(Geometry geometry1, Geometry geometry2) {
        if (!checkIsGeometryValid(geometry1) || !checkIsGeometryValid(geometry2)) {
            throw new InvalidGeometryException("Geometry无效,可能为空");
        }

        // The result may be empty or of lower dimension, e.g. two polygons sharing one edge give a
        // LineString.
        return geometry1.intersection(geometry2);
    }

    /**
     * 求取两个几何图形的并集
     *
     * @param geometry1
     * @param geometry2
     * @return 结果几何图形
     */
    public static Geometry getUnionGeometry(Geometry geometry1, Geometry geometry2) {
        if (!checkIsGeometryValid(geometry1) || !checkIsGeometryValid(geometry2)) {
            throw new InvalidGeometryException("Geometry无效,可能为空");
        }

        // Overlapping areas merge into one polygon, and disjoint inputs give a MultiPolygon.
        return geometry1.union(geometry2);
    }

    /**
     * 求取两个几何图形的差分
     *
     * @param geometry1
     * @param geometry2
     * @return 结果几何图形
     */
    public static Geometry getDifferenceGeometry(Geometry geometry1, Geometry geometry2) {
        if (!checkIsGeometryValid(geometry1) || !checkIsGeometryValid(geometry2)) {
            throw new InvalidGeometryException("Geometry无效,可能为空");
        }

        // If the second geometry covers the first, the result is empty.
        return geometry1.difference(geometry2);
    }

    /**
     * 求取两个几何图形异或的结果（反向查并集后的剩余内容）
     *
     * @param geometry1
     * @param geometry2
     * @return 结果几何图形
     */
    public static Geometry getSymDifferenceGeometry(Geometry geometry1, Geometry geometry2) {
        if (!checkIsGeometryValid(geometry1) || !checkIsGeometryValid(geometry2)) {
            throw new InvalidGeometryException("Geometry无效,可能为空");
        }

        // Equivalent to the union minus the intersection of the two inputs.
        return geometry1.symDifference(geometry2);
    }

    /**
     * 切割多边形
     * geojson
     *
     * @param geojsonMultiLine
     * @param geojsonPolygon
     * @return
     */
    public static String getSplitPolygonGeoJson(String geojsonMultiLine, String geojsonPolygon) {
        if (!checkIsGeometryGeoJson(geojsonMultiLine) || !checkIsGeometryGeoJson(geojsonPolygon)) {
            throw new InvalidParameterException("非标准图形GeoJson，应仅包含type和coordinates的键");
        }

        // The split result goes to geometryToGeoJson directly, without the WKT step. It is null
        // when the inputs are not a single LineString and a single Polygon.
        return SncqConvertUtils.geometryToGeoJson(getSplitPolygonGeometry(SncqConvertUtils.geoJsonToGeometry(geojsonMultiLine), SncqConvertUtils.geoJsonToGeometry(geojsonPolygon)));
    }

    /**
     * 切割多边形
     *
     * @param geometryLine 线
     * @param geometryPolygon 面
     * @return
     */
    public static Geometry getSplitPolygonGeometry(Geometry geometryLine, Geometry geometryPolygon) {
        if (!checkIsGeometryValid(geometryLine) || !checkIsGeometryValid(geometryPolygon)) {
            throw new InvalidGeometryException("Geometry无效,可能为空");
        }

        // Only a single LineString and a single Polygon are handled. MultiLineString, MultiPolygon
        // or other combinations skip to the null return.
        if (geometryLine instanceof LineString && geometryPolygon instanceof Polygon) {
            try {
                // 获取多边形的边界
                Geometry polygonBoundaries = geometryPolygon.getBoundary();

                // 合并边界与线段
                Geometry mergedLines = polygonBoundaries.union(geometryLine);

                // 再次反向生成多边形
                Geometry polygons = polygonalize(mergedLines);

                // The union above nodes the boundary and the cutting line at every crossing, which
                // the polygonizer needs to form closed faces.
                List<Polygon> resultList = new ArrayList<>();
                // Polygonizing can also produce faces outside the polygon or inside its holes, so
                // each face is filtered below.
                for (int i = 0; i < polygons.getNumGeometries(); i++) {
                    // The cast holds because polygonalize builds its collection only from Polygon
                    // elements.
                    Polygon polygon = (Polygon) polygons.getGeometryN(i);
                    // An interior point always lies inside its face. A face filling a hole of the
                    // original, for example, has its interior point in the hole and is dropped.
                    if (geometryPolygon.contains(polygon.getInteriorPoint())) {
                        resultList.add(polygon);
                    }
                }
                // The original polygon's factory keeps the pieces on the same precision model and
                // SRID.
                GeometryFactory gFactory = geometryPolygon.getFactory();
                // Returns a GeometryCollection rather than a MultiPolygon. A line that never
                // crosses the polygon yields just the one original face.
                return gFactory.createGeometryCollection(GeometryFactory.toGeometryArray(resultList));
            } catch (Exception e) {
                // Any JTS failure during overlay or polygonizing is printed and the method falls
                // through to return null.
                e.printStackTrace();
            }
        }
        // Null signals both unsupported input types and a failed split.
        return null;

    }

    /**
     * 反向生成多边形
     *
     * @param geom
     * @return
     */
    private static Geometry polygonalize(Geometry geom) {
        // Collects every LineString component, so a union result that is a MultiLineString is
        // broken into its parts.
        @SuppressWarnings("unchecked")
        List<LineString> lines = LineStringExtracter.getLines(geom);
        Polygonizer polygonizer = new Polygonizer();
        polygonizer.add(lines);
        // Only edges forming closed rings yield polygons. Dangling line ends beyond the boundary
        // contribute nothing.
        Collection polys = polygonizer.getPolygons();
        Polygon[] polyArray = GeometryFactory.toPolygonArray(polys);
        // The input's factory keeps the output on the same precision model and SRID.
        GeometryFactory geometryFactory = geom.getFactory();
        return geometryFactory.createGeometryCollection(polyArray);
    }

    /**
     * 判断是否为标准图形GeoJson
     *
     * @param geoJSon
     * @return
     */
    public static boolean checkIsGeometryGeoJson(String geoJSon) {
        try {
            // Malformed JSON throws inside the try, is printed, and yields false. Only the
            // presence of both keys is checked, so other keys do not cause rejection.
            JSONObject jsonObject = new JSONObject(geoJSon);
            if (jsonObject.has(KEY_TYPE) && jsonObject.has(KEY_COORDINATES)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 判断是否是合法的Geometry
     *
     * @param geometry
     * @return
     */
    private static boolean checkIsGeometryValid(Geometry geometry) {
        // The null check comes first so the later calls cannot dereference null. isValid rejects
        // shapes such as a self-intersecting bow-tie polygon.
        return geometry != null && !geometry.isEmpty() && geometry.isValid();
    }

    /**
     * Demonstrates type detection, WKT-to-GeoJSON conversion and polygon splitting on sample
     * lon/lat geometries.
     */
    public static void main(String[] args) throws Exception {

        // Each WKT string is parsed into the JTS subtype matching its keyword.
        Geometry pointWkt = SncqConvertUtils.wktToGeometry("POINT(116.357457061505 39.9489997708725)");
        Geometry lineWkt = SncqConvertUtils.wktToGeometry("LINESTRING (116.09823703765869 39.93934000575588, 116.09920263290405 39.938245930772986, 116.0998249053955 39.93841868061742, 116.09894514083864 39.9398006636735, 116.09898805618286 39.93975953362835)");
        Geometry polygonWkt = SncqConvertUtils.wktToGeometry("POLYGON((116.098210588059 39.9388766696523,116.098759908816 39.9393676437241,116.09884 39.939282,116.099655 39.939548,116.099912886664 39.939201053377,116.098804687371 39.9382823282445,116.098291 39.938831,116.098237 39.938849,116.098210588059 39.9388766696523))");
        Geometry multiPolygonWkt = SncqConvertUtils.wktToGeometry("MULTIPOLYGON(((116.360565 39.945594,116.360474 39.945565,116.360332 39.94552,116.359859 39.945308,116.359821 39.945291,116.359767 39.945273,116.359052 39.945038,116.358928 39.944997,116.358852 39.944972,116.358619 39.944895,116.358431 39.944846,116.358387 39.944834,116.358138 39.944768,116.358073 39.944751,116.357892 39.944703,116.357677 39.944647,116.357455 39.944589,116.356755 39.94439,116.356182 39.944239,116.355883 39.944762,116.355797 39.94486,116.354217 39.946358,116.354052 39.946505,116.355274 39.947007,116.355375 39.947049,116.355424 39.947069,116.355476 39.94709,116.355632 39.947174,116.356308 39.947536,116.356476 39.947603,116.356606 39.947665,116.356703 39.947711,116.356751 39.947734,116.356756 39.947736,116.356809 39.947762,116.357138 39.947919,116.357485 39.948085,116.357503 39.948092,116.357612 39.948138,116.357923 39.948269,116.357948 39.948279,116.358241 39.948402,116.358454 39.948488,116.358576 39.948533,116.358713 39.948584,116.358769 39.948605,116.359207 39.948766,116.359487 39.94887,116.359684 39.948938,116.359744 39.948959,116.359843 39.948992,116.360476 39.949166,116.361108 39.949339,116.361299 39.949391,116.361693 39.949566,116.362007 39.949572,116.362088 39.949576,116.362402 39.949593,116.36256 39.949596,116.362866 39.94965,116.363059 39.949712,116.365118 39.949646,116.365505 39.949617,116.365677 39.947694,116.365414 39.947646,116.365434 39.947243,116.364949 39.947133,116.364613 39.947034,116.362972 39.946554,116.362744 39.946487,116.362362 39.946376,116.362339 39.946369,116.362217 39.946314,116.3622 39.946306,116.362151 39.946284,116.362014 39.946247,116.361656 39.946076,116.361386 39.945948,116.360961 39.945746,116.360796 39.945667,116.360565 39.945594)))");

        // These ten checks print true, false, false, true, false, false, true, false, false, true
        // in order.
        System.out.println(pointWkt instanceof Point);
        System.out.println(pointWkt instanceof LineString);
        System.out.println(pointWkt instanceof Polygon);
        System.out.println(lineWkt instanceof LineString);
        System.out.println(lineWkt instanceof Point);
        System.out.println(lineWkt instanceof Polygon);
        System.out.println(polygonWkt instanceof Polygon);
        System.out.println(polygonWkt instanceof Point);
        System.out.println(polygonWkt instanceof LineString);
        System.out.println(multiPolygonWkt instanceof MultiPolygon);

        // Prints GeoJSON for the same line and polygon used above, showing the conversion path the
        // overlay methods rely on.
        System.out.println(SncqConvertUtils.wktToGeoJson("LINESTRING (116.09823703765869 39.93934000575588, 116.09920263290405 39.938245930772986, 116.0998249053955 39.93841868061742, 116.09894514083864 39.9398006636735, 116.09898805618286 39.93975953362835)"));
        System.out.println(SncqConvertUtils.wktToGeoJson("POLYGON((116.098210588059 39.9388766696523,116.098759908816 39.9393676437241,116.09884 39.939282,116.099655 39.939548,116.099912886664 39.939201053377,116.098804687371 39.9382823282445,116.098291 39.938831,116.098237 39.938849,116.098210588059 39.9388766696523))"));

        // Splits the sample polygon by the sample line and prints the resulting collection, or
        // null if splitting failed.
        System.out.println(getSplitPolygonGeometry(lineWkt, polygonWkt));
    }

}
