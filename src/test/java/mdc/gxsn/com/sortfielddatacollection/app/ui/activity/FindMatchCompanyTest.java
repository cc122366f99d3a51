/*
 * Tests choosing, or adding, the survey unit that a pushed court is matched to, against a
 * StubServerRule fake server. The test instance registers on the default EventBus before each test
 * and unregisters after, gathering every EventBusMessageBean into mPosted. The tests pick a unit
 * from FindMatchCompanyListActivity or create one through CollectCompanyInfoActivity. They then
 * look up the message with the expected flag to see which DCDWBean was handed over, and check that
 * the chooser finished. openFor starts the chooser for an area code, a court name and coordinates,
 * and waits until that area's two units are listed.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lfq.pulltorefresh.library.PullToRefreshSwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;

import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.signIn;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.startedActivity;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.CompanyFormTest.tap;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.CompanyFormTest.type;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.clickDialogButton;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.CompanyListTest.layout;
import static org.junit.Assert.assertEquals;

/** H: choosing the survey unit for a pushed court (FindMatchCompanyListActivity), and B14: adding one for it. */
@RunWith(RobolectricTestRunner.class)
public class FindMatchCompanyTest {

    @Rule
    public StubServerRule mServer = new StubServerRule();

    /**
     * Holds messages in arrival order; posted returns the first one with a given flag, so if a
     * flag is posted twice the earlier message is the one checked.
     */
    private final List<EventBusMessageBean> mPosted = new ArrayList<>();

    @Subscribe
    public void onMessage(EventBusMessageBean message) {
        mPosted.add(message);
    }

    @Before
    public void listen() {
        // Unregistering in @After keeps this instance from collecting messages posted in later
        // tests that share the default bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void searchesTheAreasUnitsAndGivesTheChosenOneToTheCourt() {
        FindMatchCompanyListActivity match = openFor(signIn("13800000001"));
        assertEquals("[华南理工大学体育部, 五山体育中心]", shownNames(match));

        ((EditText) match.findViewById(R.id.et_input_search_data_key)).setText("五山");
        assertEquals("[五山体育中心]", shownNames(match));
        // Tapping the row's select icon posts the chosen unit with a flag and finishes the
        // chooser, as the checks below show.
        units(match).getChildAt(0).findViewById(R.id.iv_click_to_select_this_company_to_match).performClick();

        EventBusMessageBean chosen = posted("BUS_SELECT_THIS_COMPANY_AND_GIVE_IT_TO_COURT");
        assertEquals("200001", ((DCDWBean) chosen.getObject()).getData_id());
        assertEquals(true, match.isFinishing());
    }

    @Test
    public void addsAUnitForTheCourtAndGivesItToTheCourt() {
        FindMatchCompanyListActivity match = openFor(signIn("13800000001"));

        tap(match.findViewById(R.id.iv_add_new_to_match_company));
        CollectCompanyInfoActivity form = startedActivity(CollectCompanyInfoActivity.class);
        // Fills the credit-code and name fields through CompanyFormTest.type, as a user would type
        // them.
        type(form, "tyshxydm_01", "91440106MA5CXYZ12K");
        type(form, "dwxxmc_02", "五山公园管理处");
        // what the map point and the township / village pickers fill in (see CompanyFormTest)
        String[][] picked = {{"jglx_07", "2"}, {"hylb_08", "7"}, {"dwszdz_05_1", "广东省"}, {"dwszdz_05_2", "广州市"},
                {"dwszdz_05_3", "天河区"}, {"dwszdz_05_4", "五山街道"}, {"dwszdz_05_5", "五山社区"}, {"area_code", "440106001001"}};
        // setValue writes the remaining keys directly, in place of the map point and
        // township/village pickers that fill them in the app.
        for (String[] value : picked) form.setValue(value[0], value[1]);
        tap(form.findViewById(R.id.act_table_upload_info));
        // Upload asks for confirmation; once it is confirmed the form finishes and the new unit is
        // posted.
        clickDialogButton("确定");
        waitFor(form::isFinishing);

        DCDWBean added = (DCDWBean) posted("BUS_ADD_TO_MATCH_COMPANY_SUCCESS_AND_GIVE_IT_TO_COURT").getObject();
        assertEquals("五山公园管理处", added.getDwxxmc_02());
        // The posted unit's data_id equals the one on the last row of the server's "dcdw" table,
        // so the upload appended the unit there and posted it with that id.
        assertEquals(added.getData_id(), mServer.server.table("dcdw").get(mServer.server.table("dcdw").size() - 1).getAsJsonObject().get("data_id").getAsString());
        assertEquals(true, match.isFinishing());
    }

    /** opens the unit choice for the pushed court 五山公园篮球场 in area 440106001, as its detail screen does */
    private static FindMatchCompanyListActivity openFor(MainActivity main) {
        // The activity's static starter is called with the main activity as context;
        // startedActivity then picks up the activity it launched.
        FindMatchCompanyListActivity.startActivityWithAreaCode(main, "440106001", "五山公园篮球场", 23.156, 113.346);
        FindMatchCompanyListActivity match = startedActivity(FindMatchCompanyListActivity.class);
        waitFor(() -> units(match).getAdapter().getItemCount() == 2);
        return match;
    }

    private EventBusMessageBean posted(String flag) {
        // Waits until a message with that flag has arrived, so the get() on the next line always
        // has a match.
        waitFor(() -> mPosted.stream().anyMatch(m -> flag.equals(m.getFlag())));
        return mPosted.stream().filter(m -> flag.equals(m.getFlag())).findFirst().get();
    }

    private static RecyclerView units(FindMatchCompanyListActivity match) {
        // Forces a layout on every call so the children match the adapter after filtering.
        RecyclerView recyclerView = ((PullToRefreshSwipeRecyclerView) match.findViewById(R.id.prrv_show_to_match_company_list_view)).getRefreshableView();
        layout(recyclerView);
        return recyclerView;
    }

    private static String shownNames(FindMatchCompanyListActivity match) {
        RecyclerView recyclerView = units(match);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            names.add(((TextView) recyclerView.getChildAt(i).findViewById(R.id.tv_show_match_company_name)).getText().toString());
        }
        return names.toString();
    }
}
