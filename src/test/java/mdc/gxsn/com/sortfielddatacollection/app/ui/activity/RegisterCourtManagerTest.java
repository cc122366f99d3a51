/*
 * Walks the registration of a court manager from the login screen. The region dialog narrows down
 * to a town, the keyword search finds one unit in the base register, the account form is filled in
 * and confirmed, and the login screen then signs the new account in. The checks cover the screens,
 * the toasts and the server's users table, so registration and the first sign-in are tested as one
 * path.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;
import mdc.gxsn.com.sortfielddatacollection.app.ui.level4dialog.RegionSelectDialog;

import static android.os.Looper.getMainLooper;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.lastToast;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.startedActivity;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.viewWithText;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4: registering as a court manager of a unit found in the base register; the new account then signs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterCourtManagerTest {

    @Rule
    public StubServerRule mServer = new StubServerRule();

    @Test
    public void regionPermissionAndKeywordFindTheUnitAndTheNewManagerSignsIn() {
        // The login activity is kept because it stays beneath the registration screens and is
        // checked and used for the final sign-in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register_new_account).performClick();
        RegisterSearchDcdwDataActivity search = startedActivity(RegisterSearchDcdwDataActivity.class);

        // the region dialog opens by itself once the regions are loaded; the towns come per county
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RegionSelectDialog && ShadowDialog.getLatestDialog().isShowing());
        // Each level must be picked in order, since each pick loads the next level's list into the
        // same ListView.
        Dialog regions = ShadowDialog.getLatestDialog();
        pick(regions, "广东省");
        pick(regions, "广州市");
        pick(regions, "天河区");
        // The towns come per county and arrive later, so the test waits for the town to be listed
        // before picking it.
        waitFor(() -> names(regions).contains("五山街道"));
        pick(regions, "五山街道");
        assertEquals("五山街道", ((TextView) search.findViewById(R.id.tv_location_status)).getText().toString());
        // the area may add units (permission check), and the keyword finds the unit
        TextView addNew = search.findViewById(R.id.tv_add_new_company_when_not_found);
        // The add-unit link turns blue once the area passes the permission check, so its text
        // color is compared to that color resource.
        int blue = search.getResources().getColor(R.color.text_color_blue);
        waitFor(() -> addNew.getCurrentTextColor() == blue);
        ((EditText) search.findViewById(R.id.et_input_search_data_key)).setText("五山体育");
        search.findViewById(R.id.tv_start_search_sjp_data).performClick();
        RecyclerView units = ((PullToRefreshRecyclerView) search.findViewById(R.id.prrv_search_base_data_recycler_view)).getRefreshableView();
        waitFor(() -> units.getAdapter().getItemCount() == 1);
        // The manual-add entry now only shows a toast, so registration goes through the found unit
        // instead.
        search.findViewById(R.id.ll_add_manual_new_company).performClick();
        assertEquals("已不再支持", lastToast());
        // The rows are measured at 1080 wide and up to 1920 tall, then laid out by hand, so
        // getChildAt(0) returns a bound row.
        units.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        units.layout(0, 0, 1080, 1920);
        assertEquals("五山体育中心", ((TextView) units.getChildAt(0).findViewById(R.id.tv_unit_name)).getText().toString());
        units.getChildAt(0).findViewById(R.id.ll_base_company_data_layout).performClick();

        RegisterUserAccountActivity register = startedActivity(RegisterUserAccountActivity.class);
        assertEquals("五山体育中心", ((TextView) register.findViewById(R.id.tv_user_company_name)).getText().toString());
        type(register, R.id.et_user_account, "13800000009");
        type(register, R.id.et_user_real_name, "周新管");
        type(register, R.id.et_user_profession, "场地管理员");
        type(register, R.id.et_user_belong_company_name, "五山体育中心");
        register.findViewById(R.id.rb_female).performClick();
        register.findViewById(R.id.bt_register).performClick();
        // Registering asks for confirmation in a dialog found by its 确定 button.
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(register::isFinishing);

        assertEquals("注册成功，请等候平台端审核帐号", lastToast());
        // A successful registration finishes the search screen as well as the form, which leaves
        // the login screen on top.
        assertTrue(search.isFinishing());
        // Index 3 assumes the table held three accounts before, so the new account is its fourth
        // row.
        JsonObject user = mServer.server.table("users").get(3).getAsJsonObject();
        assertEquals("13800000009", user.get("mobile").getAsString());
        // dwdm holds the data id of the unit picked from the search, and sex records the chosen
        // female button.
        assertEquals("200001", user.get("dwdm").getAsString());
        assertEquals("女", user.get("sex").getAsString());
        assertEquals("440106", user.get("departmentid").getAsString());

        // the login screen holds the new account with the first password; it signs in
        assertEquals("13800000009", ((EditText) login.findViewById(R.id.act_login_account)).getText().toString());
        // The login screen is filled with the new mobile and the initial password 123456, so a
        // plain click signs in.
        assertEquals("123456", ((EditText) login.findViewById(R.id.act_login_password)).getText().toString());
        login.findViewById(R.id.bt_login).performClick();
        waitFor(login::isFinishing);
        // The signed-in user's id must equal the server row's id, which ties the sign-in to the
        // account just created.
        assertEquals(user.get("id").getAsString(), FieldCollectionApplication.getCurrentUser().getId());
        assertEquals("2", FieldCollectionApplication.getCurrentUser().getCjrlx());
    }

    /**
     * Labels come from String.valueOf of each item, so they follow the items' toString.
     */
    private static java.util.List<String> names(Dialog regions) {
        ListView list = regions.findViewById(R.id.lv_region_list);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) names.add(String.valueOf(list.getItemAtPosition(i)));
        return names;
    }

    /**
     * Fails when the name is missing. After the click it idles the main looper, so the dialog's
     * posted work runs before the next pick.
     */
    private static void pick(Dialog regions, String name) {
        ListView list = regions.findViewById(R.id.lv_region_list);
        int position = names(regions).indexOf(name);
        assertTrue("no region " + name, position >= 0);
        list.performItemClick(null, position, position);
        shadowOf(getMainLooper()).idle();
    }

    private static void type(RegisterUserAccountActivity register, int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }
}
