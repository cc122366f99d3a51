/*
 * Checks sign-in against the server rule. A known mobile opens the main screen and stores the
 * user, token and encoded password. An unknown mobile is refused with a toast. A user flagged for
 * maintenance is stopped by a message dialog and never becomes the current user.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MD5;
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;

import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.lastToast;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.toastShown;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.signIn;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.typeAndLogin;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** J1: signing in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public StubServerRule mServer = new StubServerRule();

    @Test
    public void knownMobileSignsInAndOpensTheMainScreen() {
        MainActivity main = signIn("13800000001");

        UserBean user = FieldCollectionApplication.getCurrentUser();
        assertEquals("1001", user.getId());
        // The token carries the user's id, so its prefix shows it was issued for this user.
        assertTrue(user.getToken().startsWith("token-1001-"));
        // The same token is saved in shared preferences for later requests.
        assertEquals(user.getToken(), SpUtil.getString(getApplication(), "SP_USER_TOKEN", ""));
        assertTrue(UserBean.isUserHasCreatePermission());
        UserBean stored = ActionDaoManager.getInstance(main).getDaoSession().getUserBeanDao().load("1001");
        // The stored password is encoded with the login's local key and decodes back to the typed
        // 123456.
        assertEquals("123456", MD5.decodeForLocal(stored.getPassword(), LoginActivity.PASSWORD_SAVE_LOCAL_KEY));
    }

    @Test
    public void unknownMobileIsRefused() {
        LoginActivity login = typeAndLogin("13900000000", "123456");
        // The wait only looks for the 登录失败 toast, and the exact message is checked afterwards.
        waitFor(() -> toastShown("登录失败"));

        assertEquals("登录失败——用户不存在", lastToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void serviceUnderMaintenanceStopsTheSignIn() {
        JsonObject user = mServer.server.table("users").get(0).getAsJsonObject();
        // Setting kwgw to "0" on the first user is what makes this sign-in meet the maintenance
        // reply.
        user.addProperty("kwgw", "0");
        LoginActivity login = typeAndLogin(user.get("mobile").getAsString(), "123456");
        // the login's progress dialog is an AlertDialog too
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));

        // Once the latest alert is no longer the progress dialog, it is the maintenance message.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(String.valueOf(shadowOf(dialog).getMessage()).startsWith("云端系统维护中"));
        assertFalse(login.isFinishing());
        // A stopped sign-in leaves no current user, so nothing of the account is kept.
        assertEquals(null, FieldCollectionApplication.getCurrentUser());
    }
}
