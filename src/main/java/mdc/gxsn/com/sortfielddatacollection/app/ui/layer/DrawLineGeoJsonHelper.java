/*
 * Draws one GeoJSON string as a line layer on the map's current style, fed by a single GeoJSON
 * source with fixed ids. The caller sets the GeoJSON, then calls
 * addOrReplaceSourceAndAllLayersBelowLayer, which removes the previous source and layer before
 * adding new ones. moveMapCamera frames the same GeoJSON. The add and remove methods do nothing
 * while the map or its style is null.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.layer;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.app.utils.MapConvertUtils;

/**
 * 绑定 数据源 和 地图图层
 * <p>
 */
public class DrawLineGeoJsonHelper extends BaseLayerHelper {

    /**
     * Every instance uses these same ids, so adding from one instance removes what another
     * instance added to the same style.
     */
    private static final String SOURCE_ID_DRAW_LINE_GEOJSON = "SOURCE_ID_DRAW_LINE_GEOJSON";
    private static final String LAYER_ID_DRAW_LINE_GEOJSON_LINE = "LAYER_ID_DRAW_LINE_GEOJSON_LINE";

    /**
     * When null or empty, the add call only clears the previous line.
     */
    private String mDrawLineGeoJson;

    //是否为当前编辑的线，是的话用蓝色粗线，否则用绿色细线
    private final boolean mIsCurrentEditThis;

    public DrawLineGeoJsonHelper(Context context, MapboxMap mapboxMap, boolean isCurrentEditThis) {
        super(context, mapboxMap);
        this.mIsCurrentEditThis = isCurrentEditThis;
    }

    /**
     * 设置要绘制的线 GeoJson
     */
    public void setDrawLineGeoJson(String drawLineGeoJson) {
        this.mDrawLineGeoJson = drawLineGeoJson;
    }

    @Override
    public void addOrReplaceSourceAndAllLayersBelowLayer(String belowLayerId) {
        if (mMapboxMap == null) {
            return;
        }
        Style style = mMapboxMap.getStyle();
        if (style == null) {
            return;
        }
        // Removing first avoids adding a source or layer whose id is already in the style, and
        // clears the old line even when the new GeoJSON is empty.
        removeAllLayersAndSource();

        if (TextUtils.isEmpty(mDrawLineGeoJson)) {
            return;
        }

        Source drawGeoJsonSource = new GeoJsonSource(SOURCE_ID_DRAW_LINE_GEOJSON, mDrawLineGeoJson);
        style.addSource(drawGeoJsonSource);

        Layer drawLineGeoJsonLineLayer = null;
        // Other lines are drawn green at width 6, while the line being edited is drawn blue at
        // width 10.
        int color = Color.GREEN;
        float lineWeight = 6;
        if (mIsCurrentEditThis) {
            color = Color.BLUE;
            lineWeight = 10;
        }
        drawLineGeoJsonLineLayer = new LineLayer(LAYER_ID_DRAW_LINE_GEOJSON_LINE, SOURCE_ID_DRAW_LINE_GEOJSON);
        ((LineLayer) drawLineGeoJsonLineLayer).setProperties(
                PropertyFactory.lineWidth(lineWeight),
                PropertyFactory.lineColor(color)
        );
        // With a reference id the line goes beneath that layer; otherwise it goes on top of all
        // layers.
        if (!TextUtils.isEmpty(belowLayerId)) {
            style.addLayerBelow(drawLineGeoJsonLineLayer, belowLayerId);
        } else {
            style.addLayer(drawLineGeoJsonLineLayer);
        }
    }

    @Override
    public void removeAllLayersAndSource() {
        if (mMapboxMap == null) {
            return;
        }
        Style style = mMapboxMap.getStyle();
        if (style == null) {
            return;
        }
        // The layer is removed before its source, since the layer draws from that source.
        if (style.getLayer(LAYER_ID_DRAW_LINE_GEOJSON_LINE) != null) {
            style.removeLayer(LAYER_ID_DRAW_LINE_GEOJSON_LINE);
        }
        if (style.getSource(SOURCE_ID_DRAW_LINE_GEOJSON) != null) {
            style.removeSource(SOURCE_ID_DRAW_LINE_GEOJSON);
        }
    }

    @Override
    public void moveMapCamera(boolean isAnimateMove) {
        if (TextUtils.isEmpty(mDrawLineGeoJson)) {
            return;
        }
        // The camera is moved to cover every coordinate found in the GeoJSON.
        List<LatLng> latLngList = MapConvertUtils.getAllLatLngListFromGeoJson(mDrawLineGeoJson);

        MapMoveCameraUtils.moveCameraByLatlngList(mMapboxMap, latLngList, isAnimateMove);
    }

    @Override
    public String getMostBottomLayerId() {
        // The single line layer is also the lowest one, so callers can pass this id to place other
        // layers beneath this line.
        return LAYER_ID_DRAW_LINE_GEOJSON_LINE;
    }

    /**
     * Same id, returned for use in click feature queries.
     */
    public String getToClickQueryFeatureLayerId() {
        return LAYER_ID_DRAW_LINE_GEOJSON_LINE;
    }

}
