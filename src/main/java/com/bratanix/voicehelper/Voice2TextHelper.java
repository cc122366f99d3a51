/*
 * Records speech with the SDK's cloud recognizer and turns it into text, showing a VoiceDialog
 * while the user talks. The constructors register the app ID, create the recognizer and size the
 * dialog to the screen. startRecordVoice clears earlier results, reapplies every parameter
 * including the chosen accent, and starts listening with the shared RecognizerListener. That
 * listener drives the dialog through start, volume, end of speech and finish. After each partial
 * result it hands the text gathered so far to the Voice2TextListener. After release the recognizer
 * is null, so later starts only show a toast.
 */
package com.bratanix.voicehelper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.bratanix.voicehelper.listener.Voice2TextListener;
import com.bratanix.voicehelper.utils.DpUtil;
import com.bratanix.voicehelper.utils.JsonParser;
import com.bratanix.voicehelper.widget.VoiceDialog;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Voice2TextHelper {
    /**
     * 普通话
     */
    public static final String PU_TONG_HUA_ACCENT = "mandarin";
    /**
     * 四川话
     */
    public static final String SI_CHUAN_HUA_ACCENT = "lmz";
    private Context mContext;
    private SpeechRecognizer mSpeechRecognizer;
    private VoiceDialog mVoiceDialog;
    private Voice2TextListener mVoice2TextListener;
    /**
     * Keyed by each result's sn and ordered by first arrival, so joining the values in key order
     * rebuilds the sentence.
     */
    private HashMap<String, String> mSpeechResultsMap = new LinkedHashMap<>();
    // 当前选择的口音，开始听写时使用
    private String mVoiceAccentType = PU_TONG_HUA_ACCENT;

    public Voice2TextHelper(Activity context, Voice2TextListener voice2TextListener) {
        initVoice2TextHelper(context, VoiceConstant.COMMON_APP_ID, voice2TextListener);
    }

    public Voice2TextHelper(Activity context, String appId, Voice2TextListener voice2TextListener) {
        initVoice2TextHelper(context, appId, voice2TextListener);
    }

    private void initVoice2TextHelper(Activity context, String appId, Voice2TextListener voice2TextListener) {
        // 设置你申请的应用appid
        SpeechUtility.createUtility(context, "appid=" + appId);
        mContext = context;
        mVoice2TextListener = voice2TextListener;

        // 初始化识别对象
        initSpeech();

        // 初始化听写Dialog
        initDialog(context);
    }

    /**
     * 设置参数：accent
     */
    public void setVoiceAccentType(String voiceAccentType) {
        // With no recognizer the accent is neither stored nor applied. The stored value matters
        // because initSpeechParam clears all parameters at each start and sets accent again from
        // mVoiceAccentType.
        if (mSpeechRecognizer != null) {
            mVoiceAccentType = voiceAccentType;
            //设置识别语言的口音 普通话和方言
            mSpeechRecognizer.setParameter("accent", voiceAccentType);
        }
    }

    private void initDialog(Activity context) {
        // The first two entries from DpUtil are passed as the dialog's width and height.
        int[] screenWidthAndHeight = DpUtil.getScreenWidthAndHeight(context);
        mVoiceDialog = new VoiceDialog(mContext, screenWidthAndHeight[0], screenWidthAndHeight[1]);
    }

    private void initSpeech() {
        mSpeechRecognizer = SpeechRecognizer.createRecognizer(mContext, new InitListener() {
            @Override
            public void onInit(int i) {
                if (i != 0) {
                    Toast.makeText(mContext, "初始化语音助手失败——错误码" + i, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void release() {
        if (mSpeechRecognizer.isListening()) {
            stopSpeech();
        }
        //取消本次会话
        mSpeechRecognizer.cancel();
        //退出时释放连接
        mSpeechRecognizer.destroy();
        // Clearing the field sends later startRecordVoice calls to their null-check toast and
        // makes setVoiceAccentType do nothing.
        mSpeechRecognizer = null;
    }

    /**
     * Stops listening and dismisses the dialog together, for the last result, an error or release.
     */
    private void stopSpeech() {
        // 停止语音
        mSpeechRecognizer.stopListening();
        // 取消录音对话框
        mVoiceDialog.stopRecordingAndDismissDialog();
    }

    public void startRecordVoice() {
        if (mSpeechRecognizer == null) {
            Toast.makeText(mContext, "创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化", Toast.LENGTH_SHORT).show();
            return;
        }

        // 重置HashMap
        mSpeechResultsMap.clear();
        // 初始化录音参数
        initSpeechParam();
        //开始听写
        mSpeechRecognizer.startListening(mRecognizerListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener exists before any
     * startRecordVoice call uses it.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            // Scales the volume by 13/30 and truncates toward zero: 30 gives 13, and 15 gives 6.5,
            // cast to 6.
            mVoiceDialog.updateVoiceImageByVolume((int) (13.0f * i / 30));
        }

        @Override
        public void onBeginOfSpeech() {
            // 用户开始说话，显示语音识别弹窗
            mVoiceDialog.startRecordingAndShowDialog();
        }

        @Override
        public void onEndOfSpeech() {
            // Runs when the silence after speech is detected. The dialog stays open until a last
            // result or an error dismisses it.
            mVoiceDialog.switchNetMode();
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            printResult(recognizerResult);
            // Only the result flagged last ends the session, and earlier ones just update the
            // text.
            if (isLast) {
                stopSpeech();
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            // The dialog is dismissed before the error text reaches the listener.
            stopSpeech();
            if (mVoice2TextListener != null) {
                mVoice2TextListener.onError(speechError.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }
    };

    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseVoiceResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString returns an empty string when sn is absent. If parsing throws, sn stays
            // null and the text is stored under the null key, which LinkedHashMap accepts.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A repeated sn replaces that entry's text but keeps its place in the order.
        mSpeechResultsMap.put(sn, text);

        StringBuilder resultBuffer = new StringBuilder();
        // Each call joins every stored piece, so the listener gets cumulative text: sn 1 "你好" then
        // sn 2 "世界" gives onSuccess("你好") and then onSuccess("你好世界").
        for (String key : mSpeechResultsMap.keySet()) {
            resultBuffer.append(mSpeechResultsMap.get(key));
        }
        if (mVoice2TextListener != null) {
            mVoice2TextListener.onSuccess(resultBuffer.toString());
        }
    }


    /**
     * 参数设置
     */
    private void initSpeechParam() {
        //清空参数,开启后面配置参数
        mSpeechRecognizer.setParameter("params", null);
        // 设置听写引擎
        mSpeechRecognizer.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        mSpeechRecognizer.setParameter("result_type", "json");
        //设置语言
        mSpeechRecognizer.setParameter("language", "zh_cn");
        //设置识别语言的口音 普通话和方言
        mSpeechRecognizer.setParameter("accent", mVoiceAccentType);
        //设置语音前端点:静音超时时间
        mSpeechRecognizer.setParameter("vad_bos", "5000");
        //设置语音后端点:后端点静音检测时间，单位ms
        mSpeechRecognizer.setParameter("vad_eos", "1000");
        //设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mSpeechRecognizer.setParameter("asr_ptt", "0");
        //设置音频保存格式
        mSpeechRecognizer.setParameter("audio_format", "wav");
        //设置音频的保存路径
        String filePath = getDiskCacheDir(mContext) + File.separator + "VoiceHelper" + File.separator + "Voice2Text.wav";
        // The path is fixed, so each session overwrites the previous Voice2Text.wav.
        mSpeechRecognizer.setParameter("asr_audio_path", filePath);
    }

    /**
     * 获取缓存目录路径，外部存储不可用时使用内部缓存目录
     */
    private String getDiskCacheDir(Context context) {
        String cachePath;
        // The same external-or-internal cache rule applies, including the NullPointerException
        // when the external cache directory is null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = Objects.requireNonNull(context.getExternalCacheDir()).getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

}
