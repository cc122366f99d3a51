/*
 * Reports whether the system GPS provider is enabled, and returns false when no location service
 * is available.
 */
package com.mapbox.mapboxsdk.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * GPS定位服务帮助类
 */
public class GpsHelper {

    /**
     * 系统定位服务（GPS）是否已打开
     */
    public static boolean isLocationServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
