/*
 * Tap throttle for the whole process: one static timestamp is shared by every caller, so a tap
 * anywhere restarts the interval for all callers.
 */
package com.bratanix.videocameratool.util;

import android.os.SystemClock;

public class VcDoubleUtils {
    //两次点击的最小间隔，单位毫秒
    private static final long MIN_CLICK_INTERVAL = 800;
    private static long mLastClickTime = 0;

    /**
     * 是否为快速重复点击：距上次点击不足间隔时返回true
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        // Rejected taps do not move the timestamp, so taps at 1000, 1300, 1600 and 1900 ms return
        // false, true, true, false.
        if (mLastClickTime != 0 && time - mLastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }
}
