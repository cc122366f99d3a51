/*
 * Exercises the version check that LoginActivity runs when it starts, against the app_version
 * entry the test server publishes. The first start sees the same version and must show the toast
 * saying it is the latest. The test then sets versionCode to 142 and versionName to 1.1.2 in the
 * server data and starts again. It expects an update dialog with that name and the notes, a
 * progress dialog that reaches 100 and closes, an install intent for the APK type, and a saved
 * file byte for byte equal to the APK the server serves. waitForStartedView polls the
 * started-activity queue until a VIEW intent turns up.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import mdc.gxsn.com.sortfielddatacollection.StubServerRule;
import mdc.gxsn.com.sortfielddatacollection.app.constant.FieldCollectionConstant;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.LoginActivity;

import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.lastToast;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** J5: the update check at the start against the published checkVersion.json. */
@RunWith(RobolectricTestRunner.class)
public class MyCheckNewVersionHelperTest {

    @Rule
    public StubServerRule mServer = new StubServerRule();

    @Test
    public void sameVersionIsLatestAndANewerOneIsDownloadedWithProgressAndInstalled() throws Exception {
        // setup() runs the whole start lifecycle; the check answers asynchronously, so the toast
        // is polled for.
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> "当前为最新版本".equals(lastToast()));

        // The object is the server's live data, so the change applies to the next request without
        // a restart.
        JsonObject version = mServer.server.data().getAsJsonObject("app_version");
        // The test counts on 142 being newer than the app's own version code; that is what makes
        // the second start offer the update.
        version.addProperty("versionCode", 142);
        version.addProperty("versionName", "1.1.2");
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        // The message is v plus versionName, a blank line, then the release notes.
        assertEquals("检测到有最新版本v1.1.2\n\n修复已知问题",
                ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        assertEquals("下次再说", update.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Accepting the update starts the download and its progress dialog.
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The install intent comes only once the download ends, so the progress dialog is checked
        // after waiting for it.
        Intent install = waitForStartedView();
        assertEquals(100, ((ProgressDialog) progress).getProgress());
        assertTrue(!progress.isShowing());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Read relative to the working directory of the test run; this is the file the server
        // serves for the download.
        byte[] served = Files.readAllBytes(Paths.get("stubs/server/www/app/SystemEngineering/GuangDongSport/SportFieldDataCollection.apk"));
        // The saved file is looked up in the APK folder under the last path segment of the install
        // Uri.
        File apk = new File(FieldCollectionConstant.SavePath.SD_APK_DIR, install.getData().getLastPathSegment());
        assertTrue(apk.getName().endsWith("v1.1.2.apk"));
        assertTrue(Arrays.equals(served, Files.readAllBytes(apk.toPath())));
    }

    private static Intent waitForStartedView() {
        // A one-element array, because the lambda can only capture effectively final locals.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(getApplication()).getNextStartedActivity();
            // Intents that are not VIEW are taken off the queue and dropped while waiting.
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) started[0] = next;
            return started[0] != null;
        });
        return started[0];
    }
}
