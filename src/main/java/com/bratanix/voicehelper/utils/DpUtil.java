/*
 * Reads the display's size in pixels through the activity's window manager and returns it as a
 * two-element array, width first and height second.
 */
package com.bratanix.voicehelper.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DpUtil {

    /**
     * 获取屏幕宽高，下标0为宽，1为高
     */
    public static int[] getScreenWidthAndHeight(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels};
    }
}
