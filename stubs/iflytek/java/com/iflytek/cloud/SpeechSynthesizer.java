/*
 * Plain stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which is a vendor SDK with a native library
 * and a cloud service that cannot be had here. Only the members the project calls; written from its callers.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Text to speech without the cloud engine: "speaking" a text takes a fixed time per character, reported through
 * begin/progress/completed on the main thread; when tts_audio_path is set, a silent 16 kHz mono 16-bit WAV of
 * that length is written there.
 */
public class SpeechSynthesizer {
    // playback time per character of text
    static final int MILLIS_PER_CHAR = 200;
    private static final int SAMPLE_RATE = 16000;

    private final Map<String, String> mParams = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mIsSpeaking = false;

    private SpeechSynthesizer() {
    }

    /**
     * Returns null when SpeechUtility.createUtility was not called first.
     */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.mHandler.post(() -> listener.onInit(ErrorCode.SUCCESS));
        }
        return synthesizer;
    }

    /**
     * "params" with a null value clears every parameter.
     */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            mParams.clear();
        } else if (value == null) {
            mParams.remove(key);
        } else {
            mParams.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        if (text == null || text.isEmpty()) {
            return ErrorCode.ERROR_EMPTY_TEXT;
        }
        stopSpeaking();
        mIsSpeaking = true;
        int length = text.length();
        // Only tts_audio_path is read. Voice, speed, volume and other parameters are stored but
        // change nothing, unlike in the SDK.
        String audioPath = mParams.get("tts_audio_path");
        mHandler.post(() -> {
            SpeechError error = null;
            if (audioPath != null) {
                try {
                    writeSilentWav(new File(audioPath), length * MILLIS_PER_CHAR);
                } catch (IOException e) {
                    error = new SpeechError(ErrorCode.ERROR_FILE_ACCESS, "音频文件写入失败");
                }
            }
            if (error != null) {
                mIsSpeaking = false;
                listener.onCompleted(error);
                return;
            }
            // Buffering is reported once, at 100 percent, before speaking begins, instead of
            // rising as audio arrives.
            listener.onBufferProgress(100, 0, length, null);
            listener.onSpeakBegin();
        });
        // The pace is a fixed 200 ms per character whatever speed is set. For example, a
        // 5-character text reports 20, 40, 60, 80 and 100 percent over one second, then completes
        // at 1001 ms.
        for (int i = 1; i <= length; i++) {
            int endPos = i;
            mHandler.postDelayed(() -> listener.onSpeakProgress(endPos * 100 / length, endPos - 1, endPos),
                    (long) i * MILLIS_PER_CHAR);
        }
        mHandler.postDelayed(() -> {
            mIsSpeaking = false;
            listener.onCompleted(null);
        }, (long) length * MILLIS_PER_CHAR + 1);
        return ErrorCode.SUCCESS;
    }

    public boolean isSpeaking() {
        return mIsSpeaking;
    }

    /**
     * Stops the current text: no further callbacks arrive for it.
     */
    public void stopSpeaking() {
        mHandler.removeCallbacksAndMessages(null);
        mIsSpeaking = false;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }

    private static void writeSilentWav(File file, int millis) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        int dataSize = SAMPLE_RATE * millis / 1000 * 2;
        byte[] header = new byte[44];
        putAscii(header, 0, "RIFF");
        putIntLe(header, 4, 36 + dataSize);
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        putIntLe(header, 16, 16);
        putShortLe(header, 20, 1);
        putShortLe(header, 22, 1);
        putIntLe(header, 24, SAMPLE_RATE);
        putIntLe(header, 28, SAMPLE_RATE * 2);
        putShortLe(header, 32, 2);
        putShortLe(header, 34, 16);
        putAscii(header, 36, "data");
        putIntLe(header, 40, dataSize);
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(header);
            outputStream.write(new byte[dataSize]);
        }
    }

    private static void putAscii(byte[] bytes, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            bytes[offset + i] = (byte) text.charAt(i);
        }
    }

    private static void putIntLe(byte[] bytes, int offset, int value) {
        putShortLe(bytes, offset, value & 0xFFFF);
        putShortLe(bytes, offset + 2, value >>> 16);
    }

    private static void putShortLe(byte[] bytes, int offset, int value) {
        bytes[offset] = (byte) value;
        bytes[offset + 1] = (byte) (value >>> 8);
    }
}
