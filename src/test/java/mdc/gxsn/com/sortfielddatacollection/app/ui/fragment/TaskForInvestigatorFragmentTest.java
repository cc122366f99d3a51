/*
 * Follows the investigator's task list from sign-in to opening a task. Twenty extra tasks copied
 * from the first seeded task are added to the server's tasks table, and the list must show all 22
 * sorted by the pinyin of their names. A touch on the letter W of the side bar must scroll to the
 * first W task, and with the network off a refresh must fall back to the tasks kept on the phone.
 * shownTasks lays the RecyclerView out at a given height and reads the names of the rows that
 * exist, so its height decides how many rows are read; the court manager test reuses it. The
 * offline step depends on the earlier online load having stored the tasks.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.RWXXBean;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.CompanyListActivity;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.MainActivity;
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;

import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.toastShown;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.signIn;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** J9: the investigator's tasks, after a silent sign-in, sorted with a letter index, offline from the phone. */
@RunWith(RobolectricTestRunner.class)
public class TaskForInvestigatorFragmentTest {

    /**
     * A fresh test server per test; its tasks table is edited in place below.
     */
    @Rule
    public StubServerRule mServer = new StubServerRule();

    @Test
    public void tasksAreSortedByPinyinWithALetterIndexKeptForOfflineAndOpenTheirUnits() {
        // ten more tasks before and after the two of the seed, to have something to scroll
        JsonArray tasks = mServer.server.table("tasks");
        JsonObject seed = tasks.get(0).getAsJsonObject();
        for (int i = 0; i < 10; i++) {
            // B and Z tasks sort before and after the seeded W and Y ones, as 白 reads bai and 珠
            // reads zhu in pinyin.
            tasks.add(task(seed, "B" + i, "白云区第" + i + "片调查"));
            tasks.add(task(seed, "Z" + i, "珠江新城第" + i + "片调查"));
        }
        MainActivity main = signIn("13800000001");
        RecyclerView rows = ((PullToRefreshRecyclerView) main.findViewById(R.id.frag_task_recycler_view)).getRefreshableView();
        // 2 seeded tasks plus 20 added make 22.
        waitFor(() -> rows.getAdapter().getItemCount() == 22);
        // the silent sign-in handed a new token
        JsonObject user = mServer.server.table("users").get(0).getAsJsonObject();
        // The token stored on the phone must equal the one the server now holds for this user,
        // which shows the silent sign-in replaced it.
        assertEquals(user.get("token").getAsString(), SpUtil.getString(main, "SP_USER_TOKEN", ""));
        // At 400 px per row all 22 rows exist, provided no row is taller than that.
        List<String> names = shownTasks(rows, 22 * 400);
        assertEquals("白云区第0片调查", names.get(0));
        // Worked order: B0 to B9 take positions 0 to 9, 五山 (wu) takes 10, 员村 (yuan) takes 11, and
        // Z0 to Z9 take 12 to 21, so Z9 lands at 21.
        assertEquals("五山街道体育场地调查", names.get(10));
        assertEquals("员村街道体育场地调查", names.get(11));
        assertEquals("珠江新城第9片调查", names.get(21));

        // the letter W scrolls the list to the first task under W
        WaveSideBar letters = main.findViewById(R.id.wave_side_bar_units);
        letters.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        letters.layout(0, 0, 100, 2000);
        float itemHeight = 18 * main.getResources().getDisplayMetrics().density;
        // Assumes 27 index entries of 18 dp each, centred in the 2000 px bar; at density 1 that is
        // 486 px, a top of 757, and for W (22 entries below A) y = 757 + 396 + 9 = 1162, the
        // middle of its entry.
        float y = (2000 - itemHeight * 27) / 2f + itemHeight * ("W".charAt(0) - 'A') + itemHeight / 2;
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN is enough to select the letter; no move or up event is sent.
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, y, 0));
        // A fresh 600 px layout applies the scroll, so the first visible position can be read
        // after it.
        shownTasks(rows, 600);
        // Position 10 is 五山, the first task under W.
        assertEquals(10, ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition());

        // offline, a refresh shows the tasks kept on the phone
        tasks.remove(seed);
        ConnectivityManager connectivity = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as disconnected Wi-Fi, which the refresh checks before
        // calling the server.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The refresh is triggered through the EventBus message the list listens for, not by
        // pulling the list.
        EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_SERVER_TASK_LIST", null));
        waitFor(() -> toastShown("网络未连接，已从本地获取任务"));
        assertEquals(22, rows.getAdapter().getItemCount());

        // a task opens its survey units
        int row = shownTasks(rows, 22 * 400).indexOf("五山街道体育场地调查");
        rows.getChildAt(row).findViewById(R.id.item_task_cv_item).performClick();
        Intent started = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(CompanyListActivity.class.getName(), started.getComponent().getClassName());
        RWXXBean task = (RWXXBean) started.getBundleExtra("INTENT_BUNDLE_KEY").getSerializable("INTENT_BUNDLE_RWXXBEAN");
        // T001 is the id of the 五山 task, which shows that the task sent along comes from the local
        // copy.
        assertEquals("T001", task.getId());
    }

    private static JsonObject task(JsonObject seed, String id, String name) {
        // deepCopy leaves the seed untouched; only id and rwmc differ from it.
        JsonObject task = seed.deepCopy();
        task.addProperty("id", id);
        task.addProperty("rwmc", name);
        return task;
    }

    /** lays the list out at the given height and reads the names of the rows shown */
    static List<String> shownTasks(RecyclerView rows, int height) {
        // The width is fixed at 1080 px and only rows within the given height are created; each
        // row must contain item_task_name, or the loop throws a NullPointerException.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, height);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.item_task_name)).getText().toString());
        }
        return names;
    }
}
