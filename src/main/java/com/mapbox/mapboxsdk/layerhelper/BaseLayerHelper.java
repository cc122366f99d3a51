/*
 * Abstract base that holds the Context and MapboxMap which each layer helper uses in its own
 * addLayers and removeLayers.
 */
package com.mapbox.mapboxsdk.layerhelper;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.MapboxMap;

/**
 * @desc 图层基类
 */
abstract class BaseLayerHelper {

    /**
     * TileJSON version string that subclasses pass to TileSet, as RasterLayerHelper does.
     */
    protected static final String VALUE_TILE_JSON_3_0_0 = "3.0.0";

    protected Context mContext;
    protected MapboxMap mMapboxMap;

    /**
     * 构造器（必须先调用）
     *
     * @param context    上下文
     * @param mapboxMap  MapboxMap
     */
    public BaseLayerHelper(Context context, MapboxMap mapboxMap) {
        mContext = context;
        mMapboxMap = mapboxMap;
    }

    /**
     * 添加图层
     */
    public abstract void addLayers();

    /**
     * 移除图层
     */
    public abstract void removeLayers();

}
