/*
 * Exercises the Me tab after a fresh sign-in. It shares the download QR image and a zip of all
 * photos through chooser intents, empties the cache, opens feedback in a browser, and logs out.
 * Shared results are read from the chooser the app starts last and compared with the files the app
 * wrote.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.constant.FieldCollectionConstant;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.LoginActivity;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.MainActivity;
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;

import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.signIn;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.viewWithText;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** J20-J24: the Me tab's own jobs. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Rule
    public StubServerRule mServer = new StubServerRule();

    @Test
    public void downloadQrImageIsShared() throws Exception {
        // Each test signs in anew through openMeTab, so the tab is always opened on a fresh main
        // screen.
        MainActivity main = openMeTab();
        main.findViewById(R.id.iv_share_app).performClick();
        View pop = shadowOf(getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.tv_share_apk_png).performClick();
        // The image is saved before the chooser starts, so waiting for a started activity means
        // the copy exists.
        waitFor(() -> shadowOf(getApplication()).peekNextStartedActivity() != null);

        Intent share = shared();
        // The copy is expected in the app's documents folder under this name.
        File copy = new File(getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "img_qr_10_guangdong.png");
        // The image is fetched again from the URL the app uses and compared byte for byte with the
        // saved copy.
        okhttp3.Request served = new okhttp3.Request.Builder().url(FlavorBigVersionUtils.getQrImageWebUrl()).build();
        assertArrayEquals(new okhttp3.OkHttpClient().newCall(served).execute().body().bytes(), Files.readAllBytes(copy.toPath()));
        assertEquals("image/png", share.getType());
    }

    @Test
    public void allPhotosAreZippedAndShared() throws Exception {
        // A three-byte photo under a task folder gives the zip something to hold, and the
        // share-all row shows only when there are photos.
        File photo = new File(FieldCollectionConstant.SavePath.SD_IMAGE_DIR, "T001/court.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        MainActivity main = openMeTab();
        View shareAll = main.findViewById(R.id.rl_share_all_picture_layout);
        assertEquals(View.VISIBLE, shareAll.getVisibility());
        shareAll.performClick();
        // Zipping starts only after the confirmation dialog.
        confirm();
        // (the main screen's notice popup may show meanwhile: the share popup is the one with the share button)
        waitFor(() -> shadowOf(getApplication()).getLatestPopupWindow() != null
                && shadowOf(getApplication()).getLatestPopupWindow().isShowing()
                && shadowOf(getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share_apk_png) != null);

        // The latest popup is the share popup, since the wait required the share button inside it.
        PopupWindow pop = shadowOf(getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_share_apk_png).performClick();
        Intent share = shared();
        // The zip name joins the app name, the mobile and the user id with double underscores;
        // only the Uri's last segment is compared.
        File zip = new File(FieldCollectionConstant.SavePath.SD_ROOT_DIR_PATH,
                getApplication().getString(R.string.app_name) + "__13800000001__1001.zip");
        assertEquals(zip.getName(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        try (ZipFile entries = new ZipFile(zip)) {
            // The entry keeps the task folder in its path, so the photo is matched by its path
            // suffix.
            assertTrue(entries.stream().anyMatch(e -> e.getName().endsWith("T001/court.jpg")));
        }
    }

    @Test
    public void cacheIsCleared() throws Exception {
        MainActivity main = openMeTab();
        // The file is written after the tab opens, so clearing must remove a file the screen did
        // not count at start.
        Files.write(new File(getApplication().getCacheDir(), "tile.bin").toPath(), new byte[2048]);
        main.findViewById(R.id.frg_me_rl_clear_cache).performClick();

        // The cache folder is left empty and the size label reads 0.00B straight after the click,
        // with no wait.
        assertEquals(0, getApplication().getCacheDir().listFiles().length);
        assertEquals("0.00B", ((TextView) main.findViewById(R.id.tv_cache_size)).getText().toString());
    }

    @Test
    public void feedbackOpensTheBrowser() {
        MainActivity main = openMeTab();
        main.findViewById(R.id.frg_me_rl_feed_back).performClick();

        // Feedback starts an ACTION_VIEW intent with the form's address as its data.
        Intent browser = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://feedback.example/form", browser.getDataString());
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToLogin() {
        MainActivity main = openMeTab();
        main.findViewById(R.id.frg_me_rl_logout).performClick();
        // Logging out asks for confirmation first.
        confirm();

        Intent login = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The defaults are the opposite of the expected values, so these pass only if logout
        // writes the keys, not if they are merely missing.
        assertFalse(SpUtil.getBoolean(getApplication(), "SP_FLAG_USER_LOGGED_IN", true));
        assertEquals("", SpUtil.getString(getApplication(), "SP_USER_TOKEN", "x"));
        assertFalse(UserBean.isUserHasCreatePermission());
    }

    /**
     * The tab is opened by clicking its bottom action, so the fragment's views are found through
     * the activity.
     */
    private static MainActivity openMeTab() {
        MainActivity main = signIn("13800000001");
        main.findViewById(R.id.action_me).performClick();
        return main;
    }

    /**
     * Clicks the 确定 button of the latest dialog, found by its label in the decor view.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        viewWithText(dialog.getWindow().getDecorView(), "确定").performClick();
    }

    /** the share intent inside the chooser the app started last */
    private static Intent shared() {
        // getNextStartedActivity consumes the intent, so each test can read the chooser only once.
        Intent chooser = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        return share;
    }
}
