/*
 * Speaks a prompt through Text2VoiceHelper, moves simulated time on five seconds, then expects
 * exactly one success callback and a WAV file at VoiceHelper/Text2Voice.wav in the external cache,
 * and finally releases the helper.
 */
package com.bratanix.voicehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.bratanix.voicehelper.listener.Text2VoiceListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Text2VoiceHelperTest {

    @Test
    public void speaksTextIntoCacheFile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener change the count.
        int[] successCount = {0};
        Text2VoiceHelper helper = new Text2VoiceHelper(activity, new Text2VoiceListener() {
            @Override
            public void onSuccess() {
                successCount[0]++;
            }

            @Override
            public void onError(String errorMessage) {
                // Any error callback fails the test straight away with its message.
                fail(errorMessage);
            }
        });

        helper.startText2VoiceAndPlay("请拍摄场地全景照片");
        // Five simulated seconds let the posted synthesis callbacks run on the main looper.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertEquals(1, successCount[0]);
        File wav = new File(activity.getExternalCacheDir(), "VoiceHelper" + File.separator + "Text2Voice.wav");
        assertTrue(wav.exists());
        // 44字节的wav头 + 有声音频数据
        assertTrue(wav.length() > 44);
        helper.release();
    }
}
