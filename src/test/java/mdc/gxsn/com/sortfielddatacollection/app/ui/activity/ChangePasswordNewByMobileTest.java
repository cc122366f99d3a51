/*
 * Follows a sign-in that the stub server answers with a must-change-password prompt. The dialog's
 * 修改密码 button opens the change screen, where a matching new password is saved. The login screen,
 * still open, then accepts that new password and starts MainActivity.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;

import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.lastToast;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.startedActivity;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.typeAndLogin;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.viewWithText;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** J3: an account that must change its password sets a new one by its mobile, then signs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordNewByMobileTest {

    @Rule
    public StubServerRule mServer = new StubServerRule();

    @Test
    public void mustChangeDialogLeadsToTheNewPasswordAndTheAccountSignsInAfter() {
        LoginActivity login = typeAndLogin("13800000003", "123456");
        // The sign-in reply arrives later, so the test waits until a showing dialog contains the
        // 修改密码 button before pressing it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改密码") != null);
        Dialog mustChange = ShadowDialog.getLatestDialog();
        viewWithText(mustChange.getWindow().getDecorView(), "修改密码").performClick();

        ChangePasswordNewByMobileActivity change = startedActivity(ChangePasswordNewByMobileActivity.class);
        // The change screen must show the account from the login attempt.
        assertEquals("帐号：13800000003", ((TextView) change.findViewById(R.id.tv_show_user_account_mobile)).getText().toString());
        ((EditText) change.findViewById(R.id.et_user_new_password)).setText("new-pw-1");
        ((EditText) change.findViewById(R.id.et_user_make_sure_new_password)).setText("new-pw-1");
        change.findViewById(R.id.btn_save_new_password).performClick();
        // The change screen finishing marks the save as done and hands control back to the login
        // screen.
        waitFor(change::isFinishing);

        // the login screen forgets the old password and asks for a new sign-in, which now passes
        assertEquals("密码修改成功，请重新登录", lastToast());
        assertEquals("", ((EditText) login.findViewById(R.id.act_login_password)).getText().toString());
        ((EditText) login.findViewById(R.id.act_login_password)).setText("new-pw-1");
        login.findViewById(R.id.bt_login).performClick();
        // Signing in with the new password must finish the login screen and lead to MainActivity.
        waitFor(login::isFinishing);
        startedActivity(MainActivity.class);
    }
}
