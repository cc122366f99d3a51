package com.mapbox.mapboxsdk.maps;

/**
 * 切换底图类型
 */
public enum TdtMapType {
    // 普通地图
    TYPE_NORMAL,
    // 卫星图像
    TYPE_SATELLITE,
    // 地形
    TYPE_TERRAIN
}
