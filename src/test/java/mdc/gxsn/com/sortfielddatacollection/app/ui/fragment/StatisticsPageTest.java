/*
 * Checks the statistics tab from sign-in to sharing a picture. Once the tab is clicked, the
 * WebView inside the agent container must have loaded the server's statistics page, with the
 * mobile number and the current user's token in the query, and that URL must answer 200. The test
 * then plays the page's JavaScript: it calls the bridge registered as androidCallback with a PNG
 * data URL from a background thread and confirms the dialog that follows. It expects exactly one
 * JPEG in the statistics screenshot folder and a share chooser whose stream points to that file.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.JsCallAndroidFinishBean;
import mdc.gxsn.com.sortfielddatacollection.app.constant.FieldCollectionConstant;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.MainActivity;

import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.signIn;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.viewWithText;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** J17: the statistics tab shows the server's statistics page; the page's bridge saves and shares its picture. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsPageTest {

    /**
     * A fresh test server whose root is the base of the page URL.
     */
    @Rule
    public StubServerRule mServer = new StubServerRule();

    @Test
    public void statisticsTabLoadsThePageAndSavesItsPicture() throws Exception {
        MainActivity main = signIn("13800000001");
        // Clicks the bottom navigation item directly; no looper idle is needed before reading the
        // WebView's last loaded URL.
        main.findViewById(R.id.action_statistic).performClick();
        // The WebView is found by a depth-first search of the container, so how deep it is nested
        // does not matter.
        WebView web = webView(main.findViewById(R.id.rl_agent_webview_container_layout));

        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(mServer.server.getRoot() + "/dcyStatistics/index.html?mobile=13800000001&token="
                + FieldCollectionApplication.getCurrentUser().getToken(), url);
        // A real HTTP request to the test server confirms the page exists there, not only that the
        // URL was built right.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());

        // the page's "保存图片" sends its chart as a data URL, on the WebView's JavaBridge thread
        JsCallAndroidFinishBean bridge = (JsCallAndroidFinishBean) shadowOf(web).getJavascriptInterface("androidCallback");
        Bitmap chart = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        chart.compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the Base64 text on one line, the form a data URL has.
        String dataUrl = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        // get() blocks until the bridge call returns on the worker thread and rethrows anything it
        // threw.
        Executors.newSingleThreadExecutor().submit(() -> bridge.saveBase64ImageToMobile(dataUrl)).get();
        // The confirm dialog is shown later on the main thread, so the test polls until it is
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        viewWithText(confirm.getWindow().getDecorView(), "确定").performClick();

        // listFiles gives null if the folder was never created, and the length check then throws.
        File[] saved = new File(FieldCollectionConstant.SavePath.SD_IMAGE_DIR_FOR_STATISTIC_SCREENSHOT).listFiles();
        // Exactly one file: one save gives one image.
        assertEquals(1, saved.length);
        // The saved file ends in .jpg although a PNG was sent.
        assertTrue(saved[0].getName().endsWith(".jpg"));
        // The share goes out as a chooser that wraps a SEND intent as its EXTRA_INTENT.
        Intent chooser = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The stream extra is compared as a string ending in the saved file name, so the kind of
        // Uri used does not matter.
        assertTrue(String.valueOf(share.getParcelableExtra(Intent.EXTRA_STREAM)).endsWith(saved[0].getName()));
    }

    /**
     * Returns the first WebView found depth-first, or null when the tree holds none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
