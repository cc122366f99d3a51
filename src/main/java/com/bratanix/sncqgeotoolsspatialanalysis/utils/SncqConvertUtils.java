/*
 * Converts between [longitude, latitude] coordinate lists, SncqLatlng objects, WKT text, JTS
 * Geometry objects and GeoJSON strings. The list converters swap the axis order: they read index 0
 * as longitude and index 1 as latitude, and build SncqLatlng with index 1 first. The WKT, GeoJSON
 * and Geometry methods use JTS WKTReader and GeoTools GeometryJSON with 13 decimals, and several
 * of them print the stack trace and return null on failure. The SncqLatlng-to-GeoJSON methods wrap
 * coordinates in bean objects and serialize them with one shared Gson. The reverse methods first
 * do a substring check on the type name and return null on empty, mismatched or unparsable text.
 */
package com.bratanix.sncqgeotoolsspatialanalysis.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bratanix.sncqgeotoolsspatialanalysis.bean.GeoLineStringBean;
import com.bratanix.sncqgeotoolsspatialanalysis.bean.GeoPointBean;
import com.bratanix.sncqgeotoolsspatialanalysis.bean.GeoPolygonBean;
import com.bratanix.sncqgeotoolsspatialanalysis.bean.SncqLatlng;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.geotools.geojson.geom.GeometryJSON;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.WKTReader;

/**
 * Description:
 * 各数据转换的工具类
 */

public class SncqConvertUtils {

    /**
     * One Gson instance is reused by every bean serialization and parse in this class.
     */
    private static Gson mGson = new Gson();

    /**
     * 将数组形式的坐标转换成SncqLatlng(Point)
     *
     * @param coordinate 数组形式的坐标
     * @return SncqLatlng(Point)
     */
    public static SncqLatlng pointCoordinate2SncqLatlng(List<Double> coordinate) {
        // Index 1 becomes the first constructor argument and index 0 the second, so [116.35,
        // 39.94] yields latitude 39.94 and longitude 116.35. A list with fewer than two elements
        // throws IndexOutOfBoundsException.
        return new SncqLatlng(coordinate.get(1), coordinate.get(0));
    }

    /**
     * 将SncqLatlng(Point)转换成数组形式的坐标
     *
     * @param latlng SncqLatlng(Point)
     * @return List<Double>
     */
    public static List<Double> pointSncqLatlng2Coordinate(SncqLatlng latlng) {
        // Longitude is written first, then latitude, which is the GeoJSON position order and the
        // inverse of pointCoordinate2SncqLatlng.
        List<Double> coordinate = new ArrayList<>();
        coordinate.add(latlng.getLongitude());
        coordinate.add(latlng.getLatitude());
        return coordinate;
    }

    /**
     * 将LineString的数组形式的坐标集合转换成多个SncqLatlng(Point)集合
     *
     * @param coordinates LineString的数组形式的坐标集合
     * @return 多个SncqLatlng(Point)集合
     */
    public static List<SncqLatlng> lineStringCoordinate2LineSncqLatlngList(List<List<Double>> coordinates) {
        // Each position is mapped in order. An empty input gives an empty list, and elements after
        // index 1, such as an altitude, are ignored.
        List<SncqLatlng> latlngs = new ArrayList<>();
        for (List<Double> coordinate : coordinates) {
            SncqLatlng n = new SncqLatlng(coordinate.get(1), coordinate.get(0));
            latlngs.add(n);
        }
        return latlngs;
    }

    /**
     * 将多个SncqLatlng(Point)集合转换成LineString的数组形式的坐标集合
     *
     * @param latlngs 多个SncqLatlng(Point)集合
     * @return LineString的数组形式的坐标集合
     */
    public static List<List<Double>> lineStringSncqLatlngList2Coordinate(List<SncqLatlng> latlngs) {
        // Builds one [longitude, latitude] pair per point, keeping the input order. This is the
        // inverse of lineStringCoordinate2LineSncqLatlngList.
        List<List<Double>> coordinates = new ArrayList<>();
        for (SncqLatlng latlng : latlngs) {
            List<Double> coordinate = new ArrayList<>();
            coordinate.add(latlng.getLongitude());
            coordinate.add(latlng.getLatitude());
            coordinates.add(coordinate);
        }
        return coordinates;
    }

    /**
     * 将Polygon的数组形式的坐标集合转换成多个SncqLatlng(Point)集合
     *
     * @param coordinates Polygon的数组形式的坐标集合
     * @return 多个SncqLatlng(Point)集合
     */
    public static List<SncqLatlng> polygonCoordinate2SncqLatlngList(List<List<List<Double>>> coordinates) {
        List<SncqLatlng> latlngs = new ArrayList<>();

        // An empty polygon returns an empty list instead of failing on get(0).
        if (coordinates.size() == 0) {
            return latlngs;
        }
        // Only the first ring, which is the outer ring in GeoJSON, is read, so holes are dropped.
        // The closing position is kept, so a closed ring of 5 positions gives 5 points with the
        // first equal to the last.
        List<List<Double>> coordinate = coordinates.get(0);
        for (List<Double> cd : coordinate) {
            SncqLatlng n = new SncqLatlng(cd.get(1), cd.get(0));
            latlngs.add(n);
        }
        return latlngs;
    }

    /**
     * 将多个SncqLatlng(Point)集合转换成Polygon的数组形式的坐标集合
     *
     * @param latlngs 多个SncqLatlng(Point)集合
     * @return Polygon的数组形式的坐标集合
     */
    public static List<List<List<Double>>> polygonSncqLatlngList2Coordinate(List<SncqLatlng> latlngs) {
        // All points go into a single ring, and the result always holds exactly one ring, which
        // may be empty. The ring is not closed here; polygonSncqLatlngList2GeoJson appends the
        // closing point.
        List<List<List<Double>>> coordinates = new ArrayList<>();
        List<List<Double>> coordinate = new ArrayList<>();
        for (SncqLatlng latlng : latlngs) {
            List<Double> cd = new ArrayList<>();
            cd.add(latlng.getLongitude());
            cd.add(latlng.getLatitude());
            coordinate.add(cd);
        }
        coordinates.add(coordinate);
        return coordinates;
    }

    /**
     * 转换多Polygon的数组坐标集合
     *
     * @param multiPolygon 多Polygon的数组坐标集合
     * @return 多个SncqLatlng(Point)集合
     */
    public static List<SncqLatlng> multiPolygonForZoomLatlngList(List<List<List<List<Double>>>> multiPolygon) {
        // Flattens every ring of every polygon into one list, holes and repeated closing points
        // included. For example, two polygons that each have one closed 5-position ring give 10
        // points.
        List<SncqLatlng> latlngList = new ArrayList<>();

        // MultiPolygon的坐标集合的层级结构：MultiPolygon->Polygon->polygon-Ring->coordinate->Longitude/Latitude
        for (List<List<List<Double>>> polygons : multiPolygon) {
            for (List<List<Double>> polygon : polygons) {
                for (List<Double> coordinate : polygon) {
                    double longitude = coordinate.get(0);
                    double latitude = coordinate.get(1);
                    latlngList.add(new SncqLatlng(latitude, longitude));
                }
            }
        }
        return latlngList;
    }

    /**
     * WKT转geoJson
     *
     * @param wkt wkt
     * @return 转换后的geoJson
     */
    public static String wktToGeoJson(String wkt) {
        String geoJson = null;
        try {
            // A malformed or null WKT string throws inside the try block and leaves geoJson as
            // null.
            Geometry geometry = new WKTReader().read(wkt);
            StringWriter writer = new StringWriter();
            // The argument 13 sets how many decimal places GeometryJSON writes for each
            // coordinate.
            GeometryJSON json = new GeometryJSON(13);
            json.write(geometry, writer);
            geoJson = writer.toString();
        } catch (Exception e) {
            // Failure is only printed, so callers must handle a null return.
            e.printStackTrace();
        }
        return geoJson;
    }

    /**
     * geoJson转WKT
     *
     * @param geoJson geoJson
     * @return 转换后的WKT
     */
    public static String geoJsonToWkt(String geoJson) {
        String wkt = null;
        try {
            // Only IOException is caught here, so runtime exceptions raised while reading
            // propagate to the caller.
            GeometryJSON json = new GeometryJSON(13);
            Geometry g = json.read(new StringReader(geoJson));
            wkt = g.toText();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return wkt;
    }

    /**
     * wkt转Geometry
     *
     * @param wkt WKT
     * @return 转换后的Geometry
     */
    public static Geometry wktToGeometry(String wkt) {
        Geometry geometry = null;
        try {
            // A new WKTReader is made on each call; a parse failure returns null.
            geometry = new WKTReader().read(wkt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return geometry;
    }

    /**
     * geoJson转Geometry
     *
     * @param geoJson geoJson
     * @return 转换后的Geometry
     */
    public static Geometry geoJsonToGeometry(String geoJson) {
        Geometry geometry = null;
        try {
            GeometryJSON json = new GeometryJSON(13);
            // Uses the same 13-decimal GeometryJSON as the other GeoJSON methods.
            geometry = json.read(new StringReader(geoJson));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return geometry;
    }

    /**
     * Geometry转WKT
     *
     * @param geometry 需要转换的Geometry
     * @return 转换后的wkt
     */
    public static String geometryToWkt(Geometry geometry) {
        String wkt = null;
        try {
            // A null geometry makes toText throw; the exception is caught and null is returned.
            wkt = geometry.toText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wkt;
    }

    /**
     * Geometry转GeoJson
     *
     * @param geometry 需要转换的Geometry
     * @return 转换后的GeoJson
     */
    public static String geometryToGeoJson(Geometry geometry) {
        String geoJson = null;
        try {
            // Goes through WKT text and parses it again, so the output comes from the 13-decimal
            // writer in wktToGeoJson, and a null from that method is passed through.
            geoJson = wktToGeoJson(geometry.toText());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return geoJson;
    }

    //--------------------------------------SncqLatlng与geoJson转换--------------------------------------

    /**
     * 将SncqLatlng(Point)转换为GeoJson
     *
     * @param latlng SncqLatlng(Point)
     * @return 转换后的GeoJson字符串
     */
    public static String pointSncqLatlng2GeoJson(SncqLatlng latlng) {
        // The coordinate is [longitude, latitude], wrapped with the type "Point" and serialized
        // with the shared Gson.
        List<Double> dataList = pointSncqLatlng2Coordinate(latlng);
        if (dataList.isEmpty()) {
            return null;
        }
        GeoPointBean geoPointBean = new GeoPointBean("Point", dataList);
        return mGson.toJson(geoPointBean);
    }

    /**
     * 将GeoJson转换为SncqLatlng(Point)
     *
     * @param geoJson 需要转换的GeoJson字符串
     * @return 转换后的 SncqLatlng(Point)
     */
    public static SncqLatlng pointGeoJson2SncqLatlng(String geoJson) {
        // Null or empty text returns null before any parsing.
        if (TextUtils.isEmpty(geoJson)) {
            return null;
        }
        // The type filter is a plain substring test on the whole text, not a parse of the type
        // member.
        if (!geoJson.contains("Point")) {
            return null;
        }
        try {
            GeoPointBean bean = mGson.fromJson(geoJson, GeoPointBean.class);
            // A bean without coordinates, or a short coordinate list, throws inside the try block
            // and returns null.
            return pointCoordinate2SncqLatlng(bean.getCoordinates());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将SncqLatlng集合(LineString)转换为GeoJson
     *
     * @param latlngs SncqLatlng集合(LineString)
     * @return 转换后的GeoJson字符串
     */
    public static String lineStringSncqLatlngList2GeoJson(List<SncqLatlng> latlngs) {
        // Points become [longitude, latitude] pairs in order. An empty input list makes the pair
        // list empty, and the method returns null.
        List<List<Double>> dataList = lineStringSncqLatlngList2Coordinate(latlngs);
        if (dataList.isEmpty()) {
            return null;
        }
        GeoLineStringBean geoLineStringBean = new GeoLineStringBean("LineString", dataList);
        return mGson.toJson(geoLineStringBean);
    }

    /**
     * 将GeoJson转换为SncqLatlng集合(LineString)
     *
     * @param geoJson 需要转换的GeoJson字符串
     * @return 转换后的 SncqLatlng集合(LineString)
     */
    public static List<SncqLatlng> lineStringGeoJson2SncqLatlngList(String geoJson) {
        if (TextUtils.isEmpty(geoJson)) {
            return null;
        }
        // Any text that contains "LineString" passes this substring check and goes on to Gson.
        if (!geoJson.contains("LineString")) {
            return null;
        }
        try {
            GeoLineStringBean bean = mGson.fromJson(geoJson, GeoLineStringBean.class);
            // Parse or conversion errors fall through to the catch block and return null.
            return lineStringCoordinate2LineSncqLatlngList(bean.getCoordinates());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将SncqLatlng集合(Polygon)转换为GeoJson
     *
     * @param latlngs SncqLatlng集合(Polygon)
     * @return 转换后的GeoJson字符串
     */
    public static String polygonSncqLatlngList2GeoJson(List<SncqLatlng> latlngs) {
        List<List<List<Double>>> dataList = polygonSncqLatlngList2Coordinate(latlngs);
        // The second check is needed because the coordinate builder always returns one ring; an
        // empty point list leaves that ring empty.
        if (dataList.isEmpty() || dataList.get(0).isEmpty()) {
            return null;
        }
        // 判断集合存在，确定需要获取Polygon的集合
        List<List<Double>> listR = dataList.get(0);
        // 获取集合里的第一条数据
        List<Double> listS = listR.get(0);
        // 判断集合里的第一条数据和最后一条数据
        if (!listS.equals(listR.get(listR.size() - 1))) {
            // Closes the ring when the first and last positions differ; for example A, B, C
            // becomes A, B, C, A. List equality compares the Double values, so only an exact
            // repeat counts as already closed.
            listR.add(listS);
            // 需要更新集合里的数据
            dataList.set(0, listR);
        }

        // The ring-closed coordinates are wrapped with the type "Polygon" and serialized with the
        // shared Gson.
        GeoPolygonBean geoPolygonBean = new GeoPolygonBean("Polygon", dataList);
        return mGson.toJson(geoPolygonBean);
    }

    /**
     * 将GeoJson转换为SncqLatlng集合(Polygon)
     *
     * @param geoJson 需要转换的GeoJson字符串
     * @return 转换后的 SncqLatlng集合(Polygon)
     */
    public static List<SncqLatlng> polygonGeoJson2SncqLatlngList(String geoJson) {
        if (TextUtils.isEmpty(geoJson)) {
            return null;
        }
        // Any text containing "Polygon" passes this check, and only the first ring of the parsed
        // coordinates is returned.
        if (!geoJson.contains("Polygon")) {
            return null;
        }
        try {
            // Gson errors, or a bean with null coordinates, are caught below and give null.
            GeoPolygonBean bean = mGson.fromJson(geoJson, GeoPolygonBean.class);
            return polygonCoordinate2SncqLatlngList(bean.getCoordinates());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Runs a round trip on a sample LineString: WKT to GeoJSON and Geometry, then back through
     * each converter, printing every result.
     */
    public static void main(String[] args) {
        String wkt = "LINESTRING (116.357457061505 39.9489997708725,116.358544291714 39.9476075562873,116.359273094389 39.9479189751695,116.359619574341 39.9475983968893,116.359058037864 39.9471953820633,116.359261146807 39.9465816958387,116.359954106711 39.9469389168507,116.360396167369 39.9466458125717,116.35952399366 39.9461053982544,116.359727102604 39.9457390132432,116.361268341053 39.9465633767667,116.361507292742 39.9454642231945,116.361507292742 39.9454642231945)";

        String s = SncqConvertUtils.wktToGeoJson(wkt);

        Geometry geometry = SncqConvertUtils.wktToGeometry(wkt);

        System.out.println(s);
        // If wktToGeometry returned null, this line throws NullPointerException.
        System.out.println(geometry.toText());

        System.out.println(SncqConvertUtils.geoJsonToWkt(s));

        System.out.println(SncqConvertUtils.geoJsonToGeometry(s).toText());

        System.out.println(SncqConvertUtils.geometryToWkt(geometry));
        System.out.println(SncqConvertUtils.geometryToGeoJson(geometry));
    }
}
