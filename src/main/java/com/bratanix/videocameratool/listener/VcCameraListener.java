package com.bratanix.videocameratool.listener;

import android.graphics.Bitmap;

/**
 * VideoCameraView的拍照、录像回调
 */
public interface VcCameraListener {
    //确认使用拍摄的照片
    void captureSuccess(Bitmap bitmap);

    //开始录像
    void recordStart();

    //录像结束
    void recordEnd();

    //确认使用录制的视频
    void recordSuccess(String url, Bitmap firstFrame);

    //单击了拍摄按钮
    void afterClickCaptureButton();

    //拍摄的照片已读取并显示
    void loadCapturedPictureSuccess();

    //放弃拍摄结果，回到默认的预览状态
    void whenResetDefaultState();
}
