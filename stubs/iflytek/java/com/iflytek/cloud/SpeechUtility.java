/*
 * Plain stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which is a vendor SDK with a native library
 * and a cloud service that cannot be had here. Only the members the project calls; written from its callers.
 */
package com.iflytek.cloud;

import android.content.Context;

/**
 * Holds the app id the speech objects are created under; without it no synthesizer or recognizer is created.
 */
public class SpeechUtility {
    private static SpeechUtility sUtility;
    // the appid=... parameters the utility was created with
    private final String mParams;

    private SpeechUtility(String params) {
        mParams = params;
    }

    /**
     * The appid is never checked here; the SDK validates it.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (sUtility == null) {
            sUtility = new SpeechUtility(params);
        }
        return sUtility;
    }

    public static synchronized SpeechUtility getUtility() {
        return sUtility;
    }

}
