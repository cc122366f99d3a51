/*
 * Drives the push-court screens end to end under Robolectric against the server held by mServer.
 * Each test signs in, opens an area of the push tab, then its court list, and usually one court's
 * detail. It then acts through the real views and finally reads the server's network_cd table to
 * see what the app wrote. openDetail builds on openCourtList, which always signs in first, so
 * every test starts from a fresh main screen. The usage_state values checked here are 3 after
 * matching, 1 after ignoring and 2 after restoring.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.ccj.poptabview.base.BaseFilterTabBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;
import com.lfq.pulltorefresh.library.PullToRefreshSwipeRecyclerView;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;
import mdc.gxsn.com.sortfielddatacollection.app.ui.layer.DrawTaskAreaHelper;

import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.lastToast;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.signIn;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.startedActivity;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.MapTestSupport.clickRow;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.viewWithText;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.MapTestSupport.mapOf;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.MapTestSupport.popupView;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.MapTestSupport.tapMarker;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.MapTestSupport.text;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.MapTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J12-J16 (jobs-accounts.md): pushed courts from the push tab to the list, the detail and its map. */
@RunWith(RobolectricTestRunner.class)
public class PushCourtTest {

    /**
     * JUnit builds a new test object for every test method, so each test gets its own rule
     * instance and reaches its data through mServer.server.
     */
    @Rule
    public StubServerRule mServer = new StubServerRule();

    @Test
    public void pushTabListsTheAreasAndTheirCourtsWithStateFilterAndSearch() {
        // openCourtList returns only once three court names are showing, so the list below is
        // complete when it is compared.
        ViewPushCourtListActivity list = openCourtList();
        // sorted by the pinyin of the names, each row telling its state
        assertEquals(Arrays.asList("华工西湖游泳池", "五山公园篮球场", "已拆除羽毛球场"), texts(courtRows(list), R.id.tv_push_court_name));
        // The states follow the row order, so the first court is used, the second unused and the
        // third ignored; the other tests pick courts by these roles.
        assertEquals(Arrays.asList("已使用", "未使用", "忽略"), texts(courtRows(list), R.id.tv_push_court_use_state));

        // the state filter asks the server again
        chooseFilter(list, "未使用");
        // The filter reloads from the server rather than hiding rows, so the test waits for the
        // count to drop to one before comparing names.
        waitFor(() -> texts(courtRows(list), R.id.tv_push_court_name).size() == 1);
        assertEquals(Arrays.asList("五山公园篮球场"), texts(courtRows(list), R.id.tv_push_court_name));

        // Back on all states the three rows must return before the search is typed, or the search
        // would act on the filtered single row.
        chooseFilter(list, "全部状态");
        waitFor(() -> texts(courtRows(list), R.id.tv_push_court_name).size() == 3);
        ((EditText) list.findViewById(R.id.et_search_company_or_court)).setText("游泳");
        // No wait follows the search text, so the substring match is expected at once on the rows
        // already loaded.
        assertEquals(Arrays.asList("华工西湖游泳池"), texts(courtRows(list), R.id.tv_push_court_name));
    }

    @Test
    public void unusedCourtIsShownOnTheMapAndMatchedToAUnitWithACourtType() {
        // The unused court is the only one that shows both the match and the ignore actions, so
        // the matching tests all start from it.
        ViewAndMatchPushCourtDetailInfoActivity detail = openDetail("五山公园篮球场");
        MapView mapView = detail.findViewById(R.id.act_map_view);
        MapboxMap map = mapOf(detail);
        // the task area, the court to match and the area's other courts, each marker telling its name when tapped
        waitFor(() -> map.getStyle() != null && map.getStyle().getLayer(DrawTaskAreaHelper.LAYER_ID_TASK_AREA_FILL) != null);
        // The tapped point is the court's own location, and its label carries the 待匹配场地 prefix
        // that marks the court to match.
        assertEquals("待匹配场地：五山公园篮球场", tapMarker(mapView, map, new LatLng(23.156, 113.346)));
        // The other court is polled for rather than asserted at once, since its marker may be
        // drawn later; its label uses the plain 场地 prefix.
        waitFor(() -> "场地：五山体育中心足球场".equals(tapMarker(mapView, map, new LatLng(23.1553, 113.3452))));
        // The court type starts from the pushed data, before any choice is made.
        assertEquals("室外篮球场", text(detail, R.id.tv_show_push_court_type_show_cn_name_info));

        // the unit, from the area's units
        detail.findViewById(R.id.tv_show_push_court_belong_company_name_info).performClick();
        // The unit list is a separate activity that finishes once a row's select icon is clicked
        // and hands the unit name back to the detail.
        FindMatchCompanyListActivity units = startedActivity(FindMatchCompanyListActivity.class);
        RecyclerView unitRows = ((PullToRefreshSwipeRecyclerView) units.findViewById(R.id.prrv_show_to_match_company_list_view))
                .getRefreshableView();
        // Rows arrive from the server after the activity starts, so clicking before any row exists
        // would fail.
        waitFor(() -> unitRows.getAdapter().getItemCount() > 0);
        clickRow(unitRows, "五山体育中心", R.id.iv_click_to_select_this_company_to_match);
        assertTrue(units.isFinishing());
        assertEquals("五山体育中心", text(detail, R.id.tv_show_push_court_belong_company_name_info));

        // another court type
        detail.findViewById(R.id.tv_show_push_court_type_show_cn_name_info).performClick();
        SelectCourtTypeActivity types = startedActivity(SelectCourtTypeActivity.class);
        ((EditText) types.findViewById(R.id.et_search_court_code)).setText("游泳");
        clickRow(types.findViewById(R.id.rv_court_code_list), "室外游泳池", R.id.rl_unit_detail_info_layout);
        assertEquals("室外游泳池", text(detail, R.id.tv_show_push_court_type_show_cn_name_info));

        // Matching needs a second confirmation in a popup, and the detail finishes only after the
        // upload succeeds.
        detail.findViewById(R.id.btn_start_match_company_for_this_push_court).performClick();
        popupView().findViewById(R.id.btn_sure_to_start_match_push_court).performClick();
        waitFor(detail::isFinishing);

        // dcdw_dataid holds the chosen unit's data id and cddm the code the server keeps for the
        // type picked, which shows both choices reached the record.
        JsonObject court = pushCourt("400001");
        assertEquals("3", court.get("usage_state").getAsString());
        assertEquals("200001", court.get("dcdw_dataid").getAsString());
        assertEquals("060501", court.get("cddm").getAsString());
    }

    @Test
    public void unusedCourtIsMatchedToANewUnit() {
        // A new unit is reached through the same unit list, so the detail must stay open
        // underneath until the new unit is uploaded.
        ViewAndMatchPushCourtDetailInfoActivity detail = openDetail("五山公园篮球场");
        detail.findViewById(R.id.tv_show_push_court_belong_company_name_info).performClick();
        FindMatchCompanyListActivity units = startedActivity(FindMatchCompanyListActivity.class);

        // a new unit, uploaded from the unit form that the unit list opens
        units.findViewById(R.id.iv_add_new_to_match_company).performClick();
        // The form's fields are addressed by their keys, such as tyshxydm_01, through
        // CompanyFormTest's helpers.
        CollectCompanyInfoActivity form = startedActivity(CollectCompanyInfoActivity.class);
        CompanyFormTest.type(form, "tyshxydm_01", "91440106MA5CXYZ12K");
        CompanyFormTest.type(form, "dwxxmc_02", "五山游泳馆");
        // chooseOption clicks a zero-based position in each field's option popup, here 4 and 6.
        chooseOption(form, "jglx_07", 4);
        chooseOption(form, "hylb_08", 6);
        // The county field is filled only after the point is picked, and the town and community
        // below it are chosen only once it is set.
        MapTestSupport.pickUnitPoint(form, new LatLng(23.150, 113.340));
        waitFor(() -> "天河区".equals(form.getValue("dwszdz_05_3")));
        CompanyFormTest.click(form, "dwszdz_05_4");
        CompanyFormTest.pick("五山街道");
        CompanyFormTest.click(form, "dwszdz_05_5");
        CompanyFormTest.pick("五山社区");
        form.findViewById(R.id.act_table_upload_info).performClick();
        // Uploading asks for confirmation in a dialog; finishing the unit list then shows that the
        // new unit was handed back to the detail.
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        waitFor(units::isFinishing);
        assertEquals("五山游泳馆", text(detail, R.id.tv_show_push_court_belong_company_name_info));

        detail.findViewById(R.id.btn_start_match_company_for_this_push_court).performClick();
        popupView().findViewById(R.id.btn_sure_to_start_match_push_court).performClick();
        waitFor(detail::isFinishing);
        JsonObject court = pushCourt("400001");
        assertEquals("3", court.get("usage_state").getAsString());
        // The court record names the new unit in dwxxmc, which shows the uploaded unit was used
        // for the match.
        assertEquals("五山游泳馆", court.get("dwxxmc").getAsString());
    }

    @Test
    public void unusedCourtIsIgnoredWithAReason() {
        ViewAndMatchPushCourtDetailInfoActivity detail = openDetail("五山公园篮球场");
        // An unused court offers no restore button; restoring applies only to ignored courts.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_restore_this_push_court_not_use).getVisibility());

        detail.findViewById(R.id.btn_ignore_this_push_court).performClick();
        View pop = popupView();
        pop.findViewById(R.id.btn_sure_to_ignore_push_court).performClick();
        // An empty reason is refused with a toast and the popup stays open, so the same popup is
        // filled in and confirmed again.
        assertEquals("忽略理由不能为空", lastToast());
        ((EditText) pop.findViewById(R.id.et_input_ignore_push_court_reason)).setText("场地已拆除");
        pop.findViewById(R.id.btn_sure_to_ignore_push_court).performClick();
        waitFor(detail::isFinishing);

        JsonObject court = pushCourt("400001");
        // Ignoring sets usage_state to 1 and keeps the typed reason on the record.
        assertEquals("1", court.get("usage_state").getAsString());
        assertEquals("场地已拆除", court.get("ignore_reason").getAsString());
    }

    @Test
    public void ignoredCourtShowsItsReasonAndIsRestoredToUnused() {
        ViewAndMatchPushCourtDetailInfoActivity detail = openDetail("已拆除羽毛球场");
        // An ignored court shows its reason and hides both the ignore and the match actions.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_show_ignore_reason_parent_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_ignore_this_push_court).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_start_match_company_for_this_push_court).getVisibility());

        detail.findViewById(R.id.btn_restore_this_push_court_not_use).performClick();
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        waitFor(detail::isFinishing);

        // Data id 400003 is the ignored court, and restoring turns it back to usage_state 2.
        assertEquals("2", pushCourt("400003").get("usage_state").getAsString());
    }

    @Test
    public void courtRestoredToUnusedShowsNoIgnoreReason() {
        // The list is opened directly rather than through openDetail, so the same list instance
        // can be watched reloading after the restore.
        ViewPushCourtListActivity list = openCourtList();
        clickRow(courtRows(list), "已拆除羽毛球场", R.id.cv_item_show_court_info_parent_layout);
        ViewAndMatchPushCourtDetailInfoActivity ignored = startedActivity(ViewAndMatchPushCourtDetailInfoActivity.class);
        ignored.findViewById(R.id.btn_restore_this_push_court_not_use).performClick();
        clickButton(ShadowDialog.getLatestDialog(), "确定");
        waitFor(ignored::isFinishing);

        // the list reloads; opened again, the court is unused and its old reason stays hidden
        waitFor(() -> texts(courtRows(list), R.id.tv_push_court_use_state).equals(Arrays.asList("已使用", "未使用", "未使用")));
        // The court is opened again from the reloaded list, so the detail is built from the unused
        // data, not from the old ignored row.
        clickRow(courtRows(list), "已拆除羽毛球场", R.id.cv_item_show_court_info_parent_layout);
        ViewAndMatchPushCourtDetailInfoActivity restored = startedActivity(ViewAndMatchPushCourtDetailInfoActivity.class);
        assertEquals(View.VISIBLE, restored.findViewById(R.id.btn_ignore_this_push_court).getVisibility());
        assertEquals(View.GONE, restored.findViewById(R.id.ll_show_ignore_reason_parent_layout).getVisibility());
        // isShown is false because the reason's parent layout is gone, even though the old reason
        // text may still sit in the view.
        assertFalse(restored.findViewById(R.id.tv_show_push_court_show_ignore_reason).isShown());
    }

    /** usage_state 3 is "used" (ParsePushCourtInfoBean, the list and the filter): nothing more to do with it */
    @Test
    public void usedCourtOffersNoAction() {
        // The used court is the first row, matched earlier to its unit in the server's data.
        ViewAndMatchPushCourtDetailInfoActivity detail = openDetail("华工西湖游泳池");

        assertEquals(View.GONE, detail.findViewById(R.id.btn_ignore_this_push_court).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_start_match_company_for_this_push_court).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_restore_this_push_court_not_use).getVisibility());
        // The unit field is disabled, so it cannot open the unit list for a used court.
        assertFalse(detail.findViewById(R.id.tv_show_push_court_belong_company_name_info).isEnabled());
        assertEquals("华南理工大学体育部", text(detail, R.id.tv_show_push_court_belong_company_name_info));
    }

    // ---------------------------------------------------------------------------------------------------- steps

    /** signs the investigator in, opens the push tab and its area 五山街道 */
    private ViewPushCourtListActivity openCourtList() {
        // The investigator's account is signed in by mobile number, and the push tab's area list
        // belongs to that account.
        MainActivity main = signIn("13800000001");
        main.findViewById(R.id.action_push).performClick();
        RecyclerView areas = ((PullToRefreshRecyclerView) main.findViewById(R.id.frag_push_info_recycler_view)).getRefreshableView();
        // Two areas are expected. Waiting on both the adapter and its count avoids clicking before
        // the list is bound.
        waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getItemCount() == 2);
        clickRow(areas, "调查区:五山街道", R.id.ll_item_push_area_parent_layout);
        ViewPushCourtListActivity list = startedActivity(ViewPushCourtListActivity.class);
        // The list is returned only once all three courts of the area are showing, which the tests
        // above rely on.
        waitFor(() -> texts(courtRows(list), R.id.tv_push_court_name).size() == 3);
        return list;
    }

    /**
     * cdmc is matched against the row text by clickRow, so it must be a court name exactly as
     * listed.
     */
    private ViewAndMatchPushCourtDetailInfoActivity openDetail(String cdmc) {
        ViewPushCourtListActivity list = openCourtList();
        clickRow(courtRows(list), cdmc, R.id.cv_item_show_court_info_parent_layout);
        return startedActivity(ViewAndMatchPushCourtDetailInfoActivity.class);
    }

    /**
     * The list view is a pull-to-refresh wrapper, and its rows live in the inner RecyclerView
     * returned by getRefreshableView.
     */
    private static RecyclerView courtRows(ViewPushCourtListActivity list) {
        return ((PullToRefreshRecyclerView) list.findViewById(R.id.prrv_show_push_court_list_view)).getRefreshableView();
    }

    /**
     * The first child of filter_pop opens the state tab, whose popup is a ListView of
     * BaseFilterTabBean items matched by tab name. The click passes a null view with the position
     * as id, and a label with no match fails with an AssertionError.
     */
    private static void chooseFilter(ViewPushCourtListActivity list, String label) {
        ((ViewGroup) list.findViewById(R.id.filter_pop)).getChildAt(0).performClick();
        ListView items = (ListView) popupView();
        for (int i = 0; i < items.getCount(); i++) {
            if (label.equals(((BaseFilterTabBean) items.getAdapter().getItem(i)).getTab_name())) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no filter " + label);
    }

    /**
     * position is the zero-based row in the ListView found inside the field's popup, not the
     * option's value.
     */
    private static void chooseOption(CollectCompanyInfoActivity form, String field, int position) {
        CompanyFormTest.click(form, field);
        ((ListView) CompanyFormTest.viewWithClass(popupView(), ListView.class)).performItemClick(null, position, position);
    }

    /**
     * The button is found by its visible label in the dialog's decor view, so a changed label text
     * breaks the lookup.
     */
    private static void clickButton(Dialog dialog, String label) {
        viewWithText(dialog.getWindow().getDecorView(), label).performClick();
    }

    /**
     * Scans the network_cd table linearly, comparing data_id as strings, and fails the test when
     * no court has that id.
     */
    private JsonObject pushCourt(String dataId) {
        for (JsonElement e : mServer.server.table("network_cd")) {
            if (dataId.equals(e.getAsJsonObject().get("data_id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no pushed court " + dataId);
    }
}
