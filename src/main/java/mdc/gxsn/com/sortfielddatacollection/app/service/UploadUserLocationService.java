/*
 * Runs as a foreground service that uploads the device's current GPS position every ten minutes
 * once the network is up, and counts confirmed uploads in its notification. onCreate registers a
 * connectivity receiver and prepares the notification builder, and onStartCommand puts the service
 * in the foreground. Each "connected" callback from the receiver replaces the upload timer. The
 * timer task checks connectivity, reads and validates the position and posts it; a reply with code
 * 1 raises the counter and refreshes the notification. The counter and the single builder are
 * shared by the first notification and every later update.
 */
package mdc.gxsn.com.sortfielddatacollection.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.locationmanager.MySrcLocationManager;
import com.mapbox.mapboxsdk.utils.MapboxSpatialUtils;

import java.util.Timer;
import java.util.TimerTask;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetworkConnectChangedReceiver;

/**
 * 该服务用于每隔10分钟上传一次经纬度
 */
@Deprecated
public class UploadUserLocationService extends Service implements NetworkConnectChangedReceiver.OnNetChangeListener {
    /**
     * Delay before the first upload after a timer starts: 10 * 1000 = 10,000 ms, i.e. 10 seconds.
     */
    private static final long TEN_TWENTY_MILLS = 10 * 1000L;
    /**
     * Period between uploads: 10 * 60 * 1000 = 600,000 ms.
     */
    private static final long INTERVAL_TEN_MINUTES = 10 * 60 * 1000L;

    private NotificationManager mNotificationManager;
    private Notification.Builder mBuilder;
    //发送前台通知，该服务为前台服务
    private static final int NOTIFICATION_ID = 300;
    private static final String NOTIFICATION_CHANNEL_ID = "recordLocationChannelId";
    private static final String NOTIFICATION_CHANNEL_NAME = "recordLocationChannelName";

    private Timer mUploadLocationTimer;
    private TimerTask mUploadLocationTimerTask;


    private NetworkConnectChangedReceiver mNetworkConnectChangedReceiver;

    /**
     * Counts uploads the server confirmed with code 1. It is shown in the notification text and is
     * only increased in updateUploadLocationNotification.
     */
    private int mUploadCount = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed. The intent is not
     * read here, so a null intent on restart is not used.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showFirstUploadLocationNotification();
        return START_STICKY;
    }

    /**
     * Uses mBuilder from onCreate, which Android runs before onStartCommand. Later updates post
     * under the same NOTIFICATION_ID, so they replace this notification and do not add new ones.
     */
    private void showFirstUploadLocationNotification() {
        // The PendingIntent wraps an empty Intent with request code 3. FLAG_IMMUTABLE is added
        // from API 23 because newer Android versions reject PendingIntents that carry no
        // mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 3, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        Notification notification = mBuilder.setTicker("体育场地普查app每隔10分钟会上传位置信息")
                .setContentTitle("体育场地普查app每隔10分钟会上传位置信息")
                .setContentText("通知:已上传位置信息" + mUploadCount + "次")
                .setDefaults(Notification.DEFAULT_SOUND)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setFullScreenIntent(pendingIntent, true).build();
        startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * The counter goes up before the text is built, so the first confirmed upload shows 1.
     */
    private void updateUploadLocationNotification(){
        mUploadCount++;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 3, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        // The builder is shared and keeps values from earlier calls, which is why every field is
        // set again here.
        Notification notification = mBuilder.setTicker("通知:体育场地普查app正在定时上传位置信息")
                .setContentTitle("通知:体育场地普查app正在定时上传位置信息")
                .setContentText("通知:已上传位置信息" + mUploadCount + "次")
                .setDefaults(Notification.DEFAULT_SOUND)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setFullScreenIntent(pendingIntent, true).build();
        // Overwrites the foreground notification that showFirstUploadLocationNotification posted,
        // since both use the same id.
        mNotificationManager.notify(NOTIFICATION_ID , notification);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initNetStatusListener();
        initNotification();
    }

    private void initNotification() {
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from Android 8.0 (API 26). On those versions the builder
        // needs a channel id, so the channel is created before the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  // 8.0及以上
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(notificationChannel);
            mBuilder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID);
        } else {
            mBuilder = new Notification.Builder(this);
        }
    }

    /**
     * A new Timer is made each time because a cancelled java.util.Timer cannot schedule again.
     * changeNetStatus calls stopTimer first, so the old schedule is dropped before the new one
     * starts.
     */
    private void initTimerTask(){
        mUploadLocationTimer = new Timer();
        mUploadLocationTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not on the main thread.
                uploadUserLocation();
            }
        };
        mUploadLocationTimer.schedule(mUploadLocationTimerTask, TEN_TWENTY_MILLS, INTERVAL_TEN_MINUTES);
    }

    private void uploadUserLocation() {
        // When offline, this round is skipped; the timer keeps its schedule and tries again at the
        // next period.
        if (!NetUtil.isConnected(this)) {
            return;
        }
        LatLng latLng = MySrcLocationManager.getInstance().getCurrentGpsLatlng();
        double lat = latLng.getLatitude();
        double lng = latLng.getLongitude();
        // Coordinates that isLatlngValid rejects are not sent and do not change the counter.
        if (MapboxSpatialUtils.isLatlngValid(lat, lng)) {
            // Longitude is passed before latitude, both as decimal strings from String.valueOf.
            OkGoHelper.getInstance().recordLocation(String.valueOf(lng), String.valueOf(lat), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The body is parsed with ResultNode as the data class, but only code and msg
                    // are read afterwards.
                    ResultNode resultNode = ResultNodeUtils.getSingleDataFromJson(response.body(), ResultNode.class);
                    if(resultNode != null && resultNode.getCode() == 1){
                        updateUploadLocationNotification();
                    } else{
                        // Any code other than 1 shows a toast with the server's msg. A null node,
                        // from a null body or one under 5 characters, shows the plain failure text
                        // instead.
                        ToastUtils.showShort(resultNode != null? "上传位置信息失败——" + resultNode.getMsg() : "上传位置信息失败");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    Log.e("mainmain", "网络异常，上传坐标失败");
                }
            });
        }
    }

    /**
     * The receiver is registered here from onCreate and unregistered in onDestroy, so its
     * callbacks only arrive while the service exists.
     */
    private void initNetStatusListener() {
        //注册网络状态改变广播
        mNetworkConnectChangedReceiver = new NetworkConnectChangedReceiver();
        IntentFilter netWorkStateIntentFilter = new IntentFilter();
        netWorkStateIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netWorkStateIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        netWorkStateIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(mNetworkConnectChangedReceiver, netWorkStateIntentFilter);
        mNetworkConnectChangedReceiver.setOnNetChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered first so that no connect event can start a new timer while
        // the notification is removed and the timer is cancelled.
        unregisterReceiver(mNetworkConnectChangedReceiver);
        stopForeground(true);
        stopTimer();
        mNotificationManager.cancel(NOTIFICATION_ID);
    }

    private void stopTimer(){
        if(mUploadLocationTimer != null){
            mUploadLocationTimer.cancel();
            mUploadLocationTimer = null;
        }
    }

    @Override
    public void changeNetStatus(boolean isNetConnected) {
        // Each connect event restarts the schedule: the old timer is cancelled and a new one first
        // fires after 10 s. Disconnect events leave the timer running, and uploadUserLocation then
        // skips rounds while offline.
        if(isNetConnected){
            stopTimer();
            initTimerTask();
        }
    }
}
