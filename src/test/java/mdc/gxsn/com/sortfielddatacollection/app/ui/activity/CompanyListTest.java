/*
 * Drives a task's unit list screen under Robolectric against the stub server held by mServer.
 * Tests seed local DCDWBeanDao rows, edit stub server records, or both, then open the task with
 * openTask. They check the shown rows, map markers, toasts, and the server and local state. Rows
 * are read after layout measures the whole window at 1080 by 6000, so the RecyclerView binds every
 * row before shownNames and row read item_company_name. record finds live server rows by data_id,
 * and unit builds a local row. CompanyFormTest reuses openTask, row, unit, record, latestPopup and
 * shownNames.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;
import com.lfq.pulltorefresh.library.PullToRefreshSwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.DCDWBeanDao;
import stubserver.StubServer;

import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.clickDialogButton;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.lastToast;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.toastShown;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.signIn;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.startedActivity;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.viewWithText;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** A: the survey-unit list of a task (task row → CompanyListActivity). */
@RunWith(RobolectricTestRunner.class)
public class CompanyListTest {

    /**
     * Same stub server rule as the form tests; record reads its tables.
     */
    @Rule
    public StubServerRule mServer = new StubServerRule();

    @Test
    public void syncKeepsLocalDraftsDropsUnitsGoneFromTheServerAndDrawsMarkers() {
        MainActivity main = signIn("13800000001");
        DCDWBeanDao dao = ActionDaoManager.getInstance(main).getDaoSession().getDCDWBeanDao();
        // A local draft of server unit 200001 (shzt "0") must survive the sync unchanged, while
        // 200099, marked uploaded but absent from the server, is dropped.
        dao.insertOrReplace(unit("200001", "五山体育中心（草稿）", "0"));
        dao.insertOrReplace(unit("200099", "已被服务器删除的单位", "1"));
        DCDWBean added = unit("local-1", "本地新增单位", "0");
        // The later updated_at goes with this local-only unit being listed first.
        added.setUpdated_at("2026-12-02 10:00:00");
        dao.insertOrReplace(added);
        CompanyListActivity list = openTask(main, "五山街道体育场地调查");

        assertEquals("[本地新增单位, 五山体育中心（草稿）, 华南理工大学体育部]", shownNames(list));
        assertNull(dao.load("200099"));
        assertEquals("0", dao.load("200001").getShzt());
        // the list draws its markers once the map is ready (it checks again every 200 ms)
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        // Only one of the three listed units gets a marker.
        assertEquals("[华南理工大学体育部]", markerTitles(list));
    }

    @Test
    public void filtersSortsAndSearches() {
        MainActivity main = signIn("13800000001");
        ActionDaoManager.getInstance(main).getDaoSession().getDCDWBeanDao().insertOrReplace(unit("local-1", "本地新增单位", "0"));
        CompanyListActivity list = openTask(main, "五山街道体育场地调查");

        // Tab 0 holds sort orders and tab 1 status filters; the status filter goes back to all
        // before the search, which matches a substring of the name.
        chooseFilter(list, 0, "首字排序");
        assertEquals("[本地新增单位, 华南理工大学体育部, 五山体育中心]", shownNames(list));
        chooseFilter(list, 1, "警告");
        assertEquals("[华南理工大学体育部]", shownNames(list));
        chooseFilter(list, 1, "全部状态");
        list.findViewById(R.id.rl_search).performClick();
        ((EditText) list.findViewById(R.id.et_search_company_or_court)).setText("体育");
        assertEquals("[华南理工大学体育部, 五山体育中心]", shownNames(list));
    }

    @Test
    public void deletesALocalOnlyUnit() {
        MainActivity main = signIn("13800000001");
        DCDWBeanDao dao = ActionDaoManager.getInstance(main).getDaoSession().getDCDWBeanDao();
        dao.insertOrReplace(unit("local-1", "本地新增单位", "0"));
        CompanyListActivity list = openTask(main, "五山街道体育场地调查");

        // A local-only unit's menu offers local delete; the row leaves the DAO and the list at
        // once, with no wait.
        row(list, "本地新增单位").findViewById(R.id.iv_show_menu).performClick();
        latestPopup().getContentView().findViewById(R.id.rl_delete_local).performClick();
        clickDialogButton("确定");

        assertEquals("该单位已删除", lastToast());
        assertNull(dao.load("local-1"));
        assertEquals("[五山体育中心, 华南理工大学体育部]", shownNames(list));
    }

    @Test
    public void movesAUnitToTheServerTrash() {
        CompanyListActivity list = openTask(signIn("13800000001"), "五山街道体育场地调查");

        // Trashing a server unit sets its server sjzt to "0"; the list refresh is async, hence
        // waitFor.
        row(list, "华南理工大学体育部").findViewById(R.id.iv_show_menu).performClick();
        latestPopup().getContentView().findViewById(R.id.rl_delete_server_to_trash).performClick();
        clickDialogButton("确定");

        waitFor(() -> shownNames(list).equals("[五山体育中心]"));
        assertEquals("0", record(mServer.server, "dcdw", "200002").get("sjzt").getAsString());
    }

    @Test
    public void closesAUnitWithItsReasonAndTime() {
        // Gives the server record an sjly value before sign-in.
        record(mServer.server, "dcdw", "200001").addProperty("sjly", "2019");
        CompanyListActivity list = openTask(signIn("13800000001"), "五山街道体育场地调查");

        row(list, "五山体育中心").findViewById(R.id.iv_show_menu).performClick();
        // Closing opens CloseCompanyOrCourtActivity; the confirm sets the server sjzt to "2",
        // stores the reason and a timestamp, and also sets court 300001 to sjzt "2".
        latestPopup().getContentView().findViewById(R.id.rl_close_server).performClick();
        CloseCompanyOrCourtActivity close = startedActivity(CloseCompanyOrCourtActivity.class);
        assertEquals("单位名称：五山体育中心", ((TextView) close.findViewById(R.id.tv_close_data_name)).getText().toString());
        ((EditText) close.findViewById(R.id.et_close_reason)).setText("单位已迁出");
        close.findViewById(R.id.btn_sure_to_close).performClick();
        clickDialogButton("确定");
        waitFor(close::isFinishing);

        JsonObject unit = record(mServer.server, "dcdw", "200001");
        assertEquals("2", unit.get("sjzt").getAsString());
        assertEquals("单位已迁出", unit.get("zxReason").getAsString());
        assertTrue(unit.get("zxTime").getAsString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertEquals("2", record(mServer.server, "cd", "300001").get("sjzt").getAsString());
        waitFor(() -> shownNames(list).equals("[华南理工大学体育部]"));
    }

    @Test
    public void aUnitWithNoSourceKeepsItsMenu() {
        // With no sjly at all the row's menu must still show.
        record(mServer.server, "dcdw", "200001").remove("sjly");
        CompanyListActivity list = openTask(signIn("13800000001"), "五山街道体育场地调查");
        assertEquals(View.VISIBLE, row(list, "五山体育中心").findViewById(R.id.iv_show_menu).getVisibility());
    }

    @Test
    public void refreshesTheUnitAfterOneOfItsCourtsChanged() {
        CompanyListActivity list = openTask(signIn("13800000001"), "五山街道体育场地调查");
        // The server change comes after the list loaded, so only the event below can bring it in.
        record(mServer.server, "dcdw", "200001").addProperty("cdcw", "3");

        // The event carries the unit id; the list refetches that unit, seen through the
        // court-error marker and the local cdcw value.
        EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_PARENT_DCDW_DATA_AFTER_CREATE_UPDATE_CD", "200001"));

        waitFor(() -> row(list, "五山体育中心").findViewById(R.id.tv_company_cd_has_error).getVisibility() == View.VISIBLE);
        assertEquals("3", ActionDaoManager.getInstance(list).getDaoSession().getDCDWBeanDao().load("200001").getCdcw());
    }

    @Test
    public void aCourtManagersListReloadsAfterUploadingTheirUnit() {
        // This account's task holds a single unit and hides the company menu.
        CompanyListActivity list = openTask(signIn("13800000002"), "五山体育中心所在地(专有)体育场地统计任务");
        assertEquals("[五山体育中心]", shownNames(list));
        assertEquals(View.GONE, list.findViewById(R.id.act_fam_company_menu).getVisibility());
        row(list, "五山体育中心").findViewById(R.id.item_tv_edit_or_check_company_info).performClick();
        CollectCompanyInfoActivity form = startedActivity(CollectCompanyInfoActivity.class);

        CompanyFormTest.type(form, "dwxxmc_02", "五山体育中心（新名）");
        CompanyFormTest.tap(form.findViewById(R.id.act_table_upload_info));
        clickDialogButton("确定");
        waitFor(form::isFinishing);

        // After upload the list reloads with the new name and stays open.
        assertEquals("五山体育中心（新名）", record(mServer.server, "dcdw", "200001").get("dwxxmc_02").getAsString());
        waitFor(() -> shownNames(list).equals("[五山体育中心（新名）]"));
        assertFalse(list.isFinishing());
    }

    // ------------------------------------------------------------------------------------------------

    /** opens the company list from the task row of that name on the main screen, as a user does */
    static CompanyListActivity openTask(MainActivity main, String taskName) {
        RecyclerView tasks = ((PullToRefreshRecyclerView) main.findViewById(R.id.frag_task_recycler_view)).getRefreshableView();
        waitFor(() -> {
            // Layout runs on every attempt so newly fetched rows get bound before the text search.
            layout(tasks);
            return viewWithText(tasks, taskName) != null;
        });
        for (int i = 0; i < tasks.getChildCount(); i++) {
            if (viewWithText(tasks.getChildAt(i), taskName) != null) {
                // Every row showing the name is clicked, not just the first.
                tasks.getChildAt(i).findViewById(R.id.item_task_cv_item).performClick();
            }
        }
        CompanyListActivity list = startedActivity(CompanyListActivity.class);
        // The success toast marks the end of the unit fetch, so callers see synced rows.
        waitFor(() -> toastShown("获取调查单位数据成功"));
        return list;
    }

    static void layout(View view) {
        View root = view.getRootView();
        // An exact 6000 px height lets the RecyclerView lay out all rows, not just a screenful.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    static RecyclerView units(CompanyListActivity list) {
        return ((PullToRefreshSwipeRecyclerView) list.findViewById(R.id.act_company_recycler_view)).getRefreshableView();
    }

    /** the unit names the list shows, top to bottom */
    static String shownNames(CompanyListActivity list) {
        RecyclerView recyclerView = units(list);
        layout(recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            // Reads only laid-out children, in their on-screen order.
            names.add(((TextView) recyclerView.getChildAt(i).findViewById(R.id.item_company_name)).getText().toString());
        }
        return names.toString();
    }

    static View row(CompanyListActivity list, String name) {
        RecyclerView recyclerView = units(list);
        layout(recyclerView);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            // contentEquals compares the CharSequence directly; the first matching row wins and a
            // missing name fails with AssertionError.
            if (name.contentEquals(((TextView) recyclerView.getChildAt(i).findViewById(R.id.item_company_name)).getText())) {
                return recyclerView.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** the titles of the unit markers the list drew on its map (units without a point get none) */
    @SuppressWarnings("unchecked")
    static String markerTitles(CompanyListActivity list) {
        try {
            // Reads the private marker list by reflection; a renamed field surfaces as an
            // AssertionError.
            java.lang.reflect.Field field = CompanyListActivity.class.getDeclaredField("mCompanyListMarkers");
            field.setAccessible(true);
            List<String> titles = new ArrayList<>();
            for (com.mapbox.mapboxsdk.annotations.Marker marker : (List<com.mapbox.mapboxsdk.annotations.Marker>) field.get(list)) {
                titles.add(marker.getTitle());
            }
            return titles.toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static PopupWindow latestPopup() {
        // The latest popup app-wide, shared by row menus, filters and form popups.
        return shadowOf(getApplication()).getLatestPopupWindow();
    }

    static void chooseFilter(CompanyListActivity list, int tab, String item) {
        ((android.view.ViewGroup) list.findViewById(R.id.filter_pop)).getChildAt(tab).performClick();
        ListView items = (ListView) latestPopup().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(((com.ccj.poptabview.bean.FilterTabBean) items.getAdapter().getItem(i)).getTab_name())) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no filter " + item);
    }

    static JsonObject record(StubServer server, String table, String id) {
        // Linear scan; every record needs a data_id, and tests change server data by mutating the
        // returned object.
        for (JsonElement e : server.table(table)) {
            if (id.equals(e.getAsJsonObject().get("data_id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError(table + " " + id);
    }

    /** a unit row in task area 440106001 as the local database keeps it */
    static DCDWBean unit(String id, String name, String shzt) {
        // A uploaded-looking row (sjzt "1", sjly "2") with a 12-digit village code inside the task
        // area and a fixed updated_at.
        DCDWBean bean = new DCDWBean();
        bean.setData_id(id);
        bean.setDwxxmc_02(name);
        bean.setArea_code("440106001001");
        bean.setShzt(shzt);
        bean.setSjzt("1");
        bean.setSjly("2");
        bean.setUpdated_at("2026-12-01 10:00:00");
        return bean;
    }
}
