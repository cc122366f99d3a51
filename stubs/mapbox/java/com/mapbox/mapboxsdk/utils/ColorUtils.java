/**
 * Stand-in for the Mapbox Maps SDK class {@code ColorUtils}: turns an Android colour int into the
 * "rgba(r, g, b, a)" string of the Mapbox style specification.
 */
package com.mapbox.mapboxsdk.utils;

import android.graphics.Color;

import java.util.Locale;

public final class ColorUtils {

    private ColorUtils() {
    }

    public static String colorToRgbaString(int color) {
        // 透明度按0~1输出，保留三位小数
        return String.format(Locale.US, "rgba(%d, %d, %d, %.3f)",
                Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0f);
    }
}
