/*
 * Callback pair: one reports that synthesized speech started playing, the other reports failure
 * with a message.
 */
package com.bratanix.voicehelper.listener;

/**
 * 文字转语音的回调
 */
public interface Text2VoiceListener {
    //开始播放合成的语音
    void onSuccess();

    void onError(String errorMessage);
}
