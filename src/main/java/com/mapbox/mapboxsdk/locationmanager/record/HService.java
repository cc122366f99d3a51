/*
 * Runs GPS location recording as a bound Android service. A client binds through
 * LocationServiceBinder, supplies a Handler and options, then calls startRecordLocation. That call
 * builds a LocationFilter from mFilterOption, optionally listens to the linear-acceleration
 * sensor, requests GPS updates and goes foreground with a notification. Each raw fix is posted to
 * the Handler and dropped while the device counts as stationary; otherwise it goes to the filter,
 * which calls back onSuccessFilterLocation to post the filtered point. stopRecord undoes the
 * sensor, filter, GPS and foreground steps.
 */
package com.mapbox.mapboxsdk.locationmanager.record;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

public class HService extends Service implements SensorEventListener, LocationFilter.OnLocationFilterListener,
        LocationListener {

    private static final String TAG = "LocationRecordService";

    /**
     * Milliseconds without a strong acceleration reading after which the device counts as
     * stationary.
     */
    private static final long MAX_STATIC_TIME = 5000;


    /**
     * Holds the magnitude of the latest linear-acceleration vector, not an average. For example,
     * x=0.6, y=0.8, z=0 gives 1.0, which is not above 1 and so does not refresh
     * mMaxAccelerationValueTime.
     */
    private double mAverageAcceleration;

    private LocationFilter mLocationFilter;


    /**
     * Wall-clock milliseconds of the last sensor reading whose magnitude was above 1. It stays 0
     * until such a reading arrives, so with motion detection on, every fix is dropped until the
     * device has moved.
     */
    private long mMaxAccelerationValueTime = 0;

    private LocationFilterOption mFilterOption = LocationFilterOption.defaultOption();
    private NotificationOption mNotificationOption = NotificationOption.defaultOption();
    /**
     * 是否开启动作识别
     */
    private boolean isMotionDetect = true;



    public HService() {
    }

    /**
     * Messages go through obtainMessage(...).sendToTarget, so they are handled on this Handler's
     * thread. With a null Handler, no messages are sent and recording still runs.
     */
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    private Handler mHandler = null;
    /**
     * onBind returns this single binder, so every bound client reaches the same service instance.
     */
    private final IBinder mBinder = new LocationServiceBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        initNotificationChannel();
    }

    /**
     * mLocationFilter is only created in startRecordLocation, so it is skipped when no start has
     * succeeded yet. The filter is stopped before GPS updates are removed,
     * so a point arriving in between is discarded by the stopped filter.
     */
    public void stopRecord() {
        // 取消注册传感器
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        // 关闭业务
        if (mLocationFilter != null) {
            mLocationFilter.stop();
        }

        LocationManager locationManager = (LocationManager) getApplication().getSystemService(LOCATION_SERVICE);
        if (locationManager != null) {
            // Removing this service as a listener ends the GPS callbacks that started in
            // startRecordLocation.
            locationManager.removeUpdates(this);
        }

        // Passing true also removes the foreground notification posted by showNotification.
        stopForeground(true);
    }

    @Override
    public void onDestroy() {
        // stopRecord is safe to run here even if recording never started, because it checks the
        // sensor manager and the filter for null.
        stopRecord();
        stopForeground(true);
        // 销毁服务
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * The filter options are read only when startRecordLocation builds a new filter, so changing
     * them during a recording does not affect it. A null value falls back to the defaults at
     * start.
     */
    public void setFilterOption(LocationFilterOption filterOption) {
        mFilterOption = filterOption;
    }

    public void setMotionDetect(boolean motionDetect) {
        isMotionDetect = motionDetect;
    }

    public void setNotificationOption(NotificationOption notificationOption) {
        mNotificationOption = notificationOption;
    }

    /**
     * Defaults of 2000 ms and 5 m. Both are passed to requestLocationUpdates and reset to these
     * defaults at start when zero or negative.
     */
    private long mMinIntervalTime = 2000;
    private float mMinIntervalDisMeters = 5;

    public void setMinIntervalDisMeters(float minIntervalDisMeters) {
        this.mMinIntervalDisMeters = minIntervalDisMeters;
    }

    public void setMinIntervalTime(long minIntervalTime) {
        this.mMinIntervalTime = minIntervalTime;
    }

    /**
     * Without a GPS provider, this returns before it touches the sensor, filter or notification,
     * and nothing is recorded. requestLocationUpdates needs a granted location permission; without
     * one, the platform throws a SecurityException.
     */
    public void startRecordLocation() {
        LocationManager locationManager = (LocationManager) getApplication().getSystemService(LOCATION_SERVICE);
        if (!locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            Log.e(TAG, "不支持GPS定位，为了精确度考虑，无法开启连续定位");
            return;
        }
        // The sensor is registered before GPS updates begin, so acceleration readings can refresh
        // mMaxAccelerationValueTime before the first fix is checked.
        if (isMotionDetect) {
            initSensor(this);
        }
        // The filter must exist before requestLocationUpdates, because onLocationChanged calls
        // mLocationFilter without a null check.
        initLocationFilter();
        // 非法间隔时恢复默认值
        if (mMinIntervalTime <= 0) {
            mMinIntervalTime = 2000;
        }
        if (mMinIntervalDisMeters <= 0) {
            mMinIntervalDisMeters = 5;
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, mMinIntervalTime, mMinIntervalDisMeters, this);
        // The foreground notification is posted only after GPS updates have been requested
        // successfully.
        showNotification();
    }


    /*****************************************传感器********************************************/

    private SensorManager mSensorManager;
    private Sensor mSensor;

    /**
     * If the device has no linear-acceleration sensor, isMotionDetect is set to false, so
     * onLocationChanged skips the stationary check. The flag stays false for later starts unless
     * setMotionDetect resets it.
     */
    private void initSensor(Context context) {
        // 获取传感器管理器
        mSensorManager = (SensorManager) context.getSystemService(Service.SENSOR_SERVICE);
        if (mSensorManager == null) {
            return;
        }
        // 获取加速度传感器：TYPE_LINEAR_ACCELERATION
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        if (mSensor == null) {
            isMotionDetect = false;
            return;
        }
        // 注册加速度传感器监听
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /****************************************过滤器******************************************/

    private void initLocationFilter() {
        // 不设置,以默认值处理
        if (mFilterOption == null) {
            mFilterOption = LocationFilterOption.defaultOption();
        }
        // The builder copies each option into a fresh filter. The listener is attached afterward,
        // and filterLocation ignores points until it is set.
        mLocationFilter = new LocationFilterBuilder()
                .setAccuracyFilter(mFilterOption.isAccuracyFilter())
                .setKalmanFilter(mFilterOption.isKalmanFilter())
                .setSmoothFilter(mFilterOption.isSmoothFilter())
                .setSpeedFilter(mFilterOption.isSpeedFilter())
                .setMinMoveAccuracy(mFilterOption.getMoveAccuracy())
                .setMinStillAccuracy(mFilterOption.getStillAccuracy())
                .build();
        mLocationFilter.setOnLocationFilterListener(this);
        mLocationFilter.start();
    }


    /****************************************通知******************************************/

    private static final int NOTIFICATION_ID = 10201;
    private static final String NOTIFICATION_CHANNEL_ID = "recordLocationRunning";

    private void initNotificationChannel() {
        // The channel is created in onCreate, so on API 26+ it exists before showNotification
        // builds a notification with NOTIFICATION_CHANNEL_ID.
        if (Build.VERSION.SDK_INT >= 26) {// 8.0以上
            createNotificationChannel(NOTIFICATION_CHANNEL_ID, "位置信息获取channel",
                    NotificationManager.IMPORTANCE_HIGH);
        }
    }

    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    private void showNotification() {
        // 响应点击事件
        PendingIntent contentIntent;
        // Android 12 (API 31) and later require a PendingIntent to declare its mutability, hence
        // FLAG_IMMUTABLE there. Older versions use FLAG_ONE_SHOT.
        if (Build.VERSION.SDK_INT >= 31) {
            contentIntent = PendingIntent.getActivity(this, 123, new Intent(),
                    PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(this, 123, new Intent(),
                    PendingIntent.FLAG_ONE_SHOT);
        }
        Notification mNotification;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            builder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setContentTitle(mNotificationOption.getNotificationTitle())//设置标题
                .setTicker(mNotificationOption.getNotificationTicker())
                .setContentText(mNotificationOption.getNotificationContent())
                .setDefaults(Notification.DEFAULT_SOUND)//设置声音
                .setSmallIcon(mNotificationOption.getNotificationSmallIcon())//设置小图标
                .setWhen(System.currentTimeMillis())//设置通知时间
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), mNotificationOption.getNotificationLargeIcon()))//设置大图标，下拉的图标
                .setAutoCancel(true)//设置是否自动取消：当点击通知栏图标时该通知自动取消
                .setContentIntent(contentIntent);//设置点击通知时触发的动作

        mNotification = builder.build();

        // startForeground ties the notification to the service and shows it under NOTIFICATION_ID.
        startForeground(NOTIFICATION_ID, mNotification);
    }

    private void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    /**************************************接口************************************************/

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Only linear-acceleration events matter. The x, y and z values are combined into one
        // magnitude so the stationary check does not depend on how the device is oriented.
        if (sensorEvent.sensor == null) {
            return;
        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];
            mAverageAcceleration = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2) + Math.pow(z, 2));
            if (mAverageAcceleration > 1) {
                mMaxAccelerationValueTime = System.currentTimeMillis();
            }
            if (mHandler != null) {
                // 传感器加速度消息
                mHandler.obtainMessage(28931, mAverageAcceleration).sendToTarget();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSuccessFilterLocation(Location location) {
        Log.e(TAG, "记录坐标:" + location.toString());
        if (mHandler != null) {
            // 过滤后坐标消息
            mHandler.obtainMessage(28930, location).sendToTarget();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.e(TAG, "设备获取到新坐标：" + location.toString());
        if (mHandler != null) {
            // 原始坐标消息
            mHandler.obtainMessage(28929, location).sendToTarget();
        }
        // 开启动作识别且静止超过最大静止时间时，不记录坐标
        if (isMotionDetect
                && (System.currentTimeMillis() - mMaxAccelerationValueTime > MAX_STATIC_TIME)) {
            Log.e(TAG, "设置静止:坐标不予记录");
            return;
        }
        // 过滤坐标
        mLocationFilter.filterLocation(location);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * Returns the enclosing service instance, so a bound client can call its setters and start and
     * stop methods directly.
     */
    public class LocationServiceBinder extends Binder {

        public HService getService() {

            return HService.this;

        }

    }

}
