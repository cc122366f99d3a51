package com.bratanix.videocameratool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bratanix.videocameratool.bean.VcOutputResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import mdc.gxsn.com.sortfielddatacollection.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoCameraToolTest {

    @Test
    public void recordedVideoComesBackAsResult() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File videoDir = new File(host.getExternalFilesDir(null), "court_video");

        // 场地表单的录像入口
        VideoCameraTool.create(host)
                .enableVideo(true)
                .enableCapturePicture(false)
                .setSaveVideoDir(videoDir.getAbsolutePath())
                .setVideoRecordDuration(30000)
                .openCameraForResult(1086);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1086, started.requestCode);

        VideoCameraActivity camera = Robolectric.buildActivity(VideoCameraActivity.class, started.intent).setup().get();
        View captureButton = camera.findViewById(R.id.vc_tv_capture);
        // 长按录像，2秒后松开
        long downTime = SystemClock.uptimeMillis();
        captureButton.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(2600, TimeUnit.MILLISECONDS);
        captureButton.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        camera.findViewById(R.id.vc_tv_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent data = shadowOf(camera).getResultIntent();
        VcOutputResultBean result = VideoCameraTool.obtainOutputResult(data);
        assertNotNull(result);
        assertEquals(1, result.getOutputType());
        assertEquals(videoDir.getAbsolutePath(), new File(result.getOutputVideoPath()).getParent());
        assertTrue(result.getOutputVideoPath().endsWith(".mp4"));
        assertTrue(camera.isFinishing());
    }
}
