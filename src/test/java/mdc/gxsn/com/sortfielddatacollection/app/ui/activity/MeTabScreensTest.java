/*
 * Opens three screens from the Me tab of a signed-in user and checks each against the stub
 * server's data. Each test signs in, switches to the Me tab, clicks one entry and takes the
 * activity that entry started. The privacy page is also fetched over HTTP. The questionnaire list
 * is laid out by hand so its rows can be read.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;

import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.signIn;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.startedActivity;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26-J28: the privacy policy, the verification QR code and the questionnaire list, opened from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class MeTabScreensTest {

    @Rule
    public StubServerRule mServer = new StubServerRule();

    @Test
    public void privacyPolicyShowsTheServersPage() throws Exception {
        openMeTab().findViewById(R.id.tv_view_privacy_policy).performClick();
        ShowPrivacyPolicyActivity policy = startedActivity(ShowPrivacyPolicyActivity.class);

        String url = shadowOf((WebView) policy.findViewById(R.id.wv_privacy_policy)).getLastLoadedUrl();
        // The expected URL sits under the stub server's root. The next line fetches it and
        // requires a 200 response, so the page must really be served.
        assertEquals(mServer.server.getRoot() + "/app/SystemEngineering/AllSportFiles/yszc/yszc_10_guangdong.html", url);
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void verificationQrCodeShowsTheUser() {
        openMeTab().findViewById(R.id.iv_show_user_qr_code).performClick();
        UserVerificationQrCodeActivity qr = startedActivity(UserVerificationQrCodeActivity.class);

        // The name and mobile must match the account that openMeTab signs in with.
        assertEquals("张调查", ((TextView) qr.findViewById(R.id.tv_user_verification_name)).getText().toString());
        assertEquals("13800000001", ((TextView) qr.findViewById(R.id.tv_user_verification_mobile)).getText().toString());
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_user_verification_qr_code)).getDrawable()).getBitmap();
        // Only a non-empty bitmap is required; the code's content is not read back.
        assertTrue(code.getWidth() > 0);
    }

    @Test
    public void questionnaireListShowsTheServersQuestionnaires() {
        openMeTab().findViewById(R.id.frg_me_view_questionnaire_investigation_list).performClick();
        ViewQuestionnaireInvestigationListActivity list = startedActivity(ViewQuestionnaireInvestigationListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_questionnaire_investigation_list);
        // The list fills from the server after the screen opens, so the test waits for both
        // questionnaires before laying out the rows.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);

        assertEquals("体育场地使用情况问卷", text(rows.getChildAt(0), R.id.tv_questionnaire_investigation_title));
        assertEquals("待填报", text(rows.getChildAt(0), R.id.tv_questionnaire_investigation_status));
        assertEquals("已填报", text(rows.getChildAt(1), R.id.tv_questionnaire_investigation_status));
        // With rows present, the no-data image must be hidden.
        assertEquals(View.GONE, list.findViewById(R.id.iv_no_data_img).getVisibility());
    }

    private static MainActivity openMeTab() {
        // Signing in lands on the main screen, and clicking action_me switches to the Me tab,
        // where all three entries live.
        MainActivity main = signIn("13800000001");
        main.findViewById(R.id.action_me).performClick();
        return main;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
