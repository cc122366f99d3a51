// Stand-in for lib_zxing (com.uuzuche.lib_zxing.activity.ZXingLibrary): keeps the screen size, which
// CodeUtils uses to bound the size of the pictures it decodes.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {

    static int sScreenMaxSidePx;

    public static void initDisplayOpinion(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Keeps only the longer screen side, whereas the library records the screen's width,
        // height and density separately.
        sScreenMaxSidePx = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }
}
