/*
 * Rate-limits clicks with one static timestamp shared by every caller in the process, so an
 * accepted click anywhere blocks all guarded clicks for the next second.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

/**
 * 防止重复点击
 */
public class MultiClickUtils {

    //两次点击的最小间隔
    private static final long MIN_CLICK_INTERVAL = 1000L;
    private static long mLastClickTime;

    /**
     * 距上次点击不足1秒时返回true
     */
    public static synchronized boolean isFastMultiClick() {
        long now = System.currentTimeMillis();
        if (now - mLastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        // The time is only recorded when a click is accepted, so a burst of rejected taps does not
        // keep pushing the window forward.
        mLastClickTime = now;
        return false;
    }
}
