/*
 * Signs in, opens the notice list through the bell icon on the Me tab and checks two rows that
 * come from the stub server. It then opens the second row and checks its detail screen field by
 * field. The list is a pull-to-refresh wrapper, so its inner RecyclerView is used and laid out by
 * hand at 1080 × 1920 to create the rows.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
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
import static org.junit.Assert.assertEquals;

/** J18: the notices of the user's area, newest first, and one notice in full. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Rule
    public StubServerRule mServer = new StubServerRule();

    @Test
    public void bellListsTheNoticesAndOpensOne() {
        MainActivity main = signIn("13800000001");
        main.findViewById(R.id.action_me).performClick();
        main.findViewById(R.id.iv_new_notice).performClick();
        NoticeActivity notices = startedActivity(NoticeActivity.class);
        RecyclerView rows = ((PullToRefreshRecyclerView) notices.findViewById(R.id.prrv_broadcast_notice)).getRefreshableView();
        // Notices load after the screen opens, and reading rows before both arrive would see an
        // empty list.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);

        assertEquals("广东省调查进度安排", text(rows.getChildAt(0), R.id.pop_notice_name));
        // trim drops whitespace around the content, so only the text itself is compared.
        assertEquals("请各地按要求开展体育场地调查工作。", text(rows.getChildAt(1), R.id.pop_notice_nr).trim());
        assertEquals(View.GONE, notices.findViewById(R.id.iv_broadcast_notice_no_data).getVisibility());

        // The detail that opens belongs to the second row, whose content matches the row content
        // checked above.
        rows.getChildAt(1).findViewById(R.id.item_notice).performClick();
        NoticeDetailActivity detail = startedActivity(NoticeDetailActivity.class);
        // The detail fields are looked up from the window's decor view, which the text helper
        // takes as its root.
        assertEquals("关于开展体育场地调查的通知", text(detail.getWindow().getDecorView(), R.id.tv_notice_title));
        assertEquals("国家体育总局", text(detail.getWindow().getDecorView(), R.id.tv_notice_sender));
        assertEquals("2026-11-01 10:00:00", text(detail.getWindow().getDecorView(), R.id.tv_notice_time));
        assertEquals("请各地按要求开展体育场地调查工作。", text(detail.getWindow().getDecorView(), R.id.tv_notice_content).trim());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
