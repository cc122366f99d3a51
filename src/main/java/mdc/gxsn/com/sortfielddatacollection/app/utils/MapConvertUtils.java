/*
 * Converts between Mapbox GeoJSON Points and map LatLng values, and pulls every coordinate out of
 * a GeoJSON string. The two list converters map items one to one and keep their order.
 * getAllLatLngListFromGeoJson picks a parser by looking for a substring, then passes the parsed
 * geometry to addGeometryLatLngs. That method recurses through geometry collections and hands
 * coordinate containers to addCoordinates, which flattens nested coordinate lists down to single
 * Points. Every point is appended to one shared result list, so the output follows the order of
 * the document.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import android.text.TextUtils;

import com.mapbox.geojson.CoordinateContainer;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.GeometryCollection;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.gson.GeometryGeoJson;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图坐标转换：GeoJson的Point与地图LatLng互转
 */
public class MapConvertUtils {

    public static List<LatLng> pointListToLatlngList(List<Point> pointList) {
        List<LatLng> latLngList = new ArrayList<>();
        for (Point point : pointList) {
            // Point keeps longitude first but the LatLng constructor takes latitude first, so the
            // order is swapped here; Point (116.3, 39.9) becomes LatLng (39.9, 116.3).
            latLngList.add(new LatLng(point.latitude(), point.longitude()));
        }
        return latLngList;
    }

    public static List<Point> latlngListToPointList(List<LatLng> latLngList) {
        List<Point> pointList = new ArrayList<>();
        for (LatLng latLng : latLngList) {
            // Point.fromLngLat takes longitude first, so this is the reverse of the swap above.
            pointList.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
        }
        return pointList;
    }

    /**
     * 获取GeoJson（FeatureCollection、Feature或任一几何）中的所有坐标点
     *
     * @return 坐标点集合，为空或解析失败时返回空集合
     */
    public static List<LatLng> getAllLatLngListFromGeoJson(String geoJson) {
        List<LatLng> latLngList = new ArrayList<>();
        // Null or empty input returns the empty list without trying to parse.
        if (TextUtils.isEmpty(geoJson)) {
            return latLngList;
        }
        try {
            // "FeatureCollection"需先判断，因其也包含"Feature"
            if (geoJson.contains("FeatureCollection")) {
                for (Feature feature : FeatureCollection.fromJson(geoJson).features()) {
                    addGeometryLatLngs(feature.geometry(), latLngList);
                }
            } else if (geoJson.contains("Feature")) {
                addGeometryLatLngs(Feature.fromJson(geoJson).geometry(), latLngList);
            } else {
                addGeometryLatLngs(GeometryGeoJson.fromJson(geoJson), latLngList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLngList;
    }

    private static void addGeometryLatLngs(Geometry geometry, List<LatLng> latLngList) {
        // A Feature without geometry passes null here, which matches no branch and adds nothing.
        if (geometry instanceof GeometryCollection) {
            for (Geometry child : ((GeometryCollection) geometry).geometries()) {
                addGeometryLatLngs(child, latLngList);
            }
        } else if (geometry instanceof Point) {
            addCoordinates(geometry, latLngList);
        } else if (geometry instanceof CoordinateContainer) {
            addCoordinates(((CoordinateContainer<?>) geometry).coordinates(), latLngList);
        }
    }

    //坐标按层级嵌套（线：点集合，面：环的集合，多面：面的集合），逐层展开到点
    private static void addCoordinates(Object coordinates, List<LatLng> latLngList) {
        // Entries that are neither Point nor List, such as Doubles, are ignored. A Polygon's
        // List<List<Point>> unwraps two levels, and a closed ring of 5 positions yields 5 LatLngs,
        // including the repeated closing point.
        if (coordinates instanceof Point) {
            Point point = (Point) coordinates;
            latLngList.add(new LatLng(point.latitude(), point.longitude()));
        } else if (coordinates instanceof List) {
            for (Object child : (List<?>) coordinates) {
                addCoordinates(child, latLngList);
            }
        }
    }
}
