/*
 * Wraps a title-less, fixed-size dialog that gives recording feedback during dictation. A caller
 * opens it with startRecordingAndShowDialog, which resets the status text and volume bar, and
 * feeds levels to updateVoiceImageByVolume while the user speaks. Once speech ends, switchNetMode
 * clears the bar and shows the recognizing state, and stopRecordingAndDismissDialog closes it.
 * Show and dismiss both check isShowing first, so repeated calls do nothing extra.
 */
package com.bratanix.voicehelper.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * 听写时的录音弹窗：按音量显示音量条，说完后显示识别中
 */
public class VoiceDialog {
    //音量等级的最大值
    private static final int MAX_VOLUME_LEVEL = 13;
    //ClipDrawable的最大level
    private static final int MAX_DRAWABLE_LEVEL = 10000;

    private Dialog mDialog;
    private ImageView mIvVoiceVolume;
    private TextView mTvVoiceStatus;

    public VoiceDialog(Context context, int screenWidth, int screenHeight) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.voice_dialog_voice, null);
        mIvVoiceVolume = view.findViewById(R.id.voice_iv_volume);
        mTvVoiceStatus = view.findViewById(R.id.voice_tv_status);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        //弹窗为屏幕短边的一半
        int size = Math.min(screenWidth, screenHeight) / 2;
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = size;
            layoutParams.height = size;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * 开始录音，显示弹窗
     */
    public void startRecordingAndShowDialog() {
        mTvVoiceStatus.setText(R.string.voice_status_listening);
        // Resetting the level keeps the bar from a previous session from showing when the dialog
        // reopens.
        mIvVoiceVolume.setImageLevel(0);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 结束录音，关闭弹窗
     */
    public void stopRecordingAndDismissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 按音量等级（0~13）显示音量条
     */
    public void updateVoiceImageByVolume(int volumeLevel) {
        // Clamps into 0..13 and scales to the drawable level range 0..10000 with integer division,
        // e.g. level 7 gives 70000 / 13 = 5384, and 20 is clamped to 13, giving 10000.
        int level = Math.max(0, Math.min(volumeLevel, MAX_VOLUME_LEVEL));
        mIvVoiceVolume.setImageLevel(level * MAX_DRAWABLE_LEVEL / MAX_VOLUME_LEVEL);
    }

    /**
     * 说话结束，等待云端识别结果
     */
    public void switchNetMode() {
        mIvVoiceVolume.setImageLevel(0);
        mTvVoiceStatus.setText(R.string.voice_status_recognizing);
    }
}
