/*
 * Tests MainActivity after sign-in against a StubServerRule fake server. The first test covers the
 * two startup popups, shown one after the other. The second covers how court codes and form rows
 * reach the local greenDAO database. The third covers the double-Back exit. For the exit, the test
 * installs a JVM SecurityManager that turns the app's System.exit into an exception the test can
 * catch, so the test runner is not stopped.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.KeyEvent;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.RuntimeEnvironment.getApplication;

import java.security.Permission;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.DaoSession;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.TableItemDao;

import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.lastToast;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.signIn;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.viewWithText;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The main screen: J8 startup notices, J11 form configuration and court codes, J7 exit by double Back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public StubServerRule mServer = new StubServerRule();

    @Test
    public void startupShowsTheNoticeThenTheLawsSummary() {
        signIn("13800000001");
        // The notice is the latest popup right after sign-in; its 我知道了 button closes it and opens
        // the laws summary, which becomes the latest popup in turn.
        PopupWindow notice = shadowOf(getApplication()).getLatestPopupWindow();
        assertTrue(notice.isShowing());
        assertNotNull(viewWithText(notice.getContentView(), "通知"));

        viewWithText(notice.getContentView(), "我知道了").performClick();
        PopupWindow laws = shadowOf(getApplication()).getLatestPopupWindow();
        assertFalse(notice.isShowing());
        assertTrue(laws.isShowing());
        assertNotNull(viewWithText(laws.getContentView(), "法规摘要"));
        viewWithText(laws.getContentView(), "我知道了").performClick();
        assertFalse(laws.isShowing());
    }

    @Test
    public void formConfigurationAndCourtCodesAreSyncedAndTheUnitFormComesFromTheAsset() {
        MainActivity main = signIn("13800000001");
        DaoSession db = ActionDaoManager.getInstance(main).getDaoSession();
        int courtCodes = mServer.server.table("cddm").size();
        // Court codes from the server's "cddm" table and the three CDDLB rows arrive
        // asynchronously, so both counts are awaited before checking.
        waitFor(() -> db.getAllCourtCodeBeanDao().count() == courtCodes && db.getCDDLBBeanDao().count() == 3);

        // the server's court form rows, with the Guangdong rows of the asset beside them
        for (JsonElement item : mServer.server.table("table_items")) {
            // Every server table_items row must be stored under its own id; GD_01, checked next,
            // is a row loaded from the bundled asset beside them.
            assertNotNull(db.getTableItemDao().load(item.getAsJsonObject().get("id").getAsString()));
        }
        assertEquals("xmjb", db.getTableItemDao().load("GD_01").getField());
        // The application keeps its own list of the three CDDLB rows as well as the database copy.
        assertEquals(3, FieldCollectionApplication.getmCddlbList().size());
        // the unit form rows from the asset
        assertEquals(19, db.getTableItemDao().queryBuilder().where(TableItemDao.Properties.Cdtype.eq("DCDW")).count());
        assertEquals("tyshxydm_01", db.getTableItemDao().load("DCDW_01").getField());
    }

    @Test
    public void backTwiceExitsTheApp() {
        MainActivity main = signIn("13800000001");
        // The first Back only toasts the press-again message and leaves the activity running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.press_again_to_exit_application), lastToast());
        assertFalse(main.isFinishing());

        SecurityManager previous = System.getSecurityManager();
        // The empty permission checks allow everything, so only checkExit reacts; it throws with
        // the exit status in the message, which lets the test assert a status of 0.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the app did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restored in finally so later tests in the same JVM run under the previous
            // SecurityManager even if the assertions fail.
            System.setSecurityManager(previous);
        }
        // Since the exception stops the app's handler at System.exit, isFinishing being true shows
        // the activity was finished before that call.
        assertTrue(main.isFinishing());
    }
}
