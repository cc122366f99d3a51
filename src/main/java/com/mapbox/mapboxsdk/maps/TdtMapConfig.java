/*
 * Holds the settings for one map configuration: custom sprite and glyph URLs, a token key and
 * value pair, and a map tile URL plus an annotation tile URL for each of the normal, satellite and
 * terrain modes. Values come in either through the ten-argument constructor or through Builder,
 * which collects them one by one and passes them to that constructor in build. Fields are public
 * and not final, so a built instance can still be changed afterwards. No value is checked, and any
 * field not supplied stays null.
 */
package com.mapbox.mapboxsdk.maps;

/**
 * 天地图地图配置信息
 */
public final class TdtMapConfig
{

    /**
     * 自定义用户标记图标路径
     */
    public String customSpriteUrl;
    /**
     * 自定义字体路径
     */
    public String customGlyphsUrl;
    /**
     * Token Key
     */
    public String tokenKey;
    /**
     * Token Value
     */
    public String tokenValue;
    /**
     * 普通地图模式下地图服务器地址
     */
    public String tileUrlNormalMap;
    /**
     * 普通地图模式下标注服务器地址
     */
    public String tileUrlNormalAnnotation;
    /**
     * 卫星地图模式下地图服务器地址
     */
    public String tileUrlSatelliteMap;
    /**
     * 卫星地图模式下标注服务器地址
     */
    public String tileUrlSatelliteAnnotation;
    /**
     * 地势地图地图服务器地址
     */
    public String tileUrlTerrainMap;
    /**
     * 地势地图标注服务器地址
     */
    public String tileUrlTerrainAnnotation;

    /**
     * Leaves every field null; being private, it can only be called from inside this class.
     */
    private TdtMapConfig()
    {
    }

    /**
     * All ten parameters are Strings in a fixed order, so passing two in swapped positions still
     * compiles but puts each value in the wrong field; Builder avoids this by naming each one.
     */
    public TdtMapConfig(String customSpriteUrl,
                        String customGlyphsUrl,
                        String tokenKey,
                        String tokenValue,
                        String tileUrlNormalMap,
                        String tileUrlNormalAnnotation,
                        String tileUrlSatelliteMap,
                        String tileUrlSatelliteAnnotation,
                        String tileUrlTerrainMap,
                        String tileUrlTerrainAnnotation)
    {
        this.customSpriteUrl = customSpriteUrl;
        this.customGlyphsUrl = customGlyphsUrl;
        this.tokenKey = tokenKey;
        this.tokenValue = tokenValue;
        this.tileUrlNormalMap = tileUrlNormalMap;
        this.tileUrlNormalAnnotation = tileUrlNormalAnnotation;
        this.tileUrlSatelliteMap = tileUrlSatelliteMap;
        this.tileUrlSatelliteAnnotation = tileUrlSatelliteAnnotation;
        this.tileUrlTerrainMap = tileUrlTerrainMap;
        this.tileUrlTerrainAnnotation = tileUrlTerrainAnnotation;
    }

    /**
     * Each setter overwrites its field and returns this for chaining; build can be called more
     * than once, and each call gives a separate config holding the same strings.
     */
    public static class Builder
    {
        /**
         * These fields mirror the config's fields one for one and stay null until their setter is
         * called.
         */
        private String customSpriteUrl;
        private String customGlyphsUrl;
        private String tokenKey;
        private String tokenValue;
        private String tileUrlNormalMap;
        private String tileUrlNormalAnnotation;
        private String tileUrlSatelliteMap;
        private String tileUrlSatelliteAnnotation;
        private String tileUrlTerrainMap;
        private String tileUrlTerrainAnnotation;


        public Builder customSpriteUrl(String customSpriteUrl)
        {
            this.customSpriteUrl = customSpriteUrl;
            return this;
        }

        public Builder customGlyphsUrl(String customGlyphsUrl)
        {
            this.customGlyphsUrl = customGlyphsUrl;
            return this;
        }

        /**
         * The token key and value are set separately, and build does not check that both are
         * present.
         */
        public Builder tokenKey(String tokenKey)
        {
            this.tokenKey = tokenKey;
            return this;
        }

        public Builder tokenValue(String tokenValue)
        {
            this.tokenValue = tokenValue;
            return this;
        }

        public Builder tileUrlNormalMap(String tileUrlNormalMap)
        {
            this.tileUrlNormalMap = tileUrlNormalMap;
            return this;
        }

        public Builder tileUrlNormalAnnotation(String tileUrlNormalAnnotation)
        {
            this.tileUrlNormalAnnotation = tileUrlNormalAnnotation;
            return this;
        }

        public Builder tileUrlSatelliteMap(String tileUrlSatelliteMap)
        {
            this.tileUrlSatelliteMap = tileUrlSatelliteMap;
            return this;
        }

        public Builder tileUrlSatelliteAnnotation(String tileUrlSatelliteAnnotation)
        {
            this.tileUrlSatelliteAnnotation = tileUrlSatelliteAnnotation;
            return this;
        }

        public Builder tileUrlTerrainMap(String tileUrlTerrainMap)
        {
            this.tileUrlTerrainMap = tileUrlTerrainMap;
            return this;
        }

        public Builder tileUrlTerrainAnnotation(String tileUrlTerrainAnnotation)
        {
            this.tileUrlTerrainAnnotation = tileUrlTerrainAnnotation;
            return this;
        }

        /**
         * No validation takes place, so null or empty values pass straight into the config.
         */
        public TdtMapConfig build()
        {
            // The argument order must match the constructor's parameter order exactly, since the
            // compiler cannot catch a swap between two Strings.
            return new TdtMapConfig(customSpriteUrl, customGlyphsUrl, tokenKey, tokenValue, tileUrlNormalMap,
                                    tileUrlNormalAnnotation, tileUrlSatelliteMap, tileUrlSatelliteAnnotation,
                                    tileUrlTerrainMap, tileUrlTerrainAnnotation);
        }
    }
}
