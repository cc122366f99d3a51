/*
 * Turns text into speech with the speech SDK's synthesizer and plays it. The constructors register
 * the app ID and then create the synthesizer. Each startText2VoiceAndPlay call clears and
 * reapplies the full parameter set, then starts synthesis with the shared SynthesizerListener.
 * That listener reports the start of playback as success and a completion error as failure to the
 * caller's Text2VoiceListener. The audio is also saved to one fixed wav file in the cache
 * directory.
 */
package com.bratanix.voicehelper;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.bratanix.voicehelper.listener.Text2VoiceListener;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

import java.io.File;
import java.util.Objects;

public class Text2VoiceHelper {
    private static final String VOICER = "xiaoyan";
    private SpeechSynthesizer mSpeechSynthesizer;
    private Context mContext;
    private Text2VoiceListener mText2VoiceListener;

    public Text2VoiceHelper(Context context, Text2VoiceListener text2VoiceListener) {
        initText2VoiceHelper(context, VoiceConstant.COMMON_APP_ID, text2VoiceListener);
    }

    public Text2VoiceHelper(Context context, String appId, Text2VoiceListener text2VoiceListener) {
        initText2VoiceHelper(context, appId, text2VoiceListener);
    }

    /**
     * createUtility runs before initSpeech because the synthesizer is created from the utility set
     * up with this app ID. The toast in startText2VoiceAndPlay names the same requirement.
     */
    private void initText2VoiceHelper(Context context, String appId, Text2VoiceListener text2VoiceListener) {
        // 设置你申请的应用appid
        SpeechUtility.createUtility(context, "appid=" + appId);
        mContext = context;
        mText2VoiceListener = text2VoiceListener;

        // 初始化合成对象
        initSpeech();
    }

    private void initSpeech() {
        mSpeechSynthesizer = SpeechSynthesizer.createSynthesizer(mContext, new InitListener() {
            @Override
            public void onInit(int i) {
                // A nonzero init code is shown in a toast with the code, and zero is taken as
                // success with nothing reported.
                if (i != 0) {
                    Toast.makeText(mContext, "初始化语音助手失败——错误码" + i, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void stopSpeaking() {
        if (mSpeechSynthesizer.isSpeaking()) {
            mSpeechSynthesizer.stopSpeaking();
        }
    }

    /**
     * Playback is stopped before destroy so the connection is released with no speech in progress.
     */
    public void release() {
        if (mSpeechSynthesizer.isSpeaking()) {
            mSpeechSynthesizer.stopSpeaking();
        }
        // 退出时释放连接
        mSpeechSynthesizer.destroy();
    }

    /**
     * 合成语音
     */
    public void startText2VoiceAndPlay(String text) {
        // A null synthesizer means createSynthesizer failed, so the call ends after the toast and
        // the listener hears nothing.
        if (mSpeechSynthesizer == null) {
            Toast.makeText(mContext, "创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化", Toast.LENGTH_SHORT).show();
            return;
        }

        // 设置参数
        initSpeechParam();
        // 开始合成并播放
        int code = mSpeechSynthesizer.startSpeaking(text, mSynthesizerListener);
        // A nonzero start code is only toasted, so mText2VoiceListener gets neither onSuccess nor
        // onError for this text.
        if (code != 0) {
            Toast.makeText(mContext, "语音合成失败,错误码: " + code, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 合成回调监听。
     */
    private SynthesizerListener mSynthesizerListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            // Success is reported when playback begins, not when it ends, so a later failure
            // reaches the caller only through onError.
            if (mText2VoiceListener != null) {
                mText2VoiceListener.onSuccess();
            }
        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

        }

        @Override
        public void onCompleted(SpeechError error) {
            // A completion without error sends nothing, and one with an error passes its plain
            // description to onError.
            if (error != null && mText2VoiceListener != null) {
                mText2VoiceListener.onError(error.getPlainDescription(true));
            }
            mSpeechSynthesizer.stopSpeaking();
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    /**
     * 参数设置
     */
    private void initSpeechParam() {
        //清空参数
        mSpeechSynthesizer.setParameter("params", null);
        //设置使用云端引擎
        mSpeechSynthesizer.setParameter("engine_type", "cloud");
        mSpeechSynthesizer.setParameter("tts_data_notify", "1");
        //设置发音人
        mSpeechSynthesizer.setParameter("voice_name", VOICER);
        //设置合成语速
        mSpeechSynthesizer.setParameter("speed", "50");
        //设置合声调
        mSpeechSynthesizer.setParameter("pitch", "50");
        //设置合成音量
        mSpeechSynthesizer.setParameter("volume", "50");
        //设置播放器音频流类型
        mSpeechSynthesizer.setParameter("stream_type", "3");
        // 设置播放合成音频打断音乐播放
        mSpeechSynthesizer.setParameter("request_audio_focus", "true");
        //设置音频保存格式
        mSpeechSynthesizer.setParameter("audio_format", "wav");
        //设置音频保存路径
        String filePath = getDiskCacheDir(mContext) + File.separator + "VoiceHelper" + File.separator + "Text2Voice.wav";
        // The path is the same on every call, so each synthesis replaces the previous
        // Text2Voice.wav in the VoiceHelper folder.
        mSpeechSynthesizer.setParameter("tts_audio_path", filePath);
    }

    /**
     * 获取缓存目录路径，外部存储不可用时使用内部缓存目录
     */
    private String getDiskCacheDir(Context context) {
        String cachePath;
        // The external cache is used when storage is mounted or built in, and the internal cache
        // otherwise. requireNonNull turns a null external cache directory into a
        // NullPointerException rather than a fallback.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = Objects.requireNonNull(context.getExternalCacheDir()).getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }
}
