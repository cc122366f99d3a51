/*
 * Computes the great-circle distance in meters between two latitude/longitude pairs in degrees,
 * using the haversine formula on a sphere of equatorial radius.
 */
package com.mapbox.mapboxsdk.locationmanager.record;

/**
 * 经纬度距离计算
 */
class DistanceUtils {

    //地球半径，单位m
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * 两点间的球面距离（半正矢公式）
     *
     * @return 单位为米
     */
    static double getDistance(double lat1, double lon1, double lat2, double lon2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // The atan2 form stays stable for very close points; identical points give a = 0 and a
        // distance of 0.
        return 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
