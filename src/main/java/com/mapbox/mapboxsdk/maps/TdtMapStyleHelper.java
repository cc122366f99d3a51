/*
 * Loads a combined map style JSON from the app's assets, lets the caller rewrite its token,
 * sprite, glyph and tile URLs once, and switches which of three base map layer pairs is visible on
 * a live map. The constructor reads the asset into mTdtStyleJson. One of the
 * setTdtMapConfigOnlyOnce overloads may then patch that string by plain text replacement, and
 * getTdtStyleJson returns the current text. The switch methods act on the style the MapboxMap
 * holds at call time: each hides all six known layers through hideTdtAllMapLayer, then makes one
 * tile layer and its annotation layer visible.
 */
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.text.TextUtils;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.utils.MapboxAssetsUtil;

/**
 * Package-private and final, so it is built and used only from within this package.
 */
final class TdtMapStyleHelper {
    /**
     * Set by whichever config overload runs first, even when every supplied value was empty, so
     * any later call to either overload returns without changes.
     */
    private boolean mIsHasConfigTag;
    private MapboxMap mMapboxMap;
    private Context mContext;
    /**
     * Config calls replace this text in place, so callers get the patched version only from
     * getTdtStyleJson calls made after configuring.
     */
    private String mTdtStyleJson;

    /**
     * Each base map has a tile layer and an annotation layer. isCurrentUseTdtMapStyle needs all
     * six of these IDs in the style, and the switch methods look layers up only by them.
     */
    private static final String LAYER_ID_TDT_NORMAL_MAP = "天地图普通图layerId";
    private static final String LAYER_ID_TDT_NORMAL_SYMBOL = "天地图普通图的标注layerId";
    private static final String LAYER_ID_TDT_SATELLITE_MAP = "天地图卫星图layerId";
    private static final String LAYER_ID_TDT_SATELLITE_SYMBOL = "天地图卫星图标注的layerId";
    private static final String LAYER_ID_TDT_TERRAIN_MAP = "天地图地形图layerId";
    private static final String LAYER_ID_TDT_TERRAIN_SYMBOL = "天地图地形图标注的layerId";

    /**
     * Marker text in the asset JSON where the access key belongs. Every tile URL constant below
     * ends with it, so those constants match the JSON only while the marker is still unreplaced.
     */
    private final static String VALUE_TO_REPLACE_TOKEN = "待替换token";
    /**
     * 底图url和标注url
     */
    private final static String TILE_URL_NORMAL_MAP = "https://t5.tianditu.gov.cn/DataServer?T=vec_w&x={x}&y={y}&l={z}&tk=" + VALUE_TO_REPLACE_TOKEN;
    private final static String TILE_URL_NORMAL_ANNOTATION = "https://t5.tianditu.gov.cn/DataServer?T=cva_w&x={x}&y={y}&l={z}&tk=" + VALUE_TO_REPLACE_TOKEN;
    private final static String TILE_URL_SATELLITE_MAP = "https://t5.tianditu.gov.cn/DataServer?T=img_w&x={x}&y={y}&l={z}&tk=" + VALUE_TO_REPLACE_TOKEN;
    private final static String TILE_URL_SATELLITE_ANNOTATION = "https://t5.tianditu.gov.cn/DataServer?T=cia_w&x={x}&y={y}&l={z}&tk=" + VALUE_TO_REPLACE_TOKEN;
    private final static String TILE_URL_TERRAIN_MAP = "https://t5.tianditu.gov.cn/DataServer?T=ter_w&x={x}&y={y}&l={z}&tk=" + VALUE_TO_REPLACE_TOKEN;
    private final static String TILE_URL_TERRAIN_ANNOTATION = "https://t5.tianditu.gov.cn/DataServer?T=cta_w&x={x}&y={y}&l={z}&tk=" + VALUE_TO_REPLACE_TOKEN;
    /**
     * Default sprite and glyph addresses as written in the asset. A custom URL replaces only
     * exact, whole occurrences of these strings.
     */
    private final static String SPRITE_GXSN_DEFAULT_URL = "https://vector.tianditu.gov.cn/static/sprite/png";
    private final static String GLYPHS_GXSN_DEFAULT_URL_SUPPORT_WENQUANYI = "https://vector.tianditu.gov.cn/static/font/{fontstack}/{range}.pbf";

    /**
     * 加载assets中的style
     */
    public TdtMapStyleHelper(Context context, MapboxMap mapboxMap) {
        mIsHasConfigTag = false;
        mContext = context;
        mMapboxMap = mapboxMap;

        // Reads the style once. The MapboxMap is not touched here, so the map may still have no
        // style loaded when later methods run.
        mTdtStyleJson = MapboxAssetsUtil.readTxtFromAsset(context, "mapbox_tdt_combined_style.json");

        // An empty or missing asset is fatal: construction fails with a RuntimeException instead
        // of leaving a helper with no style text.
        if (TextUtils.isEmpty(mTdtStyleJson)) {
            throw new RuntimeException("错误，style为空");
        }
    }

    public String getTdtStyleJson() {
        return mTdtStyleJson;
    }

    /**
     * 是否当前用的是tdt style
     * @return true表示是， false表示不是
     */
    public boolean isCurrentUseTdtMapStyle(){
        // Returns true only when the map exists, has a loaded style and that style contains every
        // one of the six layer IDs. A style holding only some of them counts as not in use.
        if(mMapboxMap == null){
            return false;
        }

        Style style = mMapboxMap.getStyle();
        if(style == null){
            return false;
        }

        Layer normalMapLayer = style.getLayer(LAYER_ID_TDT_NORMAL_MAP);
        Layer normalSymbolLayer = style.getLayer(LAYER_ID_TDT_NORMAL_SYMBOL);
        Layer satelliteMapLayer = style.getLayer(LAYER_ID_TDT_SATELLITE_MAP);
        Layer satelliteSymbolLayer = style.getLayer(LAYER_ID_TDT_SATELLITE_SYMBOL);
        Layer terrainMapLayer = style.getLayer(LAYER_ID_TDT_TERRAIN_MAP);
        Layer terrainSymbolLayer = style.getLayer(LAYER_ID_TDT_TERRAIN_SYMBOL);

        if(normalMapLayer == null
                || normalSymbolLayer == null
                || satelliteMapLayer == null
                || satelliteSymbolLayer == null
                || terrainMapLayer == null
                || terrainSymbolLayer == null
        ){
            return false;
        }

        return true;
    }

    /**
     * 把layer切换到天地图普通图
     */
    public void switchTdtNormalLayer(){
        if(mMapboxMap == null){
            return;
        }

        Style style = mMapboxMap.getStyle();
        if(style == null){
            return;
        }

        //先把其它图层都隐藏，然后点中的图层显示出来
        hideTdtAllMapLayer();

        // Lookups happen after hiding, and a missing layer is skipped silently. If neither ID is
        // found, the call ends with none of the six layers visible.
        Layer normalMapLayer = style.getLayer(LAYER_ID_TDT_NORMAL_MAP);
        Layer normalSymbolLayer = style.getLayer(LAYER_ID_TDT_NORMAL_SYMBOL);
        if(normalMapLayer != null){
            normalMapLayer.setProperties(PropertyFactory.visibility(Property.VISIBLE));
        }

        if(normalSymbolLayer != null){
            normalSymbolLayer.setProperties(PropertyFactory.visibility(Property.VISIBLE));
        }
    }

    /**
     * 把layer切换到天地图卫星图
     */
    public void switchTdtSatelliteLayer(){
        // Same steps as switchTdtNormalLayer, applied to the satellite tile and annotation layers.
        if(mMapboxMap == null){
            return;
        }

        Style style = mMapboxMap.getStyle();
        if(style == null){
            return;
        }
        //先把其它图层都隐藏，然后点中的图层显示出来
        hideTdtAllMapLayer();

        Layer satelliteMapLayer = style.getLayer(LAYER_ID_TDT_SATELLITE_MAP);
        Layer satelliteSymbolLayer = style.getLayer(LAYER_ID_TDT_SATELLITE_SYMBOL);

        if(satelliteMapLayer != null){
            satelliteMapLayer.setProperties(PropertyFactory.visibility(Property.VISIBLE));
        }

        if(satelliteSymbolLayer != null){
            satelliteSymbolLayer.setProperties(PropertyFactory.visibility(Property.VISIBLE));
        }
    }

    /**
     * 把layer切换到天地图地形图
     */
    public void switchTdtTerrainLayer(){
        // Same steps again, for the terrain pair.
        if(mMapboxMap == null){
            return;
        }

        Style style = mMapboxMap.getStyle();
        if(style == null){
            return;
        }
        //先把其它图层都隐藏，然后点中的图层显示出来
        hideTdtAllMapLayer();

        Layer terrainMapLayer = style.getLayer(LAYER_ID_TDT_TERRAIN_MAP);
        Layer terrainSymbolLayer = style.getLayer(LAYER_ID_TDT_TERRAIN_SYMBOL);

        if(terrainMapLayer != null){
            terrainMapLayer.setProperties(PropertyFactory.visibility(Property.VISIBLE));
        }

        if(terrainSymbolLayer != null){
            terrainSymbolLayer.setProperties(PropertyFactory.visibility(Property.VISIBLE));
        }
    }

    /**
     * 把天地图的
     * 所有图层都隐藏
     */
    private void hideTdtAllMapLayer(){
        // Repeats the null checks so it can run on its own. Layers are hidden by setting
        // visibility to NONE rather than removed, so a switch method can show them again later.
        if(mMapboxMap == null){
            return;
        }

        Style style = mMapboxMap.getStyle();
        if(style == null){
            return;
        }
        Layer normalMapLayer = style.getLayer(LAYER_ID_TDT_NORMAL_MAP);
        Layer normalSymbolLayer = style.getLayer(LAYER_ID_TDT_NORMAL_SYMBOL);
        Layer satelliteMapLayer = style.getLayer(LAYER_ID_TDT_SATELLITE_MAP);
        Layer satelliteSymbolLayer = style.getLayer(LAYER_ID_TDT_SATELLITE_SYMBOL);
        Layer terrainMapLayer = style.getLayer(LAYER_ID_TDT_TERRAIN_MAP);
        Layer terrainSymbolLayer = style.getLayer(LAYER_ID_TDT_TERRAIN_SYMBOL);

        //1.全部隐藏
        if(normalMapLayer != null){
            normalMapLayer.setProperties(PropertyFactory.visibility(Property.NONE));
        }
        if(normalSymbolLayer != null){
            normalSymbolLayer.setProperties(PropertyFactory.visibility(Property.NONE));
        }
        if(satelliteMapLayer != null){
            satelliteMapLayer.setProperties(PropertyFactory.visibility(Property.NONE));
        }
        if(satelliteSymbolLayer != null){
            satelliteSymbolLayer.setProperties(PropertyFactory.visibility(Property.NONE));
        }
        if(terrainMapLayer != null){
            terrainMapLayer.setProperties(PropertyFactory.visibility(Property.NONE));
        }
        if(terrainSymbolLayer != null){
            terrainSymbolLayer.setProperties(PropertyFactory.visibility(Property.NONE));
        }
    }

    /**
     * 配置默认配置，是一次性的，只能修改一次
     *
     * @param tokenValue  天地图配置token内容
     * @param spriteUrl   自定义Sprite地址
     * @param glyphsUrl   自定义Glyphs地址
     */
    public void setTdtMapConfigOnlyOnce(String tokenValue, String spriteUrl, String glyphsUrl) {
        // This flag is shared with the other overload, so only the first configuration call of
        // either kind has any effect.
        if (mIsHasConfigTag) {
            return;
        }
        // Only the token is substituted here; tile URLs stay as in the asset. Example: tokenValue
        // "abc" turns every "&tk=" followed by the marker into "&tk=abc". A null or empty token
        // leaves the marker in place.
        if (!TextUtils.isEmpty(tokenValue)) {
            //MapboxStyle的Sources 的 Url和Tiles中的key配置
            mTdtStyleJson = mTdtStyleJson.replace(VALUE_TO_REPLACE_TOKEN, tokenValue);
        }

        // String.replace swaps every exact occurrence. If the asset spells the default URL
        // differently, nothing changes and no error is raised.
        if(!TextUtils.isEmpty(spriteUrl)){
            mTdtStyleJson = mTdtStyleJson.replace(SPRITE_GXSN_DEFAULT_URL, spriteUrl);
        }

        if(!TextUtils.isEmpty(glyphsUrl)){
            mTdtStyleJson = mTdtStyleJson.replace(GLYPHS_GXSN_DEFAULT_URL_SUPPORT_WENQUANYI, glyphsUrl);
        }

        // Marked as configured even when all three arguments were empty.
        mIsHasConfigTag = true;
    }

    /**
     * 配置所有，是一次性的，只能修改一次
     */
    public void setTdtMapConfigOnlyOnce(TdtMapConfig mapConfig) {
        // Any field of mapConfig left null or empty keeps the asset's value for that item.
        if (mIsHasConfigTag) {
            return;
        }

        //1.1 sprite
        String customSpriteUrl = mapConfig.customSpriteUrl;
        // The sprite and glyph swaps come first. Their default URLs contain no token marker, so
        // their order relative to the token step does not matter.
        if(!TextUtils.isEmpty(customSpriteUrl)){
            mTdtStyleJson = mTdtStyleJson.replace(SPRITE_GXSN_DEFAULT_URL, customSpriteUrl);
        }

        //1.2 glyphs
        String customGlyphsUrl = mapConfig.customGlyphsUrl;
        if(!TextUtils.isEmpty(customGlyphsUrl)){
            mTdtStyleJson = mTdtStyleJson.replace(GLYPHS_GXSN_DEFAULT_URL_SUPPORT_WENQUANYI, customGlyphsUrl);
        }
        //2.1  tileUrlNormalMap
        String tileUrlNormalMap = mapConfig.tileUrlNormalMap;
        // Matches only if the JSON still contains this exact url, including the placeholder token;
        // the token itself is replaced after all tile urls (step 5).
        if(!TextUtils.isEmpty(tileUrlNormalMap)){
            mTdtStyleJson = mTdtStyleJson.replace(TILE_URL_NORMAL_MAP, tileUrlNormalMap);
        }

        //2.2  tileUrlNormalAnnotation
        String tileUrlNormalAnnotation = mapConfig.tileUrlNormalAnnotation;
        if(!TextUtils.isEmpty(tileUrlNormalAnnotation)){
            mTdtStyleJson = mTdtStyleJson.replace(TILE_URL_NORMAL_ANNOTATION, tileUrlNormalAnnotation);
        }

        //3.1  tileUrlSatelliteMap
        String tileUrlSatelliteMap = mapConfig.tileUrlSatelliteMap;
        if(!TextUtils.isEmpty(tileUrlSatelliteMap)){
            mTdtStyleJson = mTdtStyleJson.replace(TILE_URL_SATELLITE_MAP, tileUrlSatelliteMap);
        }

        //3.2  tileUrlSatelliteAnnotation
        String tileUrlSatelliteAnnotation = mapConfig.tileUrlSatelliteAnnotation;
        if(!TextUtils.isEmpty(tileUrlSatelliteAnnotation)){
            mTdtStyleJson = mTdtStyleJson.replace(TILE_URL_SATELLITE_ANNOTATION, tileUrlSatelliteAnnotation);
        }

        //4.1  tileUrlTerrainMap
        String tileUrlTerrainyMap = mapConfig.tileUrlTerrainMap;
        if(!TextUtils.isEmpty(tileUrlTerrainyMap)){
            mTdtStyleJson = mTdtStyleJson.replace(TILE_URL_TERRAIN_MAP, tileUrlTerrainyMap);
        }

        //4.2  tileUrlTerrainAnnotation
        String tileUrlTerrainyAnnotation = mapConfig.tileUrlTerrainAnnotation;
        if(!TextUtils.isEmpty(tileUrlTerrainyAnnotation)){
            mTdtStyleJson = mTdtStyleJson.replace(TILE_URL_TERRAIN_ANNOTATION, tileUrlTerrainyAnnotation);
        }

        //5  token
        if(!TextUtils.isEmpty(mapConfig.tokenValue)){
            // Runs last so steps 2.1 to 4.2 can still match the marker-bearing defaults. It fills
            // the token into any tile URL not overridden, and into custom URLs only if they
            // contain the marker text.
            mTdtStyleJson = mTdtStyleJson.replace(VALUE_TO_REPLACE_TOKEN, mapConfig.tokenValue);
        }

        mIsHasConfigTag = true;
    }
}
