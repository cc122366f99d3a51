/*
 * Drives the survey-unit trash end to end against the StubServerRule fake server. The test takes a
 * unit off the task's list on the server, then opens the trash from the list's floating button and
 * restores the first row with its own restore link. It then reopens the trash and restores the row
 * that is left through its checkbox and the save bar. After each restore it waits for the bin to
 * finish and the list to reload, and at the end it checks both server rows. openBin and trash
 * reuse CompanyListTest's forced layout so the rows can be read.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;

import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.signIn;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.startedActivity;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.clickDialogButton;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.CompanyListTest.layout;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.CompanyListTest.openTask;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.CompanyListTest.record;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.CompanyListTest.shownNames;
import static org.junit.Assert.assertEquals;

/** C: the survey-unit trash (company list → 回收站 → CompanyRecyclerBinActivity). */
@RunWith(RobolectricTestRunner.class)
public class CompanyTrashTest {

    @Rule
    public StubServerRule mServer = new StubServerRule();

    @Test
    public void listsTheTrashAndRestoresOneThenTheSelected() {
        // Giving unit 200002 sjzt "2" on the server keeps it off the unit list, so the list shows
        // one name while the bin opened below holds two rows.
        record(mServer.server, "dcdw", "200002").addProperty("sjzt", "2");
        CompanyListActivity list = openTask(signIn("13800000001"), "五山街道体育场地调查");
        assertEquals("[五山体育中心]", shownNames(list));

        // The bin holds two rows here; after one restore the second bin is opened expecting one.
        CompanyRecyclerBinActivity bin = openBin(list, 2);
        RecyclerView trash = trash(bin);
        ((TextView) trash.getChildAt(0).findViewById(R.id.tv_restore_company_data)).performClick();
        clickDialogButton("确定");
        // The bin finishes itself after a restore, and only then does the list reload, taking its
        // name count from 1 to 2.
        waitFor(bin::isFinishing);
        waitFor(() -> shownNames(list).split(",").length == 2);

        CompanyRecyclerBinActivity bin2 = openBin(list, 1);
        // Ticking a row's checkbox and pressing rl_save is the bulk restore path, as opposed to
        // the per-row link used above.
        trash(bin2).getChildAt(0).findViewById(R.id.checkbox_select_recycler_company_data).performClick();
        bin2.findViewById(R.id.rl_save).performClick();
        clickDialogButton("确定");
        waitFor(bin2::isFinishing);

        // Both server rows end at sjzt "1", whichever restore path reached them.
        assertEquals("1", record(mServer.server, "dcdw", "200002").get("sjzt").getAsString());
        assertEquals("1", record(mServer.server, "dcdw", "200003").get("sjzt").getAsString());
        waitFor(() -> shownNames(list).split(",").length == 3);
    }

    /**
     * Clicks the list's trash button and takes the activity it started. It then waits until that
     * activity's adapter holds exactly rows items, so a caller can rely on that count before
     * reading children.
     */
    private static CompanyRecyclerBinActivity openBin(CompanyListActivity list, int rows) {
        list.findViewById(R.id.act_fab_company_recycler_bin).performClick();
        waitFor(() -> true);
        CompanyRecyclerBinActivity bin = startedActivity(CompanyRecyclerBinActivity.class);
        waitFor(() -> trash(bin).getAdapter().getItemCount() == rows);
        return bin;
    }

    /**
     * Unwraps the pull-to-refresh wrapper to its inner RecyclerView and forces a layout, because
     * getChildAt only sees rows bound by a layout pass; callers fetch it again after every change
     * for the same reason.
     */
    private static RecyclerView trash(CompanyRecyclerBinActivity bin) {
        RecyclerView recyclerView = ((PullToRefreshRecyclerView) bin.findViewById(R.id.prrv_recycler_company_data_view)).getRefreshableView();
        layout(recyclerView);
        return recyclerView;
    }
}
