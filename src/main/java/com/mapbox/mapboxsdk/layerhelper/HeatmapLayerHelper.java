/*
 * Draws points supplied by a subclass on a Mapbox style as a heatmap, with plain circles beneath
 * it. addLayers clears its earlier source and layers, then builds a GeoJSON FeatureCollection from
 * the subclass data or from lists set through setNewDataListAndReAddLayers. It adds one GeoJSON
 * source and two layers that read it: a heatmap layer capped at zoom 15 and a circle layer below
 * it capped at zoom 17. removeLayers removes both layers and then the source, using ids that carry
 * per-instance UUID suffixes.
 */
package com.mapbox.mapboxsdk.layerhelper;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.HeatmapLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.mapbox.mapboxsdk.style.expressions.Expression.color;
import static com.mapbox.mapboxsdk.style.expressions.Expression.heatmapDensity;
import static com.mapbox.mapboxsdk.style.expressions.Expression.interpolate;
import static com.mapbox.mapboxsdk.style.expressions.Expression.linear;
import static com.mapbox.mapboxsdk.style.expressions.Expression.literal;
import static com.mapbox.mapboxsdk.style.expressions.Expression.stop;
import static com.mapbox.mapboxsdk.style.expressions.Expression.zoom;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleRadius;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeWidth;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.heatmapColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.heatmapIntensity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.heatmapOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.heatmapRadius;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.heatmapWeight;

/**
 * @desc 热力图（根据子类实现的getGeometryData、getPropertiesData自有接口添加点位图层即可）
 */
public abstract class HeatmapLayerHelper extends BaseLayerHelper {

    /**
     * Prefix for the source and layer ids of this class.
     */
    private static final String LAYER_TYPE_NAME = "Heatmap";

    //新的几何坐标数据
    private List<LatLng> mNewGeometryDataList;
    //新的几何属性数据
    private List<JsonObject> mNewPropertiesDataList;

    //数据源、图层唯一标识
    private final String mSourceId;
    /**
     * Heatmap and circle layers use separate ids but read the same source.
     */
    private final String mHeatmapLayerId;
    private final String mCircleLayerId;

    /**
     * 构造器（必须先调用）
     *
     * @param context   上下文
     * @param mapboxMap MapboxMap
     */
    public HeatmapLayerHelper(Context context, MapboxMap mapboxMap) {
        super(context, mapboxMap);

        // Random suffixes keep ids unique when several heatmap helpers share a style.
        mSourceId = LAYER_TYPE_NAME + "_SourceId_" + UUID.randomUUID().toString().trim();
        mHeatmapLayerId = LAYER_TYPE_NAME + "_HeatmapLayerId_" + UUID.randomUUID().toString().trim();
        mCircleLayerId = LAYER_TYPE_NAME + "_CircleLayerId_" + UUID.randomUUID().toString().trim();
    }

    /**
     * 替换新数据List<LatLng>、List<JsonObject>然后更新图层
     */
    public void setNewDataListAndReAddLayers(List<LatLng> newGeometryDataList, List<JsonObject> newPropertiesDataList) {
        // A null or empty list falls back to the subclass data when the GeoJSON is built.
        mNewGeometryDataList = newGeometryDataList;
        mNewPropertiesDataList = newPropertiesDataList;

        // When the map or style is missing nothing is drawn, but the new lists are used at the
        // next addLayers.
        addLayers();
    }

    /**
     * 添加图层
     */
    @Override
    public void addLayers() {
        if (mMapboxMap == null) {
            return;
        }

        // Null until the style has loaded.
        Style style = mMapboxMap.getStyle();
        if (style == null) {
            return;
        }
        // The ids are fixed per instance, so the old source and layers must go before the same ids
        // are added again.
        removeLayers();

        String geoJsonString = getToShowGeoJsonByData();

        //add source
        GeoJsonSource geoJsonSource = new GeoJsonSource(mSourceId, geoJsonString);
        // Added without cluster options, so every point stays a separate feature.
        style.addSource(geoJsonSource);

        //add HeatmapLayer
        HeatmapLayer heatmapLayer = new HeatmapLayer(mHeatmapLayerId, mSourceId);
        // Weight, intensity, radius and color ramp come from getHeatmapCommonProperties.
        heatmapLayer.setProperties(getHeatmapCommonProperties());
        heatmapLayer.setMaxZoom(15.0f); //低于CircleLayer的maxZoom
        style.addLayer(heatmapLayer);

        //add CircleLayer
        CircleLayer circleLayer = new CircleLayer(mCircleLayerId, mSourceId);
        circleLayer.setProperties(getCircleCommonProperties());
        // Mapbox hides a layer from its maxZoom upward. Below zoom 15 both layers draw, from 15 to
        // 17 only the circles draw, and from 17 up neither does.
        circleLayer.setMaxZoom(17f);
        // Placed under the heatmap, so where both are visible the heatmap covers the circles.
        style.addLayerBelow(circleLayer, heatmapLayer.getId());
    }

    /**
     * 根据Data数据获取GeoJson字符串
     */
    private String getToShowGeoJsonByData() {
        // Both subclass lists are fetched on every call, even when replacement lists are used.
        List<LatLng> newGeometryDataList = getGeometryData();
        List<JsonObject> newPropertiesDataList = getPropertiesData();

        //有替换新数据List时，将其进行替换
        List<LatLng> toShowGeometryDataList = (mNewGeometryDataList != null && !mNewGeometryDataList.isEmpty())
                ? mNewGeometryDataList : newGeometryDataList;
        // The two lists are chosen independently of each other.
        List<JsonObject> toShowPropertiesDataList = (mNewPropertiesDataList != null && !mNewPropertiesDataList.isEmpty())
                ? mNewPropertiesDataList : newPropertiesDataList;

        //组装FeatureCollection，缺少对应属性时properties为null
        List<com.mapbox.geojson.Feature> featureList = new ArrayList<>();
        // One feature per coordinate; surplus property objects are ignored.
        for (int i = 0; i < toShowGeometryDataList.size(); i++) {
            LatLng ll = toShowGeometryDataList.get(i);
            // GeoJSON expects longitude before latitude.
            Point geometry = Point.fromLngLat(ll.getLongitude(), ll.getLatitude(), ll.getAltitude());

            JsonObject properties = null;
            // With fewer property objects than points, the later features get null properties.
            if (toShowPropertiesDataList.size() > i) {
                properties = toShowPropertiesDataList.get(i);
            }

            com.mapbox.geojson.Feature feature = com.mapbox.geojson.Feature.fromGeometry(geometry, properties);
            featureList.add(feature);
        }
        FeatureCollection featureCollection = FeatureCollection.fromFeatures(featureList);
        return featureCollection.toJson();
    }

    /**
     * 移除图层
     */
    @Override
    public void removeLayers() {
        // Does nothing without a map or loaded style; missing layers and source are skipped.
        if (mMapboxMap == null) {
            return;
        }

        Style style = mMapboxMap.getStyle();
        if (style == null) {
            return;
        }

        // Both layers go before the source, because a source cannot be removed while a layer still
        // uses it.
        if (style.getLayer(mCircleLayerId) != null) {
            style.removeLayer(mCircleLayerId);
        }
        if (style.getLayer(mHeatmapLayerId) != null) {
            style.removeLayer(mHeatmapLayerId);
        }

        if (style.getSource(mSourceId) != null) {
            style.removeSource(mSourceId);
        }
    }

    /**
     * circle common properties
     */
    private PropertyValue[] getCircleCommonProperties() {
        // Fixed style for the individual points: fill color, 6-pixel radius and a 2-pixel red
        // outline.
        return new PropertyValue[]{
                circleColor("#ff9900"),
                circleRadius(6f),
                circleStrokeColor(Color.RED),
                circleStrokeWidth(2f)
        };
    }

    /**
     * heatmap common properties
     */
    private PropertyValue[] getHeatmapCommonProperties() {
        // Weight and intensity are constant 1, so every point counts the same. The radius rises
        // linearly from 10 px at zoom 5 to 20 px at zoom 8, so zoom 6.5 gives 15 px; outside that
        // range it holds at the end values. Colors follow heatmap density from 0 to 1 through the
        // listed stops and are blended linearly between neighbouring stops.
        return new PropertyValue[]{
                heatmapOpacity(1f),
                heatmapWeight(1f),
                heatmapIntensity(1f),
                heatmapRadius(
                        interpolate(
                                linear(), zoom(),
                                stop(5, 10),
                                stop(8, 20)
                        )
                ),
                heatmapColor(
                        interpolate(
                                linear(),
                                heatmapDensity(),
                                literal(0),
                                color(Color.parseColor("#00000000")),
                                literal(0.1),
                                color(Color.parseColor("#4169e1")),
                                literal(0.3),
                                color(Color.parseColor("#00ffff")),
                                literal(0.5),
                                color(Color.parseColor("#00ff00")),
                                literal(0.7),
                                color(Color.parseColor("#ffff00")),
                                literal(1),
                                color(Color.parseColor("#ff0000"))
                        )
                )
        };
    }

    /**
     * 获取几何坐标数据
     */
    @NonNull
    protected abstract List<LatLng> getGeometryData();

    /**
     * 获取几何属性数据
     */
    @NonNull
    protected abstract List<JsonObject> getPropertiesData();

}
