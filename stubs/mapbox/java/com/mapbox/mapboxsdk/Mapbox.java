/**
 * Stand-in for the Mapbox Maps SDK class {@code Mapbox}: the library's entry point, holding the
 * application context. Nothing is fetched, so the access token is not needed.
 */
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {

    private static Mapbox sInstance;

    private final Context mContext;

    private Mapbox(Context context) {
        mContext = context;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (sInstance == null) {
            sInstance = new Mapbox(context.getApplicationContext());
        }
        return sInstance;
    }

    public static Context getApplicationContext() {
        return sInstance == null ? null : sInstance.mContext;
    }
}
