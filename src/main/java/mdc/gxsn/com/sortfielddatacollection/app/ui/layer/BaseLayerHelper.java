/*
 * Abstract base for helpers that put a GeoJSON source and its layers on a Mapbox map, holding the
 * context and map that subclasses read. Subclasses define adding or replacing, removal, camera
 * movement and which of their layers sits lowest.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.layer;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.MapboxMap;

/**
 * 封装对地图图层的操作
 * <p>
 */
public abstract class BaseLayerHelper {

    protected static final String VALUE_TILE_JSON_3_0_0 = "3.0.0";

    protected Context mContext;
    protected MapboxMap mMapboxMap;

    public BaseLayerHelper(Context context, MapboxMap mapboxMap) {
        this.mContext = context;
        this.mMapboxMap = mapboxMap;
    }

    /**
     * 添加或者替换数据源和图层（自动判断，是否需要先移除再添加新的）
     */
    public void addOrReplaceSourceAndAllLayers() {
        // Passing null makes implementations add their layers on top rather than below another
        // layer.
        addOrReplaceSourceAndAllLayersBelowLayer(null);
    }

    /**
     * 添加或者替换数据源和图层（添加单图层，在某一图层的下面）
     * 如果beforeLayerId为空，则直接添加图层
     *
     * @param beforeLayerId
     */
    public abstract void addOrReplaceSourceAndAllLayersBelowLayer(String beforeLayerId);

    /**
     * 移除所有图层和数据源
     */
    public abstract void removeAllLayersAndSource();

    /**
     * 移动相机到GeoJson
     *
     * @param isAnimateMove 是否以缓慢移动的方式移动
     */
    public abstract void moveMapCamera(boolean isAnimateMove);

    /**
     * 获取最底部图层的 id
     *
     * @return
     */
    public abstract String getMostBottomLayerId();
}
