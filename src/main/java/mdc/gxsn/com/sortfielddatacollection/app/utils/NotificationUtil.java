/*
 * Posts and updates status-bar notifications keyed by an integer id. showNotification keeps a
 * static map of the ids it has posted. An unseen id gets a fresh builder, with a channel on
 * Android 8.0 and later, while a known id is re-posted through the shared builder. The
 * NotificationManager is captured on each show and reused by cancel, so cancel needs an earlier
 * showNotification call. All state is static and shared by every caller.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import mdc.gxsn.com.sortfielddatacollection.R;

public class NotificationUtil {

    /**
     * Ids posted through this class; an entry stays until cancel removes it, even after the user
     * dismisses the notification.
     */
    private static Map<Integer, Notification> mNotificationMap = new HashMap<>();
    private static NotificationManager manager;
    /**
     * Holds the most recently created builder, which the update branch reuses for any known id,
     * whatever id the builder was first created for.
     */
    private static Notification.Builder mBuilder;

    /**
     * 展示通知主方法
     *
     * @param context
     * @param notifyId        通知Hashcode
     * @param channelId       通道ID
     * @param channelName     通道名称
     * @param showMessage     状态栏消息提醒
     * @param showTitle       标题
     * @param content         内容
     */

    public static void showNotification(Context context, int notifyId, String channelId, String channelName,String showMessage, String showTitle, String content)
    {
        //创建NotificationManager
        manager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        Notification notification;
        //如果该通知未出现在状态栏
        if (!mNotificationMap.containsKey(notifyId)) {
            //Android 8.0 适配
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                //注册通道
                manager.createNotificationChannel(notificationChannel);
                mBuilder = new Notification.Builder(context, channelId);
            }
            else {
                mBuilder = new Notification.Builder(context);
            }
            //点击通知的意图
            Intent intent = new Intent();
            // The same empty PendingIntent serves as both the tap action and the full-screen
            // intent; FLAG_IMMUTABLE is applied from Android 6.0, where the flag first exists.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 3, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            notification = mBuilder.setTicker(showMessage)
                    .setContentTitle(showTitle)
                    .setContentText(content)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_logo_white)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setFullScreenIntent(pendingIntent, true)
                    .build();
            // Posting with an id that is already showing replaces that notification instead of
            // adding another one.
            manager.notify(notifyId, notification);
            mNotificationMap.put(notifyId, notification);
        }
        else {
            //如果该通知已出现在状态栏上，则沿用已有的Builder更新该通知
            if (mBuilder == null) {
                // Without a builder there is nothing to update, so the call does nothing.
                return;
            }
            //点击通知的意图
            Intent intent = new Intent();
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 3, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            mBuilder.setTicker(showMessage)
                    .setContentTitle(showTitle)
                    .setContentText(content)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_logo_white)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setFullScreenIntent(pendingIntent, true);

            // Every field is set again before the rebuild, so title and text left over from
            // another id are overwritten.
            notification = mBuilder.build();
            //发送通知
            manager.notify(notifyId, notification);
            mNotificationMap.put(notifyId, notification);
        }
    }

    /**
     * Removing the id makes the next showNotification for it take the first-time branch and build
     * a new builder.
     */
    public static void cancel(int notifyId) {
        //取消通知
        manager.cancel(notifyId);
        //移除HashMap
        mNotificationMap.remove(notifyId);
    }
}
