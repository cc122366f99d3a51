/*
 * Plain stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which is a vendor SDK with a native library
 * and a cloud service that cannot be had here. Only the members the project calls; written from its callers.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Dictation without microphone or cloud: a session "hears" the text set with {@link #setRecognitionText}
 * (nothing when none is set). On the main thread it reports begin of speech, the volume, end of speech and then
 * one last result in the service's JSON form ({"sn","ls","bg","ed","ws":[{"bg","cw":[{"sc","w"}]}]}, one word
 * per character), or, with no text, the no-speech error.
 */
public class SpeechRecognizer {
    // time the stand-in takes per character of the heard text
    private static final int MILLIS_PER_CHAR = 200;
    // volume reported while "hearing" (0..30)
    private static final int SPEAKING_VOLUME = 15;

    /**
     * This is static, so every recognizer and every later session hears the same text until it is
     * changed; the SDK has no such method and listens to the microphone instead.
     */
    private static String sRecognitionText;

    private final Map<String, String> mParams = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mIsListening = false;
    private int mSessionCount = 0;

    private SpeechRecognizer() {
    }

    /**
     * Sets the text that the next sessions hear; null: nothing is heard.
     */
    public static void setRecognitionText(String text) {
        sRecognitionText = text;
    }

    /**
     * Returns null when SpeechUtility.createUtility was not called first.
     */
    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.mHandler.post(() -> listener.onInit(ErrorCode.SUCCESS));
        }
        return recognizer;
    }

    /**
     * "params" with a null value clears every parameter.
     */
    public boolean setParameter(String key, String value) {
        // Values are stored, but no session ever reads them, so settings such as language or
        // result type change nothing here, unlike in the SDK.
        if ("params".equals(key) && value == null) {
            mParams.clear();
        } else if (value == null) {
            mParams.remove(key);
        } else {
            mParams.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        if (mIsListening) {
            return ErrorCode.ERROR_ENGINE_BUSY;
        }
        mIsListening = true;
        int sessionId = ++mSessionCount;
        String text = sRecognitionText;
        mHandler.post(() -> {
            if (text == null || text.isEmpty()) {
                mIsListening = false;
                listener.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦"));
                return;
            }
            listener.onBeginOfSpeech();
            listener.onVolumeChanged(SPEAKING_VOLUME, new byte[0]);
        });
        if (text == null || text.isEmpty()) {
            return ErrorCode.SUCCESS;
        }
        long speakingTime = (long) text.length() * MILLIS_PER_CHAR;
        mHandler.postDelayed(() -> {
            mIsListening = false;
            listener.onVolumeChanged(0, new byte[0]);
            listener.onEndOfSpeech();
        }, speakingTime);
        // Only one result is sent, and it is marked last; the SDK's dictation may send partial
        // results before the last one.
        mHandler.postDelayed(() -> listener.onResult(new RecognizerResult(buildResultJson(sessionId, text)), true),
                speakingTime + 1);
        return ErrorCode.SUCCESS;
    }

    public boolean isListening() {
        return mIsListening;
    }

    /**
     * Ends the recording; the result of what was heard still arrives.
     */
    public void stopListening() {
        // Only the flag is cleared: end of speech and the result still come after the text's full
        // length times 200 ms, not at the moment recording is stopped as in the SDK.
        mIsListening = false;
    }

    /**
     * Drops the session: no further callbacks arrive.
     */
    public void cancel() {
        mHandler.removeCallbacksAndMessages(null);
        mIsListening = false;
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private static String buildResultJson(int sn, String text) {
        try {
            JSONArray words = new JSONArray();
            for (int i = 0; i < text.length(); ) {
                int end = text.offsetByCodePoints(i, 1);
                JSONObject candidate = new JSONObject().put("sc", 0).put("w", text.substring(i, end));
                words.put(new JSONObject().put("bg", 0).put("cw", new JSONArray().put(candidate)));
                i = end;
            }
            return new JSONObject().put("sn", sn).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", words).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
