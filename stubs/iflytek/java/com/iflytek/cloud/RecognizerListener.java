/*
 * Plain stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which is a vendor SDK with a native library
 * and a cloud service that cannot be had here. Only the members the project calls; written from its callers.
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
