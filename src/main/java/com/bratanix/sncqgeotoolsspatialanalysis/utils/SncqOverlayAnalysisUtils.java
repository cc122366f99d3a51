/*
 * Intersects two GeoJSON FeatureCollections feature by feature and returns a FeatureCollection of
 * the intersection areas. Each layer is parsed into parallel lists of properties text and geometry
 * text. Every left-right pair whose geometry text differs is converted to JTS geometries and
 * intersected through SncqSpatialAnalysisUtils, and a result is kept only if it is non-empty,
 * valid and not already found. Each kept result gets the properties of both features, with keys
 * suffixed _1 and _2, plus a sncq_area value formatted to two decimals, and is assembled into the
 * output with org.json. Null is returned when an input is empty, has no features or yields no
 * intersections.
 */
package com.bratanix.sncqgeotoolsspatialanalysis.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.locationtech.jts.geom.Geometry;

/**
 * Description:
 * 叠加分析工具类
 */

public class SncqOverlayAnalysisUtils {
    private static final String TAG = "SncqOverlayAnalysisUtil";
    private static final String KEY_FEATURES = "features";
    private static final String KEY_GEOMETRY = "geometry";
    private static final String KEY_PROPERTIES = "properties";
    private static final String VALUE_FEATURE_COLLECTION = "FeatureCollection";
    private static final String VALUE_FEATURE = "Feature";
    private static final String KEY_TYPE = "type";
    /**
     * Property key under which the formatted area of each intersection is stored.
     */
    private static final String KEY_SNCQ_AREA = "sncq_area";

    /**
     * 返回两个图层中叠加相交部分的所有几何体和属性数据生成的GeoJson字符串（FeatureCollection属性）
     *
     * @param leftLayerJson  原始图层
     * @param rightLayerJson 叠加图层
     * @return 两个图层中叠加相交部分的所有几何体和属性数据生成的GeoJson字符串（FeatureCollection属性）
     */
    public static String getOverlayAnalysisIntersectionFeatureCollectionGeoJson(String leftLayerJson, String rightLayerJson) {
        // Either layer being null or empty ends the analysis at once.
        if (TextUtils.isEmpty(leftLayerJson) || TextUtils.isEmpty(rightLayerJson)) {
            return null;
        }
        // 从左图层的FeatureCollection属性中获取属性集合和几何体的集合
        List<List<String>> listLeft = getPropertiesAndGeometryListFromGeoJson(leftLayerJson);
        // 从右图层的FeatureCollection属性中获取属性集合和几何体的集合
        List<List<String>> listRight = getPropertiesAndGeometryListFromGeoJson(rightLayerJson);

        // An empty list means the text was not a FeatureCollection with a features member, the
        // features were null, or the JSON failed to parse.
        if (listLeft.isEmpty() || listRight.isEmpty()) {
            return null;
        }

        // Index 0 holds the properties and index 1 the geometries, as built by
        // getPropertiesAndGeometryListFromGeoJson. Pairing them by index holds only when every
        // feature has a geometry member.
        List<String> plList_Left = listLeft.get(0); //属性集合_left
        List<String> grList_Left = listLeft.get(1);//几何体集合_left

        List<String> plList_Right = listRight.get(0);//属性集合_right
        List<String> grList_Right = listRight.get(1);//几何体集合_right

        // 存放取交集后的几何体的集合
        List<Geometry> geometryList = new ArrayList<>();
        // 存放取交集后的几何体生成的GeoJson的集合
        List<String> geoJsonList = new ArrayList<>();
        // 存放取交集后的几何体生成的GeoJson的属性的集合
        List<String> properties = new ArrayList<>();

        // Every left feature is tested against every right feature, so the work grows with the
        // product of the two feature counts.
        for (int i = 0; i < grList_Left.size(); i++) {
            String grStr_left = grList_Left.get(i);
            String plStr_left = plList_Left.get(i);
            for (int j = 0; j < grList_Right.size(); j++) {
                String grStr_right = grList_Right.get(j);
                String plStr_right = plList_Right.get(j);
                // Pairs with identical geometry text are skipped. The comparison is on the
                // strings, so the same shape written with different formatting is still
                // intersected.
                if (grStr_left.equals(grStr_right)) {
                    continue;
                }
                // 1、grStr_left和grStr_right两个GeoJson转换为Geometry
                Geometry geo_right = SncqConvertUtils.geoJsonToGeometry(grStr_right);
                Geometry geo_left = SncqConvertUtils.geoJsonToGeometry(grStr_left);

                // A failed parse gives null. Empty or invalid geometries, such as
                // self-intersecting polygons, are skipped without a message.
                if (geo_right == null || geo_right.isEmpty() || !geo_right.isValid()) {
                    continue;
                }

                if (geo_left == null || geo_left.isEmpty() || !geo_left.isValid()) {
                    continue;
                }
                // 2.1、得到相交区域的geometry
                Geometry geoResult = SncqSpatialAnalysisUtils.getIntersectionGeometry(geo_left, geo_right);
                // 2.2、判断相交区域Geometry是否为空
                if (geoResult.isEmpty() || !geoResult.isValid()) {
                    continue;
                }
                // 3、遍历geometryList集合，判断相交区域Geometry是否和之前添加的Geometry相等
                boolean isLegal = true;
                // Geometry.equals(Geometry) is JTS topological equality, so the same region with
                // its ring starting at another vertex counts as a duplicate. Only the properties
                // of the first pair that produced a region are kept.
                for (Geometry geometry : geometryList) {
                    if (geometry.equals(geoResult)) {
                        isLegal = false;
                        break;
                    }
                }

                // 4、判断geometryList集合中是否有相同的Geometry,没有则将其添加到集合中
                if (isLegal && !geometryList.contains(geoResult)) {
                    geometryList.add(geoResult);
                    // 5、得到相交区域的GeoJson
                    String geoResultJson = SncqConvertUtils.geometryToGeoJson(geoResult);
                    // 6、得到相交区域的属性的集合
                    JSONObject geoResultPro = mergePropertiesGeoJson(plStr_left, plStr_right);
                    // 添加面积到properties中
                    JSONObject jsonObjectGeoPro = addPolygonCustomPropertiesToJsonObject(geoResultPro, geoResult);

                    // Both lists are appended together so that index i in geoJsonList matches
                    // index i in properties.
                    geoJsonList.add(geoResultJson);
                    properties.add(jsonObjectGeoPro.toString());
                }

            }
        }
        // The two lists grow together, so they are either both empty or both filled.
        if (geoJsonList.isEmpty() && properties.isEmpty()) {
            return null;
        }
        return generateFeatureCollectionGeoJson(geoJsonList, properties);
    }

    /**
     * 给相交区域的属性集合JsonObject添加面积
     *
     * @param jsonObject 属性集合JsonObject
     * @param geometry   相交区域
     * @return 属性+面积
     */
    private static JSONObject addPolygonCustomPropertiesToJsonObject(JSONObject jsonObject, Geometry geometry) {
        try {
            // The area is computed by SncqSpatialAnalysisUtils from the GeoJSON text of the
            // intersection, in whatever unit that method returns.
            double area = SncqSpatialAnalysisUtils.getAreaForPolygonOrMultiPolygonByTurf(SncqConvertUtils.geometryToGeoJson(geometry));
            // The area is stored as a string with two decimals in the default locale, so 1234.567
            // becomes "1234.57", or "1234,57" in a locale that uses a decimal comma.
            jsonObject.put(KEY_SNCQ_AREA, String.format(Locale.getDefault(), "%.2f", area));

        } catch (Exception e) {
            // On failure the property is left out, and the same object is still returned.
            e.printStackTrace();
            Log.e(TAG, "addCustomPropertiesToJsonObject:出错了");
        }

        return jsonObject;

    }

    /**
     * 返回两个几何体相交区域生成的GeoJson字符串（Geometry的属性）
     *
     * @param leftLayerJson  第一个几何体的GeoJson
     * @param rightLayerJson 第二个几何体的GeoJson
     * @return 两个几何体相交区域生成的GeoJson字符串（Geometry的属性）
     */
    public static String getOverlayAnalysisIntersectionGeometryGeoJson(String leftLayerJson, String rightLayerJson) {
        // Delegates directly; this method does no FeatureCollection handling.
        return SncqSpatialAnalysisUtils.getIntersectionGeoJson(leftLayerJson, rightLayerJson);
    }

    /**
     * 通过{@link List<String> geoJsonList}和{@link List<String> propertiesList}数据集二合一
     * 返回符合规范的FeatureCollection的GeoJson的字符串
     *
     * @param geoJsonList   几何体集合
     * @param propertiesList 属性集合
     * @return 符合规范的FeatureCollection的GeoJson的字符串
     */
    private static String generateFeatureCollectionGeoJson(List<String> geoJsonList, List<String> propertiesList) {
        // Any failure to parse a geometry or properties string makes the whole result null, not a
        // partial collection.
        try {
            // 1、把生成的GeoJson的数据转换数Feature的数据类型
            // 2、获取一个存放Feature类型数据的集合
            JSONArray jsonArray = new JSONArray();
            // 3、把所有 Feature类型数据集合放到FeatureCollection类型数据中
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(KEY_TYPE, VALUE_FEATURE_COLLECTION);
            for (int i = 0; i < geoJsonList.size(); i++) {
                String geoJson = geoJsonList.get(i);
                // propertiesList must be at least as long as geoJsonList, because both are read by
                // the same index.
                String properties = propertiesList.get(i);

                JSONObject object = new JSONObject();

                object.put(KEY_TYPE, VALUE_FEATURE);
                // geometry:geoJson
                // properties:交集区域的属性集合
                // 现在的工作就是把geometry：geoJson添加到object里面
                JSONObject geoJsonToObject = new JSONObject(properties);
                // The properties text is parsed into an object so that it is nested as JSON and
                // not stored as a quoted string.
                object.put(KEY_PROPERTIES, geoJsonToObject);

                // The geometry is nested as an object for the same reason, so the output is a
                // standard Feature.
                JSONObject geoObject = new JSONObject(geoJson);
                object.put(KEY_GEOMETRY, geoObject);

                jsonArray.put(object);
            }
            jsonObject.put(KEY_FEATURES, jsonArray);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 合并属性
     *
     * @param geoJsonS 多个需要合并的属性集合
     * @return 合并后的属性的jsonObject集合
     */
    private static JSONObject mergePropertiesGeoJson(String... geoJsonS) {
        // Later arguments are merged into the same object as earlier ones.
        JSONObject jsonObject = new JSONObject();
        try {
            for (int j = 0; j < geoJsonS.length; j++) {
                String geoJson = geoJsonS[j];
                JSONObject geoJsonToObject = new JSONObject(geoJson);
                for (Iterator it = geoJsonToObject.keys(); it.hasNext(); ) {
                    String s = (String) it.next();
                    Object value = geoJsonToObject.get(s);
                    // Each key gets the 1-based position of its source so the two layers cannot
                    // overwrite each other; "name" from the left becomes "name_1" and from the
                    // right becomes "name_2".
                    jsonObject.put(s + "_" + (j + 1), value);
                }
            }

        } catch (Exception e) {
            // On error the keys already merged from earlier arguments are kept in the returned
            // object.
            Log.e(TAG, "mergePropertiesGeoJson：出错了");
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * 从FeatureCollection的GeoJson字符串中获取geometry和properties集合
     *
     * @param geoJson FeatureCollection的GeoJson字符串数据
     * @return 存储所有的geometry和properties的集合
     */
    private static List<List<String>> getPropertiesAndGeometryListFromGeoJson(String geoJson) {
        // Returns either an empty list or exactly two lists: properties at index 0 and geometries
        // at index 1.
        List<List<String>> list = new ArrayList<>();
        if (TextUtils.isEmpty(geoJson)) {
            return list;
        }
        // A cheap substring check rejects text that clearly is not a FeatureCollection before any
        // JSON parsing.
        if (!(geoJson.contains(VALUE_FEATURE_COLLECTION) && geoJson.contains(KEY_FEATURES))) {
            return list;
        }
        try {
            JSONObject jsonObject = new JSONObject(geoJson);
            // A null or missing features member leaves the result empty.
            if (!jsonObject.isNull(KEY_FEATURES)) {
                // 1、存放geometry的集合
                List<String> geometryList = new ArrayList<>();
                // 2、存放properties的集合
                List<String> propertiesList = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray(KEY_FEATURES);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    if (!object.isNull(KEY_PROPERTIES)) {
                        // getString returns the JSON text of the properties object, which the
                        // merge step later parses again.
                        propertiesList.add(object.getString(KEY_PROPERTIES));
                    } else {
                        // Missing or null properties become "{}" so that the merge still parses
                        // and adds no keys.
                        propertiesList.add("{}");
                    }

                    if (!object.isNull(KEY_GEOMETRY)) {
                        geometryList.add(object.getString(KEY_GEOMETRY));
                    }
                }
                list.add(propertiesList);
                list.add(geometryList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Partial results are dropped on a JSON error, so the caller sees the same empty list
            // as for non-collection input.
            list.clear();
        }
        return list;
    }

}
