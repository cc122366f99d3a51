/*
 * Checks that the device has a GPS provider and the needed location permissions, then starts and
 * binds the recording service. Once the binding connects, it pushes the stored filter, interval,
 * notification and motion settings into the service and starts recording there. The service then
 * sends updates back through a handler on the main looper, which passes them to the registered
 * callback by message code. The configuration setters must be called before startRecordLocation,
 * because their values reach the service only when the connection is made. stopRecordLocation
 * unbinds, then either stops the started service directly or asks the bound service to stop
 * recording.
 */
package com.mapbox.mapboxsdk.locationmanager.record;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.mapbox.mapboxsdk.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 位置记录器类
 */
public class LocationRecorder
{
    private static final String TAG = "RecordLocationTool";

    /**
     * May stay null; the handler checks it before every dispatch, so updates are dropped silently
     * when no callback is set.
     */
    private             LocationRecorderCallBack mRecordLocationCallBack;
    /**
     * Null means no filter option is sent to the service; the same holds for mNotificationOption.
     */
    private             LocationFilterOption     mFilterOption;
    private             boolean                  isMotionDetect        = true;
    /**
     * The defaults 2000 and 5.0f are passed unchanged to the service on connection; nothing here
     * checks their range.
     */
    private             long                     mMinIntervalTime      = 2000;
    private             float                    mMinIntervalDisMeters = 5.0f;
    private             NotificationOption       mNotificationOption;
    private             Context                  mContext;
    private             Intent                   mRecordLocationServiceIntent;
    private             HService                 mHService;
    /**
     * Built in the constructor on the context's main looper, so every callback runs on the main
     * thread.
     */
    private             RecordLocationHandler    mRecordLocationHandler;
    private             ServiceConnection        mServiceConnection;
    /**
     * Set right after bindService and cleared on unbind, so unbindService is called at most once
     * per bind.
     */
    private             boolean                  mIsBindService        = false;

    public interface LocationRecorderCallBack
    {
        /**
         * 获取GPS原始信息回调
         *
         * @param location
         */
        void onOriginGpsLocationUpdate(Location location);

        /**
         * 过滤后的信息回调
         *
         * @param location
         */
        void onFilterLocationUpdate(Location location);

        void onAccelerationUpdate(double acceleration);
    }

    /**
     * The context is held for the recorder's lifetime and used for the location system service,
     * toasts, and starting, binding and stopping the service.
     */
    public LocationRecorder(Context context)
    {
        this.mContext = context;
        mRecordLocationHandler = new RecordLocationHandler(context.getMainLooper(), this);
    }

    public LocationRecorder setCallback(LocationRecorderCallBack callback)
    {
        this.mRecordLocationCallBack = callback;
        return this;
    }

    public LocationRecorder setNotificationOption(NotificationOption notificationOption)
    {
        this.mNotificationOption = notificationOption;
        return this;
    }

    public LocationRecorder setFilterOption(LocationFilterOption locationFilterOption)
    {
        this.mFilterOption = locationFilterOption;
        return this;
    }

    /**
     * Unlike the other setters this one does not return this, so it cannot be chained; the value
     * takes effect only at the next service connection.
     */
    public void setMinIntervalDisMeters(float minIntervalDisMeters)
    {
        mMinIntervalDisMeters = minIntervalDisMeters;
    }

    public void setMinIntervalTime(long minIntervalTime)
    {
        mMinIntervalTime = minIntervalTime;
    }

    public LocationRecorder setMotionDetect(boolean isMotionDetect)
    {
        this.isMotionDetect = isMotionDetect;
        return this;
    }

    /**
     * Defaults to also requiring background location permission on Android 10 and above.
     */
    public boolean startRecordLocation()
    {
        return startRecordLocation(true);
    }

    /**
     * 开始记录轨迹
     *
     * @param needBGLocation 是否需要检查后台定位权限（Android 10及以上）
     * @return true 可以记录位置，false 不能记录位置
     */
    public boolean startRecordLocation(boolean needBGLocation)
    {
        // 判断设备是否支持GPS定位
        LocationManager locationManager =
                (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getAllProviders();
        // A device without the GPS provider gets a toast and false, and no service is started.
        if (!providers.contains(LocationManager.GPS_PROVIDER))
        {
            Toast.makeText(mContext, R.string.mapbox_tip_error_device_not_support_gps,
                           Toast.LENGTH_SHORT).show();
            return false;
        }
        // 检查前台定位权限
        if (ActivityCompat.checkSelfPermission(
                mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)
        {
            Toast.makeText(mContext, R.string.mapbox_tip_please_allow_foreground_location_permission,
                           Toast.LENGTH_SHORT).show();
            return false;
        }
        // 检查后台定位权限
        if (needBGLocation && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
        {
            if ((ActivityCompat.checkSelfPermission(
                    mContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    != PackageManager.PERMISSION_GRANTED))
            {
                Toast.makeText(mContext,
                               R.string.mapbox_tip_error_no_background_location_permission,
                               Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // 启动记录位置服务
        mRecordLocationServiceIntent = new Intent(mContext, HService.class);
        // The comparison is strictly greater than O (API 26): API 27 and above use
        // startForegroundService, while API 26 and below use startService.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O)
        {
            mContext.startForegroundService(mRecordLocationServiceIntent);
        }
        else
        {
            mContext.startService(mRecordLocationServiceIntent);
        }
        // 连接服务后通过Binder获取服务并进行配置
        mServiceConnection = new ServiceConnection()
        {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service)
            {
                // The cast only succeeds when the binder is the service's local binder class,
                // which means the service runs in the same process.
                HService.LocationServiceBinder mLocationServiceBinder =
                        (HService.LocationServiceBinder) service;
                mHService = mLocationServiceBinder.getService();
                if (mFilterOption != null)
                {
                    mHService.setFilterOption(mFilterOption);
                }
                // The settings are copied at this moment, so later changes to this recorder's
                // fields do not reach the running service until the next start.
                mHService.setMinIntervalTime(mMinIntervalTime);
                mHService.setMinIntervalDisMeters(mMinIntervalDisMeters);
                if (mNotificationOption != null)
                {
                    mHService.setNotificationOption(mNotificationOption);
                }
                mHService.setMotionDetect(isMotionDetect);
                mHService.startRecordLocation();
                // The handler is attached after recording starts; from then on the service's
                // messages arrive on the main-looper handler.
                mHService.setHandler(mRecordLocationHandler);
            }

            @Override
            public void onServiceDisconnected(ComponentName name)
            {
                // do nothing
            }
        };
        // 启动和服务绑定
        mContext
                .bindService(mRecordLocationServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        // True means the bind request was issued, not that the service is connected;
        // onServiceConnected runs later on the main thread.
        mIsBindService = true;
        return true;
    }

    public void stopRecordLocation()
    {
        // The flag guard matters because unbinding a connection that is not bound throws
        // IllegalArgumentException.
        if (mIsBindService && mServiceConnection != null)
        {
            mContext.unbindService(mServiceConnection);
            mIsBindService = false;
        }

        // When the connection has not yet delivered the service, the started service is stopped
        // directly.
        if (mHService == null)
        {
            if (mRecordLocationServiceIntent != null)
            {
                mContext.stopService(mRecordLocationServiceIntent);
            }
            return;
        }

        // Once the binder has delivered the service, stopping is handed to the service's own
        // stopRecord.
        mHService.stopRecord();
    }

    /**
     * Static, with only a weak reference, so queued messages do not keep the recorder alive.
     */
    private static class RecordLocationHandler extends Handler
    {

        private WeakReference<LocationRecorder> mWeakRecorder;

        private RecordLocationHandler(Looper looper, LocationRecorder recorder)
        {
            super(looper);
            mWeakRecorder = new WeakReference<>(recorder);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // 记录器已被回收时忽略消息
            LocationRecorder recorder = mWeakRecorder.get();
            if (recorder == null)
            {
                return;
            }
            // Code 28931 carries a Double, code 28929 the raw Location and code 28930 the filtered
            // Location; any other code is ignored.
            switch (msg.what)
            {
                case 28931:
                    // obj must be a non-null Double, because it is unboxed to double when passed
                    // to onAccelerationUpdate.
                    Double accelerationObj = (Double) msg.obj;
                    if (recorder.mRecordLocationCallBack != null)
                    {
                        recorder.mRecordLocationCallBack.onAccelerationUpdate(accelerationObj);
                    }
                    break;
                case 28929:
                    Location originLocation = (Location) msg.obj;
                    if (recorder.mRecordLocationCallBack != null)
                    {

                        recorder.mRecordLocationCallBack.onOriginGpsLocationUpdate(originLocation);
                    }
                    break;
                case 28930:
                    Location filterLocation = (Location) msg.obj;
                    if (recorder.mRecordLocationCallBack != null)
                    {

                        recorder.mRecordLocationCallBack.onFilterLocationUpdate(filterLocation);
                    }
                    break;
                default:
                    break;
            }

        }
    }
}
