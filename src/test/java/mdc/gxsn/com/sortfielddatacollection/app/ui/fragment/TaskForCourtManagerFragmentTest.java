/*
 * Covers the task list of the user who signs in as 13800000002. With the seeded unit bound, one
 * task is built and shown, and tapping it opens CompanyListActivity with that task in its bundle.
 * When the bound dwdm is empty, unknown to the server, or points to a dcdw row whose sjzt is 3, a
 * dialog appears and its confirm button signs the user out to LoginActivity. The second test edits
 * the server's tables between sign-ins, and each case builds on the edit before it, so its three
 * steps must keep their order. signsOut holds the checks shared by all three cases.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.RWXXBean;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.CompanyListActivity;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.LoginActivity;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.MainActivity;
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;

import static android.os.Looper.getMainLooper;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.lastToast;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.signIn;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.fragment.TaskForInvestigatorFragmentTest.shownTasks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** J10: the court manager's own task, made from the bound unit; an unbound, unknown or closed unit signs out. */
@RunWith(RobolectricTestRunner.class)
public class TaskForCourtManagerFragmentTest {

    /**
     * A fresh test server per test, so the table edits of one test never reach the other.
     */
    @Rule
    public StubServerRule mServer = new StubServerRule();

    @Test
    public void theBoundUnitGivesTheOwnTaskThatOpensItsUnits() {
        MainActivity main = signIn("13800000002");
        RecyclerView rows = ((PullToRefreshRecyclerView) main.findViewById(R.id.frag_task_recycler_view)).getRefreshableView();
        // The task is built asynchronously after sign-in, so the test polls until the adapter
        // holds exactly one row.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("任务刷新成功", lastToast());
        // A 1000 px high layout is enough to create the single row; the helper is shared with the
        // investigator test.
        assertEquals(Arrays.asList("五山体育中心所在地(专有)体育场地统计任务"), shownTasks(rows, 1000));

        // The click goes to the card view inside the row, not to the row's root view.
        rows.getChildAt(0).findViewById(R.id.item_task_cv_item).performClick();
        Intent started = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(CompanyListActivity.class.getName(), started.getComponent().getClassName());
        // The task travels as a Serializable inside a bundle extra, under the two keys used here.
        RWXXBean task = (RWXXBean) started.getBundleExtra("INTENT_BUNDLE_KEY").getSerializable("INTENT_BUNDLE_RWXXBEAN");
        assertEquals("440106001001", task.getRwqhdm());
        assertEquals("1002", task.getZxr());
    }

    @Test
    public void anUnboundUnknownOrClosedUnitSignsTheManagerOut() {
        // Row 1 of the users table is edited in place; the test relies on the server reading this
        // same object, so each later sign-in sees the change.
        JsonObject user = mServer.server.table("users").get(1).getAsJsonObject();
        // An empty dwdm is the unbound case.
        user.addProperty("dwdm", "");
        signsOut("解绑提示", "您的专属场地已经在平台端被平台端解绑");

        // A code the server has no unit for.
        user.addProperty("dwdm", "299999");
        signsOut("生成任务失败", "您所调查的单位未存储在云端");

        // The known code is restored, and the unit's sjzt in dcdw row 0 is set to 3 for the third
        // case.
        user.addProperty("dwdm", "200001");
        mServer.server.table("dcdw").get(0).getAsJsonObject().addProperty("sjzt", "3");
        signsOut("生成任务失败", "您所调查的单位已经被平台端注销");
    }

    private static void signsOut(String title, String message) {
        MainActivity main = signIn("13800000002");
        // The message is matched by its start, so text that follows it does not matter, and an
        // older dialog with another message cannot pass the wait.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith(message));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, String.valueOf(shadowOf(dialog).getTitle()));
        // The positive button signs out; idling the looper runs the posted work that starts the
        // login screen and finishes MainActivity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        Intent login = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK must be set, so the login screen starts a fresh task instead of sitting on
        // top of the old screens.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
        // The default passed is true, so reading false proves the logged-in flag was written as
        // false.
        assertFalse(SpUtil.getBoolean(main, "SP_FLAG_USER_LOGGED_IN", true));
        // Dismissed so this dialog does not stay showing into the next sign-in.
        dialog.dismiss();
    }
}
