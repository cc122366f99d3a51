/*
 * Draws one GeoJSON string on the map style as a thin outline over a faint fill of the same
 * colour. The caller stores the GeoJSON with the setter and then calls
 * addOrReplaceSourceAndAllLayersBelowLayer, which clears this helper's source and layers and
 * rebuilds them from the stored string. moveMapCamera frames every coordinate in that string. The
 * source and layer ids are fixed static strings, so instances drawing on the same style use the
 * same ids. The constructor flag only picks the colour, blue or green.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.layer;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.app.utils.MapConvertUtils;

public class DrawPolygonGeoJsonHelper extends BaseLayerHelper {

    public DrawPolygonGeoJsonHelper(Context context,
                                    MapboxMap mapboxMap, boolean isCurrentEditThis) {
        super(context, mapboxMap);
        // Fixed at construction and read on every redraw, so an instance's colour never changes.
        this.mIsCurrentEditThis = isCurrentEditThis;//【特殊】因为多个共享
    }

    /**
     * Null until the setter runs; an empty or null value makes a redraw clear the map and draw
     * nothing.
     */
    private String mDrawPolygonGeoJson;
    /**
     * 【特殊】因为多个共享，所以需要这个标记
     */
    private final boolean mIsCurrentEditThis;

    /**
     * These ids are how removeAllLayersAndSource finds what an earlier draw added, so they must
     * match the ids used when adding.
     */
    private static final String SOURCE_ID_DRAW_POLYGON_GEOJSON = "SOURCE_ID_DRAW_POLYGON_GEOJSON";

    private static final String LAYER_ID_DRAW_POLYGON_GEOJSON_LINE = "LAYER_ID_DRAW_POLYGON_GEOJSON_LINE";
    private static final String LAYER_ID_DRAW_POLYGON_GEOJSON_FILL = "LAYER_ID_DRAW_POLYGON_GEOJSON_FILL";


    /**
     * Only stores the string; nothing on the map changes until
     * addOrReplaceSourceAndAllLayersBelowLayer or moveMapCamera runs.
     */
    public void setDrawPolygonGeoJson(String drawPolygonGeoJson) {
        mDrawPolygonGeoJson = drawPolygonGeoJson;
    }

    @Override
    public void addOrReplaceSourceAndAllLayersBelowLayer(String
                                                                 belowLayerId) {
        if (mMapboxMap == null) {
            return;
        }
        Style style = mMapboxMap.getStyle();
        if (style == null) {
            return;
        }

        // Clears the previous source and layers first, because adding a source or layer whose id
        // already exists in the style fails.
        removeAllLayersAndSource();

        // The old drawing is already gone at this point, so an empty GeoJSON leaves the map with
        // nothing from this helper.
        if (TextUtils.isEmpty(mDrawPolygonGeoJson)) {
            return;
        }
        style.addSource(new GeoJsonSource(SOURCE_ID_DRAW_POLYGON_GEOJSON, mDrawPolygonGeoJson));

        //因为多个共享，需要用这个变量区分开来颜色
        int lineColor;
        if (mIsCurrentEditThis) {
            //蓝色
            lineColor = Color.BLUE;
        } else {
            //绿色
            lineColor = Color.GREEN;
        }

        LineLayer lineLayer = new LineLayer(LAYER_ID_DRAW_POLYGON_GEOJSON_LINE, SOURCE_ID_DRAW_POLYGON_GEOJSON);
        lineLayer.setProperties(
                PropertyFactory.lineWidth(2f),
                PropertyFactory.lineColor(lineColor));
        // With no anchor id the outline goes on top of the whole style; otherwise it sits just
        // below the given layer.
        if (TextUtils.isEmpty(belowLayerId)) {
            style.addLayer(lineLayer);
        } else {
            style.addLayerBelow(lineLayer, belowLayerId);
        }

        FillLayer fillLayer = new FillLayer(LAYER_ID_DRAW_POLYGON_GEOJSON_FILL, SOURCE_ID_DRAW_POLYGON_GEOJSON);
        fillLayer.setProperties(
                PropertyFactory.fillOpacity(0.1f),
                PropertyFactory.fillColor(lineColor));
        // The fill is put directly under the outline so the border is drawn over the translucent
        // fill.
        style.addLayerBelow(fillLayer, lineLayer.getId());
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

        // Layers are removed before the source, since a source still used by a layer cannot be
        // removed.
        if (style.getLayer(LAYER_ID_DRAW_POLYGON_GEOJSON_FILL) != null) {
            style.removeLayer(LAYER_ID_DRAW_POLYGON_GEOJSON_FILL);
        }
        if (style.getLayer(LAYER_ID_DRAW_POLYGON_GEOJSON_LINE) != null) {
            style.removeLayer(LAYER_ID_DRAW_POLYGON_GEOJSON_LINE);
        }
        if (style.getSource(SOURCE_ID_DRAW_POLYGON_GEOJSON) != null) {
            style.removeSource(SOURCE_ID_DRAW_POLYGON_GEOJSON);
        }
    }

    @Override
    public void moveMapCamera(boolean isAnimate) {
        // With no GeoJSON the camera stays where it is.
        if (TextUtils.isEmpty(mDrawPolygonGeoJson)) {
            return;
        }
        List<LatLng> allLatLngList = MapConvertUtils.getAllLatLngListFromGeoJson(mDrawPolygonGeoJson);
        MapMoveCameraUtils.moveCameraByLatlngList(mMapboxMap, allLatLngList, isAnimate);
    }

    @Override
    public String getMostBottomLayerId() {
        // The fill is the lowest layer this helper adds, so other code can anchor layers beneath
        // the whole polygon by using this id.
        return LAYER_ID_DRAW_POLYGON_GEOJSON_FILL;
    }

    public String getToClickQueryFeatureLayerId() {
        return LAYER_ID_DRAW_POLYGON_GEOJSON_FILL;
    }
}
