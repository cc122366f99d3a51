/*
 * Checks that the login screen remembers earlier accounts. Two sign-ins fill the app's local user
 * table, and a new login screen then offers the newest account and password. The history popup
 * lists accounts newest first, fills a tapped one in, and deletes one from both the list and the
 * database. The clear icon empties both fields. The history is read by laying out the popup's
 * RecyclerView by hand.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.RuntimeEnvironment.getApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;

import static android.os.Looper.getMainLooper;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.typeAndLogin;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.viewWithText;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J2: the login screen remembers the accounts signed in before. */
@RunWith(RobolectricTestRunner.class)
public class RememberedAccountsTest {

    @Rule
    public StubServerRule mServer = new StubServerRule();

    @Test
    public void newestAccountIsFilledInAndTheHistoryPopFillsDeletesAndClears() {
        // the app's database lives on across the tests of one run: start with no remembered account
        ActionDaoManager.getInstance(getApplication()).getDaoSession().getUserBeanDao().deleteAll();
        // The second sign-in is the newest, so it is the account a fresh login screen fills in.
        LoginActivity first = typeAndLogin("13800000001", "pw-one");
        waitFor(first::isFinishing);
        LoginActivity second = typeAndLogin("13800000002", "pw-two");
        waitFor(second::isFinishing);

        // The main looper is idled so the remembered account is filled in before the fields are
        // read.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("13800000002", text(login, R.id.act_login_account));
        assertEquals("pw-two", text(login, R.id.act_login_password));

        // the arrow opens the history, newest first; a row fills its account in
        login.findViewById(R.id.iv_show_pop_arrow_tag).performClick();
        assertEquals(Arrays.asList("13800000002", "13800000001"), shownAccounts());
        ((View) viewWithText(historyRows(), "13800000001").getParent()).performClick();
        // Tapping a row closes the history popup as well as filling in that account.
        assertFalse(shadowOf(getApplication()).getLatestPopupWindow().isShowing());
        assertEquals("13800000001", text(login, R.id.act_login_account));
        assertEquals("pw-one", text(login, R.id.act_login_password));

        // the trash icon forgets an account
        shadowOf(getMainLooper()).idle();
        login.findViewById(R.id.iv_show_pop_arrow_tag).performClick();
        ((View) viewWithText(historyRows(), "13800000002").getParent())
                .findViewById(R.id.iv_delete_this_history_account).performClick();
        assertEquals(Arrays.asList("13800000001"), shownAccounts());
        // Deleting from the history also deletes the row from the database, leaving only the older
        // account.
        List<UserBean> stored = ActionDaoManager.getInstance(login).getDaoSession().getUserBeanDao().loadAll();
        assertEquals(1, stored.size());
        assertEquals("13800000001", stored.get(0).getMobile());

        // the cross clears both fields
        shadowOf(getMainLooper()).idle();
        // The cross clears the password too, not only the account field.
        login.findViewById(R.id.iv_clear_login_account_input).performClick();
        assertEquals("", text(login, R.id.act_login_account));
        assertEquals("", text(login, R.id.act_login_password));
    }

    private static String text(LoginActivity login, int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    /**
     * The rows are measured and laid out by hand each time, since RecyclerView children exist only
     * after layout.
     */
    private static RecyclerView historyRows() {
        PopupWindow popup = shadowOf(getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.rv_account_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    /**
     * Reads only the laid-out children, which is enough for a history this short within 1920
     * pixels.
     */
    private static List<String> shownAccounts() {
        RecyclerView rows = historyRows();
        List<String> accounts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            accounts.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_item_account)).getText().toString());
        }
        return accounts;
    }
}
