/*
 * Keeps one process-wide GPS feed. The first successful call to addMyLocationChangeListener or
 * getCurrentGpsLatlng starts system location updates, and every later fix replaces the stored
 * position and is pushed to each registered listener. Starting is tried lazily and retried on each
 * of those calls until it succeeds, because it needs the Mapbox application context, the fine
 * location permission and a GPS provider. Updates arrive on the main looper, and nothing in this
 * class stops them once started.
 */
package com.mapbox.mapboxsdk.locationmanager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 设备GPS定位管理（单例）
 * 从系统LocationManager接收GPS定位，保存当前位置，并通知所有位置监听
 */
public class MySrcLocationManager implements LocationListener {

    //定位间隔，单位毫秒
    private static final long MIN_INTERVAL_TIME = 1000;
    //定位最小距离，单位米
    private static final float MIN_INTERVAL_DISTANCE = 0;

    /**
     * Created lazily by getInstance under the class lock, so concurrent first calls share one
     * instance.
     */
    private static MySrcLocationManager sInstance;

    /**
     * Copy-on-write, so onLocationChanged can iterate while listeners are added or removed; each
     * loop sees a snapshot taken when it starts.
     */
    private final List<OnMyManagerLocationChangeListener> mListenerList = new CopyOnWriteArrayList<>();
    //当前GPS位置，未定位时为(0,0)
    private LatLng mCurrentGpsLatlng = new LatLng();
    //是否已开始接收定位
    private boolean mIsRequesting = false;

    public interface OnMyManagerLocationChangeListener {
        /**
         * @param location       当前位置坐标
         * @param accuracy       坐标精度，单位：米
         * @param locationMethod 定位方式描述
         */
        void onMyLocationChanged(LatLng location, double accuracy, String locationMethod);
    }

    private MySrcLocationManager() {
    }

    public static synchronized MySrcLocationManager getInstance() {
        if (sInstance == null) {
            sInstance = new MySrcLocationManager();
        }
        return sInstance;
    }

    public void addMyLocationChangeListener(OnMyManagerLocationChangeListener listener) {
        // Duplicate adds are ignored (contains uses equals), so a listener is called once per fix.
        if (!mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
        // Adding a listener is also a retry point for starting updates if earlier attempts
        // returned early.
        startLocationUpdates();
    }

    public void removeMyLocationChangeListener(OnMyManagerLocationChangeListener listener) {
        mListenerList.remove(listener);
    }

    /**
     * @return 当前GPS位置，未定位时为(0,0)
     */
    public LatLng getCurrentGpsLatlng() {
        // Reading the position is also a retry point; the value may still be (0,0) when no fix has
        // arrived yet.
        startLocationUpdates();
        return mCurrentGpsLatlng;
    }

    /**
     * 开始接收GPS定位（只开始一次；未初始化Mapbox、无定位权限或设备不支持GPS时不开始，下次调用时再试）
     */
    @SuppressLint("MissingPermission")
    private synchronized void startLocationUpdates() {
        // Guards against registering this listener with the system more than once.
        if (mIsRequesting) {
            return;
        }
        Context context = Mapbox.getApplicationContext();
        if (context == null) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null || !locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            return;
        }
        // Seeds the position from the cached GPS fix so readers have a value before the first live
        // update; listeners are not notified of this seed.
        Location lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (lastLocation != null) {
            mCurrentGpsLatlng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_INTERVAL_TIME, MIN_INTERVAL_DISTANCE,
                this, Looper.getMainLooper());
        // Set only after the request is made, so any early return above leaves a later call free
        // to try again.
        mIsRequesting = true;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The stored value is replaced with a new LatLng rather than mutated, so a LatLng already
        // handed out does not change.
        mCurrentGpsLatlng = new LatLng(location.getLatitude(), location.getLongitude());
        for (OnMyManagerLocationChangeListener listener : mListenerList) {
            listener.onMyLocationChanged(mCurrentGpsLatlng, location.getAccuracy(), location.getProvider());
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
