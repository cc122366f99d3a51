/*
 * Runs Voice2TextHelper against a SpeechRecognizer whose recognised text is set statically. One
 * case sets a phrase and expects it back through onSuccess; the other sets nothing and expects
 * only onError. Each run records its callbacks into arrays.
 */
package com.bratanix.voicehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.bratanix.voicehelper.listener.Voice2TextListener;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Voice2TextHelperTest {
    /**
     * These are instance fields, and JUnit makes a new instance for every test, so results never
     * carry over between tests.
     */
    private final String[] mText = {null};
    private final String[] mError = {null};

    @After
    public void tearDown() {
        // The recognition text is static, so it is cleared after every test; the error case
        // depends on it starting out unset.
        SpeechRecognizer.setRecognitionText(null);
    }

    private Voice2TextHelper startHelper() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Voice2TextHelper helper = new Voice2TextHelper(activity, new Voice2TextListener() {
            @Override
            public void onSuccess(String text) {
                mText[0] = text;
            }

            @Override
            public void onError(String errorMessage) {
                mError[0] = errorMessage;
            }
        });
        helper.startRecordVoice();
        // Five simulated seconds let recording and recognition callbacks run before the helper is
        // returned.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return helper;
    }

    @Test
    public void recognisedSpeechBecomesText() {
        SpeechRecognizer.setRecognitionText("篮球场位于学校东侧");
        startHelper().release();

        assertEquals("篮球场位于学校东侧", mText[0]);
        assertNull(mError[0]);
    }

    @Test
    public void serviceErrorReachesListener() {
        // With no recognition text set, only the error callback is expected.
        startHelper().release();

        assertNull(mText[0]);
        assertNotNull(mError[0]);
    }
}
