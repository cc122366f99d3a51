/*
 * Labels each polygon of a MultiPolygon GeoJSON with its number, perimeter in meters and area in
 * square meters, placed at a point computed from its outer ring. Symbols are created through a
 * SymbolManager bound to one map view, map and style, and are kept in a list so that deleteAll can
 * remove them. Each addOrReplace call first deletes the previous labels.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.layer;

import android.text.TextUtils;

import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.utils.MapboxSpatialUtils;
import com.mapbox.turf.TurfConstants;
import com.mapbox.turf.TurfMeasurement;

import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.app.utils.MapConvertUtils;

/**
 * 在地图上绘制 面要素中，面的长度和面积Symbol
 * <p>
 */
public class DrawMultiPolygonLengthAndAreaSymbolHelper {

    private SymbolManager mSymbolManager;
    /**
     * Holds only the symbols this helper created, so deleteAll removes nothing else from the
     * manager.
     */
    private List<Symbol> mPolygonCenterSymbolList = new ArrayList<>();   //已添加的面周长和面积Symbol

    public DrawMultiPolygonLengthAndAreaSymbolHelper(MapView mapView, MapboxMap mapboxMap, Style style) {
        this.mSymbolManager = new SymbolManager(mapView, mapboxMap, style);
    }

    /**
     * 删除所有添加的Symbol
     */
    public void deleteAll() {
        mSymbolManager.delete(mPolygonCenterSymbolList);
        mPolygonCenterSymbolList.clear();
    }

    /**
     * 添加或者替换所有面的中心点和周长、面积等 Symbol
     *
     * @param multiPolygonGeoJson
     *
     */
    public void addOrReplaceMultiPolygonLengthAndAreaSymbols(String multiPolygonGeoJson) {
        // Old labels are removed before any check, so an empty or non-matching string leaves the
        // map without labels.
        deleteAll();
        if (TextUtils.isEmpty(multiPolygonGeoJson)) {
            return;
        }
        // A quick text check on the type name; strings without it are not parsed.
        if (!multiPolygonGeoJson.contains("MultiPolygon")) {
            return;
        }
        MultiPolygon multiPolygon = MultiPolygon.fromJson(multiPolygonGeoJson);
        if (multiPolygon == null) {
            return;
        }
        List<Polygon> polygonList = multiPolygon.polygons();
        for (int i = 0; i < polygonList.size(); i++) {
            Polygon polygon = polygonList.get(i);
            // Only the outer ring (index 0) positions the label; holes play no part in it.
            List<Point> linePointList = polygon.coordinates().get(0);
            List<LatLng> latLngList = MapConvertUtils.pointListToLatlngList(linePointList);
            LatLng latLngCenterOfPolygon = MapboxSpatialUtils.centerByTurf(latLngList);

            // Turf sums the lengths of all rings, holes included, in meters, and the result is
            // truncated to an int.
            int perimeter = (int) TurfMeasurement.length(polygon, TurfConstants.UNIT_METERS);
            // Area in square meters, also truncated: 1500.7 becomes 1500.
            int area = (int) TurfMeasurement.area(polygon);
            // For the first polygon the text is 面1, followed by 周长 and 面积 on separate lines.
            String polygonText = "面" + (i + 1) + "：\n" +
                    "周长：" + perimeter + "米\n" +
                    "面积：" + area + "平方米";

            SymbolOptions symbolOption = new SymbolOptions()
                    .withTextFont(new String[]{"WenQuanYi Micro Hei Mono"})
                    .withTextSize(11f)
                    .withTextColor("#ff0000")
                    .withTextHaloColor("#ffffff")
                    .withTextHaloWidth(2f)
                    .withTextOffset(new Float[]{0f, 2f})
                    .withLatLng(latLngCenterOfPolygon)
                    .withTextField(polygonText);

            // Recorded so that the next replace or deleteAll removes it.
            Symbol newSymbol = mSymbolManager.create(symbolOption);
            mPolygonCenterSymbolList.add(newSymbol);

        }
    }


}
