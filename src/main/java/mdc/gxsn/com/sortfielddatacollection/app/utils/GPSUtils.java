/*
 * Checks whether the GPS location provider is on, and opens the system location settings so the
 * user can switch it on.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * GPS开关工具类
 */
public class GPSUtils {

    /**
     * GPS定位是否已开启
     */
    public static boolean gpsIsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network-based location being enabled does not count.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 跳转到系统的位置信息设置界面
     */
    public static void jumpToGpsSettingActivity(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // No result comes back from the settings screen, so the caller has to call gpsIsOpen again
        // after the user returns.
        activity.startActivity(intent);
    }
}
