/*
 * Drives the camera screen end to end under Robolectric. Each test builds a bare host activity and
 * configures a VideoCameraTool builder. open() launches the camera for a result, takes the
 * recorded start intent and builds VideoCameraActivity from it. The tests then send touches to the
 * capture button, advance the paused main looper's clock so timed work runs, press confirm, and
 * decode the activity's result intent with obtainOutputResult. The last test instead lays out and
 * draws the distance ruler and checks the text it paints.
 */
package com.bratanix.videocameratool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bratanix.videocameratool.bean.VcOutputResultBean;
import com.bratanix.videocameratool.util.VcDoubleUtils;
import com.bratanix.videocameratool.widget.VcRectControlView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import mdc.gxsn.com.sortfielddatacollection.AppTestSupport;
import mdc.gxsn.com.sortfielddatacollection.R;

@RunWith(RobolectricTestRunner.class)
public class VideoCameraToolTest {

    /**
     * Sends one touch at (10, 10). The down and up events share downTime, so together they form
     * one gesture. The event time is the current uptime, so the time held between them is whatever
     * the looper was idled for.
     */
    private static void touch(View view, int action, long downTime) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    /**
     * Returns the camera built from the intent that the tool started for request code 1086. The
     * assertion on the request code fails the test if the tool started nothing for a result, or
     * started something else.
     */
    private static VideoCameraActivity open(Activity host, VideoCameraTool tool) {
        // 距上次点击已过去1秒（相机入口防重复点击）
        while (VcDoubleUtils.isFastDoubleClick()) {
            // Idling the paused main looper moves Robolectric's SystemClock forward, which is how
            // the click guard sees time passing.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tool.openCameraForResult(1086);
        // Takes the intent out of the host's record of started activities, so each call of open()
        // sees only its own launch.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1086, started.requestCode);
        // setup() runs create, start and resume, so the camera's views exist before the test looks
        // them up.
        return Robolectric.buildActivity(VideoCameraActivity.class, started.intent).setup().get();
    }

    @Test
    public void recordedVideoComesBackAsResult() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File videoDir = new File(host.getExternalFilesDir(null), "court_video");
        // 场地表单的录像入口
        VideoCameraActivity camera = open(host, VideoCameraTool.create(host)
                .enableVideo(true)
                .enableCapturePicture(false)
                .setSaveVideoDir(videoDir.getAbsolutePath())
                .setVideoRecordDuration(30000));
        // The same view takes both gestures: a long press records video and a short tap takes a
        // photo.
        View captureButton = camera.findViewById(R.id.vc_tv_capture);
        // 长按录像，2秒后松开
        long downTime = SystemClock.uptimeMillis();
        touch(captureButton, MotionEvent.ACTION_DOWN, downTime);
        // 2600 ms stays well under the 30000 ms limit set above, so the recording is stopped by
        // the ACTION_UP and not by the timer.
        ShadowLooper.idleMainLooper(2600, TimeUnit.MILLISECONDS);
        touch(captureButton, MotionEvent.ACTION_UP, downTime);
        camera.findViewById(R.id.vc_tv_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        VcOutputResultBean result = VideoCameraTool.obtainOutputResult(shadowOf(camera).getResultIntent());
        assertNotNull(result);
        // Output type 1 marks a video result; the photo test expects 2.
        assertEquals(1, result.getOutputType());
        // Only the directory is checked, because the file name is chosen by the camera.
        assertEquals(videoDir.getAbsolutePath(), new File(result.getOutputVideoPath()).getParent());
        assertTrue(result.getOutputVideoPath().endsWith(".mp4"));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void capturedPhotoIsSavedAndComesBackAsResult() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File pictureDir = new File(host.getExternalFilesDir(null), "court_picture");
        VideoCameraActivity camera = open(host, VideoCameraTool.create(host)
                .enableVideo(false)
                .enableCapturePicture(true)
                .setSaveSrcPictureDir(pictureDir.getAbsolutePath()));
        // 轻触拍照，确认
        View captureButton = camera.findViewById(R.id.vc_tv_capture);
        // Down and up are sent with no idle between them, so the press lasts no time and counts as
        // a tap rather than a recording.
        long downTime = SystemClock.uptimeMillis();
        touch(captureButton, MotionEvent.ACTION_DOWN, downTime);
        touch(captureButton, MotionEvent.ACTION_UP, downTime);
        ShadowLooper.idleMainLooper();
        // 重拍：模式选择又可用
        View modes = camera.findViewById(R.id.rg_select_camera_mode);
        // After the first shot the mode selector is hidden. Cancel discards the shot and shows the
        // selector again.
        assertEquals(View.GONE, modes.getVisibility());
        camera.findViewById(R.id.vc_tv_cancel).performClick();
        assertEquals(View.VISIBLE, modes.getVisibility());
        downTime = SystemClock.uptimeMillis();
        touch(captureButton, MotionEvent.ACTION_DOWN, downTime);
        touch(captureButton, MotionEvent.ACTION_UP, downTime);
        ShadowLooper.idleMainLooper();
        camera.findViewById(R.id.vc_tv_confirm).performClick();
        // Saving may finish after the click returns, so the test idles the main looper until the
        // activity finishes or 10 s pass.
        AppTestSupport.waitFor(camera::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        VcOutputResultBean result = VideoCameraTool.obtainOutputResult(shadowOf(camera).getResultIntent());
        assertEquals(2, result.getOutputType());
        File photo = new File(result.getOutputSrcPicturePath());
        assertEquals(pictureDir, photo.getParentFile());
        // A non-empty file shows the picture was actually written, not just given a path.
        assertTrue(photo.length() > 0);
    }

    /**
     * LEGACY graphics use the shadow canvas, which records drawn text so getDrawnTextEvent can
     * read it back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void rulerGivesDistanceFromTargetHeight() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoCameraActivity camera = open(host, VideoCameraTool.create(host).enableCapturePicture(true));
        // 测距模式：输入目标高度2米，尺子框住画面中间一半
        camera.findViewById(R.id.rb_camera_mode_calculate_distance).performClick();
        ((EditText) camera.findViewById(R.id.et_input_target_height_or_distance)).setText("2");
        VcRectControlView ruler = camera.findViewById(R.id.rcv_rule);
        assertEquals(View.VISIBLE, ruler.getVisibility());
        // 尺子铺满画面（320x480）
        ruler.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        // The ruler is measured and laid out by hand at 320x480, so onDraw has a real size to
        // compute from.
        ruler.layout(0, 0, 320, 480);
        Canvas canvas = new Canvas(Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888));
        ruler.draw(canvas);
        // The first text the ruler draws is the distance label.
        String text = shadowOf(canvas).getDrawnTextEvent(0).text;
        // The text itself is the failure message, so a wrong label shows up in the report.
        assertTrue(text, text.startsWith("距离：") && text.endsWith("米"));
    }
}
