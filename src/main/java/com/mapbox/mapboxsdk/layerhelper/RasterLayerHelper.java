/*
 * Adds one raster tile layer to a Mapbox style, using a tile URL that the subclass supplies.
 * addLayers removes this instance's earlier layer and source, wraps the URL in a TileSet, and adds
 * a raster source with a checked tile size plus a raster layer that reads it. removeLayers removes
 * the layer and then the source. Both ids carry per-instance UUID suffixes.
 */
package com.mapbox.mapboxsdk.layerhelper;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.TileSet;

import java.util.UUID;

/**
 * @desc 栅格图层
 */
public abstract class RasterLayerHelper extends BaseLayerHelper {

    /**
     * Prefix for the source and layer ids.
     */
    private static final String LAYER_TYPE_NAME = "Raster";

    //默认tileSize
    private int mTileSize = 256;

    //数据源、图层唯一标识
    private final String mSourceId;
    /**
     * Fixed per instance, so removeLayers finds what addLayers added.
     */
    private final String mLayerId;

    /**
     * 构造器（必须先调用）
     *
     * @param context   上下文
     * @param mapboxMap MapboxMap
     */
    public RasterLayerHelper(Context context, MapboxMap mapboxMap) {
        super(context, mapboxMap);

        // Random suffixes let several raster helpers share one style.
        mSourceId = LAYER_TYPE_NAME + "_SourceId_" + UUID.randomUUID().toString().trim();
        mLayerId = LAYER_TYPE_NAME + "_LayerId_" + UUID.randomUUID().toString().trim();
    }

    /**
     * 改变TileSize
     */
    public void setTileSize(int tileSize) {
        // Not checked here; addLayers validates the value, and the change takes effect only at the
        // next addLayers.
        mTileSize = tileSize;
    }

    /**
     * 添加图层
     */
    @Override
    public void addLayers() {
        if (mMapboxMap == null) {
            return;
        }

        Style style = mMapboxMap.getStyle();
        if (style == null) {
            return;
        }
        removeLayers();

        // Only 256, 512 and 1024 are kept; any other value, such as 300 or 0, falls back to 256.
        int validTileSize = (mTileSize != 256 && mTileSize != 512 && mTileSize != 1024) ? 256 : mTileSize;
        // Fetched again on every addLayers, so a changed URL takes effect when the layers are
        // rebuilt.
        String tileUrl = getTileUrl();
        TileSet tileSet = new TileSet(VALUE_TILE_JSON_3_0_0, tileUrl);
        RasterSource rasterSource = new RasterSource(mSourceId, tileSet, validTileSize);
        style.addSource(rasterSource);

        RasterLayer rasterLayer = new RasterLayer(mLayerId, mSourceId);
        // Added at the top of the style's layer stack.
        style.addLayer(rasterLayer);
    }

    /**
     * 子类自有实现获取栅格瓦片url
     */
    protected abstract String getTileUrl();

    /**
     * 移除图层
     */
    @Override
    public void removeLayers() {
        if (mMapboxMap == null) {
            return;
        }

        Style style = mMapboxMap.getStyle();
        if (style == null) {
            return;
        }

        // Check if layer & source exists, then remove
        if (style.getLayer(mLayerId) != null) {
            style.removeLayer(mLayerId);
        }
        if (style.getSource(mSourceId) != null) {
            style.removeSource(mSourceId);
        }
    }

}
