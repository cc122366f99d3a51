/*
 * Labels each line of a MultiLineString GeoJSON with its number and its length in meters, placed
 * at a point computed from that line's coordinates. Symbols are created through a SymbolManager
 * bound to one map view, map and style, and are kept in a list so that deleteAll can remove them.
 * Each addOrReplace call first deletes the previous labels.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.layer;

import android.text.TextUtils;

import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.Point;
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
 * 在地图上绘制 MultiLine 要素中，MultiLine的长度Symbol
 * <p>
 */
public class DrawMultiLineLengthSymbolHelper {

    private SymbolManager mSymbolManager;
    /**
     * Holds only the symbols this helper created, so deleteAll removes nothing else from the
     * manager.
     */
    private List<Symbol> mLineMiddleSymbolList = new ArrayList<>();   //已添加的线长度Symbol

    public DrawMultiLineLengthSymbolHelper(MapView mapView, MapboxMap mapboxMap, Style style) {
        this.mSymbolManager = new SymbolManager(mapView, mapboxMap, style);
    }

    /**
     * 删除所有添加的Symbol
     */
    public void deleteAll() {
        mSymbolManager.delete(mLineMiddleSymbolList);
        mLineMiddleSymbolList.clear();
    }

    /**
     * 添加或者替换所有line 的中心点和长度等 Symbol
     *
     * @param multiLineStringGeoJson
     *
     */
    public void addOrReplaceMultiLineLengthSymbols(String multiLineStringGeoJson) {
        // Old labels are removed before any check, so an empty or non-matching string leaves the
        // map without labels.
        deleteAll();
        if (TextUtils.isEmpty(multiLineStringGeoJson)) {
            return;
        }
        // A quick text check on the type name; strings without it are not parsed.
        if (!multiLineStringGeoJson.contains("MultiLineString")) {
            return;
        }
        MultiLineString multiLineString = MultiLineString.fromJson(multiLineStringGeoJson);
        if (multiLineString == null) {
            return;
        }
        List<LineString> lineStringList = multiLineString.lineStrings();
        for (int i = 0; i < lineStringList.size(); i++) {
            LineString lineString = lineStringList.get(i);
            List<Point> linePointList = lineString.coordinates();
            List<LatLng> latLngList = MapConvertUtils.pointListToLatlngList(linePointList);
            // The label anchor comes from MapboxSpatialUtils.centerByTurf applied to the line's
            // points.
            LatLng latLngCenterOfPolygon = MapboxSpatialUtils.centerByTurf(latLngList);

            // Turf length in meters, truncated to an int: 123.9 m becomes 123.
            int length = (int) TurfMeasurement.length(lineString, TurfConstants.UNIT_METERS);
            // For the second line (i = 1), the label reads 线2, then a line break, then 长度：123米.
            String lineText = "线" + (i + 1) + "：\n" +
                    "长度：" + length + "米";

            // Red text with a white halo of width 2, shifted 2 ems below the anchor.
            SymbolOptions symbolOption = new SymbolOptions()
                    .withTextFont(new String[]{"WenQuanYi Micro Hei Mono"})
                    .withTextSize(11f)
                    .withTextColor("#ff0000")
                    .withTextHaloColor("#ffffff")
                    .withTextHaloWidth(2f)
                    .withTextOffset(new Float[]{0f, 2f})
                    .withLatLng(latLngCenterOfPolygon)
                    .withTextField(lineText);

            // Recorded so that the next replace or deleteAll removes it.
            Symbol newSymbol = mSymbolManager.create(symbolOption);
            mLineMiddleSymbolList.add(newSymbol);

        }
    }


}
