/*
 * Tests one unit's court list and the court trash, reached the way a user reaches them: task list,
 * then unit list, then courts. They run against a StubServerRule fake server whose "cd" table
 * holds the courts. openUnit200001 signs in, can store a local draft court through greenDAO's
 * BasicCourtBeanDao, and clicks down to CourtListActivity. The tests read the screen with
 * shownTexts and courtRow, act with click and clickDialogButton, and check server rows fetched
 * with court. Every read first forces a fixed 1080×4000 layout so the RecyclerView has bound
 * children, and every click idles the main looper so the app's reaction has run before the next
 * assertion.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ccj.poptabview.bean.FilterTabBean;
import com.google.gson.JsonObject;
import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;
import com.lfq.pulltorefresh.library.PullToRefreshSwipeRecyclerView;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.BasicCourtBeanDao;

import static android.os.Looper.getMainLooper;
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
import static org.robolectric.Shadows.shadowOf;

/** D: the court list of one unit (company list → a unit → CourtListActivity), and G: the court trash. */
@RunWith(RobolectricTestRunner.class)
public class CourtListActivityTest {

    @Rule
    public StubServerRule mServer = new StubServerRule();

    @Test
    public void listsServerCourtsAndLocalDraftsByTypeWithSearchAndFilter() {
        // The draft, which has cdtype "2", appears under the same section title as server court
        // 300001, so local drafts and server courts are merged and grouped by type, with a title
        // row before each group.
        CourtListActivity list = openUnit200001(true);

        assertEquals("[足球场地, 五山体育中心足球场, 我的草稿场地, 室内体育场地, 五山体育中心室内篮球馆]", shownTexts(list));
        // Loading the list also stored both server courts in the local database.
        assertEquals(2, dao(list).queryBuilder().where(BasicCourtBeanDao.Properties.Data_id.in("300001", "300002")).count());

        click(list.findViewById(R.id.rl_search));
        ((EditText) list.findViewById(R.id.et_search_company_or_court)).setText("篮球");
        assertEquals("[室内体育场地, 五山体育中心室内篮球馆]", shownTexts(list));
        // Cancelling the search brings back the full list, so the filter result below is not also
        // narrowed by the search text.
        click(list.findViewById(R.id.toolbar_cancel_search));

        // Tab 1's entry 暂存本地 keeps only the local draft and its section title.
        chooseFilter(list, 1, "暂存本地");
        assertEquals("[足球场地, 我的草稿场地]", shownTexts(list));
    }

    @Test
    public void addAndEditOpenTheCourtForm() {
        CourtListActivity list = openUnit200001(false);

        // A row click opens the court form for editing; the started intent carries the court's big
        // type "7" and the BasicCourtBean itself inside a bundle.
        click(courtRow(list, "五山体育中心室内篮球馆"));
        Intent edit = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(CollectSportFieldInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("7", edit.getStringExtra("INTENT_FLAG_COURT_BIG_TYPE"));
        BasicCourtBean bean = (BasicCourtBean) edit.getBundleExtra("INTENT_FLAG_FROM_COURT_BUNDLE").getSerializable("INTENT_FLAG_BUNDLE_BASECDBEAN");
        assertEquals("300002", bean.getData_id());

        // Adding a court goes through SelectCourtTypeActivity. Tapping its first code row starts
        // the form with big type "2" and finishes the chooser.
        click(list.findViewById(R.id.act_fab_add_new_court));
        SelectCourtTypeActivity select = startedActivity(SelectCourtTypeActivity.class);
        RecyclerView codes = select.findViewById(R.id.rv_court_code_list);
        layout(codes);
        click(codes.getChildAt(0).findViewById(R.id.rl_unit_detail_info_layout));
        Intent add = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(CollectSportFieldInfoActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("2", add.getStringExtra("INTENT_FLAG_COURT_BIG_TYPE"));
        assertTrue(select.isFinishing());
    }

    @Test
    public void deletesADraftLocallyAndAServerCourtToTheTrash() {
        CourtListActivity list = openUnit200001(true);
        // This toolbar button puts the rows into delete/close mode, where each row shows
        // iv_delete_or_close_court.
        click(list.findViewById(R.id.rl_delete_or_close_court));

        click(courtRow(list, "我的草稿场地").findViewById(R.id.iv_delete_or_close_court));
        clickDialogButton("确定");
        // A local draft is removed straight from the database, with a toast.
        assertEquals("该场地已删除", lastToast());
        assertNull(dao(list).load("draft-1"));

        // A server court is not removed. Once confirmed, its server row gets sjzt "0" and the row
        // leaves the list.
        click(courtRow(list, "五山体育中心足球场").findViewById(R.id.iv_delete_or_close_court));
        clickDialogButton("确定");
        waitFor(() -> !shownTexts(list).contains("五山体育中心足球场"));
        assertEquals("0", court("300001").get("sjzt").getAsString());
        assertEquals("[室内体育场地, 五山体育中心室内篮球馆]", shownTexts(list));
    }

    @Test
    public void closesACourtWithItsReason() {
        // Court 300002 is given an sjly value before the list loads; its row's button then leads
        // to CloseCompanyOrCourtActivity, as the next lines show.
        court("300002").addProperty("sjly", "2019");
        CourtListActivity list = openUnit200001(false);
        click(list.findViewById(R.id.rl_delete_or_close_court));
        click(courtRow(list, "五山体育中心室内篮球馆").findViewById(R.id.iv_delete_or_close_court));

        CloseCompanyOrCourtActivity close = startedActivity(CloseCompanyOrCourtActivity.class);
        ((EditText) close.findViewById(R.id.et_close_reason)).setText("场馆已拆除");
        click(close.findViewById(R.id.btn_sure_to_close));
        clickDialogButton("确定");
        // The close screen asks for confirmation and finishes itself; afterwards the server row
        // holds sjzt "2" and the typed reason in zxReason.
        waitFor(close::isFinishing);

        assertEquals("2", court("300002").get("sjzt").getAsString());
        assertEquals("场馆已拆除", court("300002").get("zxReason").getAsString());
        waitFor(() -> !shownTexts(list).contains("五山体育中心室内篮球馆"));
    }

    @Test
    public void aCourtWithNoSourceKeepsItsCloseButton() {
        // With the sjly key removed entirely, the row's button must still be visible in
        // delete/close mode.
        court("300002").remove("sjly");
        CourtListActivity list = openUnit200001(false);
        click(list.findViewById(R.id.rl_delete_or_close_court));
        assertEquals(View.VISIBLE, courtRow(list, "五山体育中心室内篮球馆").findViewById(R.id.iv_delete_or_close_court).getVisibility());
    }

    @Test
    public void trashListsAndRestoresOneOrTheSelectedCourts() {
        // With 300001 at "0" (the state a delete leaves) and 300002 at "2" (the state a close
        // leaves), the list starts empty and the trash holds both.
        court("300001").addProperty("sjzt", "0");
        court("300002").addProperty("sjzt", "2");
        CourtListActivity list = openUnit200001(false);
        assertEquals("[]", shownTexts(list));

        click(list.findViewById(R.id.act_fab_court_recycler_bin));
        CourtRecyclerBinActivity bin = startedActivity(CourtRecyclerBinActivity.class);
        RecyclerView trash = ((PullToRefreshRecyclerView) bin.findViewById(R.id.prrv_recycler_court_data_view)).getRefreshableView();
        // The trash rows come from the server asynchronously, so the count is awaited before
        // layout and before reading children.
        waitFor(() -> trash.getAdapter().getItemCount() == 2);
        layout(trash);
        // The first row's restore link puts 300001 back to sjzt "1" and closes the bin; the list
        // then reloads and shows that court again.
        click(trash.getChildAt(0).findViewById(R.id.tv_restore_court_data));
        clickDialogButton("确定");
        waitFor(bin::isFinishing);
        assertEquals("1", court("300001").get("sjzt").getAsString());
        waitFor(() -> shownTexts(list).contains("五山体育中心足球场"));

        click(list.findViewById(R.id.act_fab_court_recycler_bin));
        CourtRecyclerBinActivity bin2 = startedActivity(CourtRecyclerBinActivity.class);
        RecyclerView trash2 = ((PullToRefreshRecyclerView) bin2.findViewById(R.id.prrv_recycler_court_data_view)).getRefreshableView();
        waitFor(() -> trash2.getAdapter().getItemCount() == 1);
        layout(trash2);
        // The remaining court is restored by ticking its checkbox and pressing rl_save, the bulk
        // path.
        click(trash2.getChildAt(0).findViewById(R.id.checkbox_select_recycler_court_data));
        click(bin2.findViewById(R.id.rl_save));
        clickDialogButton("确定");
        waitFor(bin2::isFinishing);
        assertEquals("1", court("300002").get("sjzt").getAsString());
        waitFor(() -> shownTexts(list).contains("五山体育中心室内篮球馆"));
    }

    // ------------------------------------------------------------------------------------------------

    /** signs the investigator in and opens unit 200001's court list as a user does (task → unit → courts) */
    static CourtListActivity openUnit200001(boolean withLocalDraft) {
        // The draft is stored after sign-in but before the unit is opened, so the court list finds
        // it on its first load; it belongs to unit 200001 through dcdw_dataid.
        MainActivity main = signIn("13800000001");
        if (withLocalDraft) {
            BasicCourtBean draft = new BasicCourtBean();
            draft.setData_id("draft-1");
            draft.setDcdw_dataid("200001");
            draft.setCdmc("我的草稿场地");
            draft.setCdtype("2");
            draft.setCddm("020102");
            draft.setShzt("0");
            draft.setSjzt("1");
            draft.setSjly("2");
            draft.setUpdated_at("2026-11-25 09:00:00");
            // insertOrReplace means a second call overwrites the same draft-1 row instead of
            // failing on the key.
            dao(main).insertOrReplace(draft);
        }
        // the task row opens the unit list, the unit's card its court list
        RecyclerView tasks = ((PullToRefreshRecyclerView) main.findViewById(R.id.frag_task_recycler_view)).getRefreshableView();
        // Task rows arrive asynchronously; rowWithText lays the list out again on each check until
        // the task's row exists.
        waitFor(() -> rowWithText(tasks, "五山街道体育场地调查") != null);
        click(rowWithText(tasks, "五山街道体育场地调查").findViewById(R.id.item_task_cv_item));
        CompanyListActivity units = startedActivity(CompanyListActivity.class);
        RecyclerView unitList = ((PullToRefreshSwipeRecyclerView) units.findViewById(R.id.act_company_recycler_view)).getRefreshableView();
        waitFor(() -> rowWithText(unitList, "五山体育中心") != null);
        click(rowWithText(unitList, "五山体育中心").findViewById(R.id.item_company_cv_item));
        CourtListActivity list = startedActivity(CourtListActivity.class);
        // The list counts as ready only after its server fetch toasts success; the title check
        // confirms the unit shown is the one clicked.
        waitFor(() -> toastShown("获取场地数据成功"));
        assertEquals("五山体育中心", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        return list;
    }

    /** the row of a list that shows that text */
    private static View rowWithText(RecyclerView recyclerView, String text) {
        // Searches only the children bound by this layout, so a row beyond the 4000-pixel-high
        // window is not found and null is returned.
        layout(recyclerView);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            if (viewWithText(recyclerView.getChildAt(i), text) != null) return recyclerView.getChildAt(i);
        }
        return null;
    }

    /**
     * detachAll clears greenDAO's cache of loaded entities, so load and queries reflect what is in
     * the database now and not entities read earlier.
     */
    private static BasicCourtBeanDao dao(android.content.Context context) {
        BasicCourtBeanDao dao = ActionDaoManager.getInstance(context).getDaoSession().getBasicCourtBeanDao();
        dao.detachAll();
        return dao;
    }

    /**
     * Scans the stub server's live "cd" table by data_id and returns the row object itself. Tests
     * edit it before the app reads it and read it after the app writes. An unknown id fails the
     * test with that id as the message.
     */
    private JsonObject court(String id) {
        for (int i = 0; i < mServer.server.table("cd").size(); i++) {
            JsonObject cd = mServer.server.table("cd").get(i).getAsJsonObject();
            if (id.equals(cd.get("data_id").getAsString())) return cd;
        }
        throw new AssertionError(id);
    }

    private static RecyclerView courts(CourtListActivity list) {
        return ((PullToRefreshRecyclerView) list.findViewById(R.id.act_court_recycler_view)).getRefreshableView();
    }

    /**
     * Measures and lays out the whole window at exactly 1080 by 4000 pixels, so a RecyclerView
     * inside it attaches its rows and getChildAt can see them.
     */
    private static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** the section titles and court names the list shows, top to bottom */
    private static String shownTexts(CourtListActivity list) {
        RecyclerView recyclerView = courts(list);
        layout(recyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            TextView title = child.findViewById(R.id.tv_court_type_title);
            TextView name = child.findViewById(R.id.item_court_name);
            // A section row has tv_court_type_title, a court row has item_court_name, and
            // whichever one the row has is added. The result mixes titles and names in screen
            // order, e.g. "[足球场地, 五山体育中心足球场, ...]".
            texts.add(String.valueOf((title != null ? title : name).getText()));
        }
        return texts.toString();
    }

    static View courtRow(CourtListActivity list, String name) {
        RecyclerView recyclerView = courts(list);
        layout(recyclerView);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            TextView court = recyclerView.getChildAt(i).findViewById(R.id.item_court_name);
            // Title rows have no item_court_name and are skipped; a name that matches no row fails
            // the test.
            if (court != null && name.contentEquals(court.getText())) return recyclerView.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    private static void chooseFilter(CourtListActivity list, int tab, String item) {
        ViewGroup filter = list.findViewById(R.id.filter_pop);
        // Clicks the tab-th child of the filter bar and takes the popup it opened; the item is
        // matched by FilterTabBean tab name, and an unknown name fails the test.
        click(filter.getChildAt(tab));
        PopupWindow pop = shadowOf(getApplication()).getLatestPopupWindow();
        ListView items = (ListView) pop.getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(((FilterTabBean) items.getAdapter().getItem(i)).getTab_name())) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no filter " + item);
    }

    /** clicks a view and idles the main looper (where ButterKnife lets the next click through again) */
    static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void clickDialogButton(String text) {
        // Uses the most recently shown dialog, so it must be called right after the action that
        // opened it; no dialog, or no button with that text, fails the test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        Button button = findButton(dialog.getWindow().getDecorView(), text);
        assertNotNull("no button " + text, button);
        click(button);
    }

    private static Button findButton(View view, String text) {
        // Depth-first search of the view tree for the first Button whose text equals text. Other
        // views with that text are ignored, and null comes back when nothing matches.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
