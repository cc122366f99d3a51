/*
 * On every broadcast, checks connectivity again through NetUtil and passes the result to the one
 * registered listener. The intent's contents are never read, so which broadcasts trigger it
 * depends only on how the receiver is registered.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络状态改变广播，收到后通知监听者当前是否联网
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    private OnNetChangeListener mOnNetChangeListener;

    public interface OnNetChangeListener {
        void changeNetStatus(boolean isNetConnected);
    }

    public void setOnNetChangeListener(OnNetChangeListener onNetChangeListener) {
        mOnNetChangeListener = onNetChangeListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before a listener is set are dropped; setting a new listener
        // replaces the old one.
        if (mOnNetChangeListener != null) {
            mOnNetChangeListener.changeNetStatus(NetUtil.isConnected(context));
        }
    }
}
