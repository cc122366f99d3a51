/*
 * Draws points supplied by a subclass as clusters on a Mapbox style and reports taps on the point
 * icons. addLayers clears whatever this instance added before and registers the icon bitmap. It
 * then turns the coordinates and property objects into a GeoJSON FeatureCollection and adds a
 * clustering source. On that source it stacks a count text layer, one circle layer per count band
 * below the text, and the icon layer below the circles, then registers itself as a click listener.
 * removeLayers undoes each of these steps by id. setNewDataListAndReAddLayers swaps in new data
 * and rebuilds the layers.
 */
package com.mapbox.mapboxsdk.layerhelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.R;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static android.view.View.inflate;
import static com.mapbox.mapboxsdk.style.expressions.Expression.all;
import static com.mapbox.mapboxsdk.style.expressions.Expression.get;
import static com.mapbox.mapboxsdk.style.expressions.Expression.gte;
import static com.mapbox.mapboxsdk.style.expressions.Expression.has;
import static com.mapbox.mapboxsdk.style.expressions.Expression.literal;
import static com.mapbox.mapboxsdk.style.expressions.Expression.lt;
import static com.mapbox.mapboxsdk.style.expressions.Expression.rgb;
import static com.mapbox.mapboxsdk.style.expressions.Expression.toNumber;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleRadius;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textFont;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textIgnorePlacement;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textSize;

/**
 * @desc 聚合（子类只需根据getGeometryData、getPropertiesData自有子类接口实现添加聚合图层即可）
 */
public abstract class ClusteredLayerHelper extends BaseLayerHelper implements MapboxMap.OnMapClickListener {

    /**
     * Prefix shared by every source and layer id this class builds.
     */
    private static final String LAYER_TYPE_NAME = "Clustered";

    //图标ImageName（单独添加的，所以与ImageId一样）
    private static final String ICON_IMAGE_ID_CLUSTERED_SYMBOL = "ICON_IMAGE_ID_CLUSTERED_SYMBOL";
    //聚合数量区间下限及对应颜色（由大到小）
    private final int[][] mCountAndColors;

    //新的几何坐标数据
    private List<LatLng> mNewGeometryDataList;
    //新的几何属性数据
    private List<JsonObject> mNewPropertiesDataList;

    //Symbol图像，匹配顺序：mSymbolImageDrawableRes > mSymbolImageView > 默认
    private int mSymbolImageDrawableRes;
    /**
     * Used only when no drawable resource is set; it is turned into a bitmap at the next
     * addLayers.
     */
    private View mSymbolImageView;

    //点击事件
    private OnPointClickListener mOnPointClickListener;

    //数据源、图层唯一标识
    private final String mSourceId;
    /**
     * Ids are fixed for the life of the instance, so removeLayers finds exactly what addLayers
     * created.
     */
    private final String mUnClusteredSymbolLayerId;
    private final String mClusteredCountSymbolLayerId;
    private final String mClusteredCircleLayerIdPrefix;
    /**
     * The image id also carries a UUID, so two helpers on one style each keep their own icon.
     */
    private final String mIconImageId;

    /**
     * 构造器（必须先调用）
     *
     * @param context   上下文
     * @param mapboxMap MapboxMap
     */
    public ClusteredLayerHelper(Context context, MapboxMap mapboxMap) {
        super(context, mapboxMap);

        // Each row is {lower count bound, color}, ordered from the highest bound down. Circle
        // layer i covers counts from its own bound up to the bound of row i-1, so the bands run
        // 100 and up, 40 to 99, and 0 to 39. The bounds must stay in descending order or the
        // filters in addLayers overlap or leave gaps.
        mCountAndColors = new int[][]{
                {100, ContextCompat.getColor(context, R.color.mapbox_red)},
                {40, ContextCompat.getColor(context, R.color.mapbox_green)},
                {0, ContextCompat.getColor(context, R.color.mapbox_blue)}
        };

        // A fresh UUID per id lets several instances share one style without colliding.
        mSourceId = LAYER_TYPE_NAME + "_SourceId_" + UUID.randomUUID().toString().trim();
        mUnClusteredSymbolLayerId = LAYER_TYPE_NAME + "_IconSymbolLayerId_" + UUID.randomUUID().toString().trim();
        mClusteredCountSymbolLayerId = LAYER_TYPE_NAME + "_CountSymbolLayerId_" + UUID.randomUUID().toString().trim();
        mClusteredCircleLayerIdPrefix = LAYER_TYPE_NAME + "_CircleLayerId_" + UUID.randomUUID().toString().trim();
        mIconImageId = ICON_IMAGE_ID_CLUSTERED_SYMBOL + "_" + UUID.randomUUID().toString().trim();
    }

    /**
     * 设置SymbolImageDrawableRes
     */
    public void setSymbolImageDrawableRes(int symbolImageDrawableRes) {
        // A non-zero resource takes precedence over the view; 0 means none is set. The change
        // shows only at the next addLayers.
        mSymbolImageDrawableRes = symbolImageDrawableRes;
    }

    /**
     * 设置SymbolImageView
     */
    public void setSymbolImageView(View symbolImageView) {
        // Ignored while a drawable resource is set.
        mSymbolImageView = symbolImageView;
    }

    /**
     * 设置OnPointClickListener
     */
    public void setOnPointClickListener(OnPointClickListener onPointClickListener) {
        // While this is null, onMapClick returns straight away without querying features.
        mOnPointClickListener = onPointClickListener;
    }

    /**
     * 替换新数据List<LatLng>、List<JsonObject>然后更新图层
     */
    public void setNewDataListAndReAddLayers(List<LatLng> newGeometryDataList, List<JsonObject> newPropertiesDataList) {
        // The lists are kept for later rebuilds. A null or empty list makes getToShowGeoJsonByData
        // fall back to the subclass data.
        mNewGeometryDataList = newGeometryDataList;
        mNewPropertiesDataList = newPropertiesDataList;

        // When the map or style is null this does nothing, but the stored lists still apply at the
        // next addLayers.
        addLayers();
    }

    /**
     * 根据Data数据获取GeoJson字符串
     */
    private String getToShowGeoJsonByData() {
        // The subclass lists are fetched on every call, even when replacement lists are used.
        List<LatLng> newGeometryDataList = getGeometryData();
        List<JsonObject> newPropertiesDataList = getPropertiesData();

        //有替换新数据List时，将其进行替换
        List<LatLng> toShowGeometryDataList = (mNewGeometryDataList != null && !mNewGeometryDataList.isEmpty())
                ? mNewGeometryDataList : newGeometryDataList;
        // Each list is chosen on its own, so a non-empty replacement geometry list can be paired
        // with the subclass's properties.
        List<JsonObject> toShowPropertiesDataList = (mNewPropertiesDataList != null && !mNewPropertiesDataList.isEmpty())
                ? mNewPropertiesDataList : newPropertiesDataList;

        //组装FeatureCollection，缺少对应属性时properties为null
        List<com.mapbox.geojson.Feature> featureList = new ArrayList<>();
        // One feature is built per coordinate. Property objects beyond the coordinate count are
        // ignored; with 3 points and 2 objects, the third feature gets null properties.
        for (int i = 0; i < toShowGeometryDataList.size(); i++) {
            LatLng ll = toShowGeometryDataList.get(i);
            // GeoJSON expects longitude before latitude; altitude is carried along.
            Point geometry = Point.fromLngLat(ll.getLongitude(), ll.getLatitude(), ll.getAltitude());

            JsonObject properties = null;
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
     * 添加图层（图层层级：Cluster Text，1 ~ N Cluster Circle，Unclustered Icon，）
     */
    @Override
    public void addLayers() {
        if (mMapboxMap == null) {
            return;
        }

        // The style is null until it has loaded, and then nothing is added.
        Style style = mMapboxMap.getStyle();
        if (style == null) {
            return;
        }

        // Clears any earlier source, layers and image with the same ids, since adding a duplicate id
        // to the style would fail.
        removeLayers();
        // The image must be in the style before the icon layer refers to its id.
        addImageToStyle(style);

        String geoJsonString = getToShowGeoJsonByData();

        //add source
        GeoJsonOptions geoJsonOptions = new GeoJsonOptions()
                .withCluster(true)
                .withClusterMaxZoom(16)
                .withClusterRadius(50);
        // Points within a 50-pixel radius merge into clusters up to zoom 16 and are drawn singly
        // above it. Cluster features carry the point_count property that the layers below read.
        GeoJsonSource geoJsonSource = new GeoJsonSource(mSourceId, geoJsonString, geoJsonOptions);
        style.addSource(geoJsonSource);

        //add CountSymbolLayer （Cluster Text）
        SymbolLayer countSymbolLayer = new SymbolLayer(mClusteredCountSymbolLayerId, mSourceId);
        // Ignoring placement and allowing overlap keeps every count label drawn even where labels
        // collide.
        countSymbolLayer.setProperties(
                textField(Expression.toString(get("point_count"))),
                textSize(12f),
                textFont(new String[]{"WenQuanYi Micro Hei Mono"}),
                textColor(Color.WHITE),
                textIgnorePlacement(true),
                textAllowOverlap(true));
        // The text layer goes on top; the circles and icons are then placed relative to it.
        style.addLayer(countSymbolLayer);

        //add Circle Layer （1 ~ N Cluster Circle）
        for (int i = 0; i < mCountAndColors.length; i++) {
            // The index suffix must match the loop in removeLayers.
            CircleLayer layer = new CircleLayer(mClusteredCircleLayerIdPrefix + "_" + i, mSourceId);
            layer.setProperties(circleColor(mCountAndColors[i][1]), circleRadius(18f));

            Expression pointCount = toNumber(get("point_count"));
            // With the default rows, i=0 keeps counts of 100 and up, i=1 keeps 40 to 99, and i=2
            // keeps 0 to 39. has("point_count") keeps single points out of every circle layer.
            layer.setFilter(
                    i == 0 ? all(has("point_count"), gte(pointCount, literal(mCountAndColors[i][0])))
                            : all(has("point_count"), gte(pointCount, literal(mCountAndColors[i][0])),
                            lt(pointCount, literal(mCountAndColors[i - 1][0])))
            );
            // Each circle is inserted just below the text, which gives the order circle_0,
            // circle_1, circle_2, text, so labels always sit above the circles.
            style.addLayerBelow(layer, countSymbolLayer.getId());
        }

        //add UnClusteredSymbolLayer
        String bottomCircleId = mClusteredCircleLayerIdPrefix + "_0";
        SymbolLayer unClusteredSymbolLayer = new SymbolLayer(mUnClusteredSymbolLayerId, mSourceId);
        unClusteredSymbolLayer.setProperties(
                iconImage(mIconImageId),
                iconSize(1f),
                iconColor(rgb(0, 255, 0)));
        // The icon layer has no filter; it draws every feature of the source that reaches it.
        style.addLayerBelow(unClusteredSymbolLayer, bottomCircleId);

        //add OnMapClickListener
        mMapboxMap.addOnMapClickListener(this);
    }

    /**
     * 添加Image至Style中
     */
    private void addImageToStyle(Style style) {
        //setDefault
        View view = inflate(mContext, R.layout.mapbox_layout_ic_cluster_point, null);
        // The default bitmap is always built and is then replaced when a resource or view is set.
        Bitmap bitmap = BitmapUtils.view2Bitmap(view);

        //mSymbolImageDrawableRes、mSymbolImageView
        if (mSymbolImageDrawableRes != 0) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), mSymbolImageDrawableRes);
        } else if (mSymbolImageView != null) {
            bitmap = BitmapUtils.view2Bitmap(mSymbolImageView);
        }

        //根据getImage结果判断是否removeImage
        if (style.getImage(mIconImageId) != null) {
            style.removeImage(mIconImageId);
        }

        //then addImage
        style.addImage(mIconImageId, bitmap);
    }

    /**
     * 移除图层
     */
    @Override
    public void removeLayers() {
        // Does nothing while the map or style is missing. Layers that are already gone are
        // skipped, so repeated calls are harmless.
        if (mMapboxMap == null) {
            return;
        }

        Style style = mMapboxMap.getStyle();
        if (style == null) {
            return;
        }

        //remove mUnClusteredSymbolLayerId、mClusteredCountSymbolLayerId、1 ~ N mClusteredCircleLayerId
        if (style.getLayer(mUnClusteredSymbolLayerId) != null) {
            style.removeLayer(mUnClusteredSymbolLayerId);
        }
        if (style.getLayer(mClusteredCountSymbolLayerId) != null) {
            style.removeLayer(mClusteredCountSymbolLayerId);
        }
        // Circle ids are rebuilt from the same prefix and indices that addLayers used.
        for (int i = 0; i < mCountAndColors.length; i++) {
            String clusteredCircleLayerId = mClusteredCircleLayerIdPrefix + "_" + i;
            if (style.getLayer(clusteredCircleLayerId) != null) {
                style.removeLayer(clusteredCircleLayerId);
            }
        }

        //remove mSourceId
        if (style.getSource(mSourceId) != null) {
            style.removeSource(mSourceId);
        }

        //remove OnMapClickListener
        mMapboxMap.removeOnMapClickListener(this);

        //根据getImage结果判断是否removeImage
        if (style.getImage(mIconImageId) != null) {
            // The image is removed last, after every layer that might use it is gone.
            style.removeImage(mIconImageId);
        }
    }

    /**
     * 地图点击，回调最上层未聚合点的属性
     */
    @Override
    public boolean onMapClick(@NonNull LatLng point) {
        // Returning false leaves the click unconsumed.
        if (mOnPointClickListener == null) {
            return false;
        }

        // Feature queries take screen pixels, so the tapped LatLng is projected first.
        PointF pixel = mMapboxMap.getProjection().toScreenLocation(point);

        //这里得查不可cluster的，最后一个即topFeature
        List<Feature> unclusteredFeatureList = mMapboxMap.queryRenderedFeatures(pixel, mUnClusteredSymbolLayerId);
        // A tap is reported only when a feature of the icon layer is rendered at that pixel. When
        // several overlap, only one of them is reported.
        if (!unclusteredFeatureList.isEmpty()) {
            Feature topFeature = unclusteredFeatureList.get(unclusteredFeatureList.size() - 1);
            JsonObject properties = topFeature.properties();

            // Features built without properties, where there were more coordinates than property
            // objects, are not reported.
            if (properties == null) {
                return false;
            }
            mOnPointClickListener.onPointClick(point, properties);
        }
        // Always false, so the click still reaches the map's other click listeners.
        return false;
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

    /**
     * 点击点回调
     */
    public interface OnPointClickListener {
        /**
         * point is the tapped map position, not the feature's own coordinate.
         */
        void onPointClick(LatLng point, JsonObject properties);
    }

}
