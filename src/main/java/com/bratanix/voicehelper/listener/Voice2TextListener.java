/*
 * Callback pair: one delivers the dictated text so far, the other an error message when dictation
 * fails.
 */
package com.bratanix.voicehelper.listener;

/**
 * 语音转文字的回调
 */
public interface Voice2TextListener {
    //本次听写到目前为止的全部文字
    void onSuccess(String text);

    void onError(String errorMessage);
}
