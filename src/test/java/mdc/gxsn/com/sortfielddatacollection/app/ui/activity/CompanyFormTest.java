/*
 * Drives the survey-unit form end to end under Robolectric against the stub server held by
 * mServer. Each test signs in, opens a task's unit list through the CompanyListTest helpers, and
 * enters CollectCompanyInfoActivity by the add button or a row's edit button. It then acts on form
 * items found by field tag and checks form values, toasts, local DCDWBeanDao rows and the stub
 * server's tables. Every item lookup goes through render, which type, valueView and click build
 * on. Dialogs are reached through Robolectric shadows, so checkDetail resets the latest alert
 * dialog after reading it. CompanyListTest reuses type and tap.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.DCDWBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.TableItemRender;

import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.lastToast;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.signIn;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.startedActivity;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.viewWithText;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.clickDialogButton;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.CompanyListTest.openTask;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.CompanyListTest.record;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.CompanyListTest.row;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.CompanyListTest.unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** B: the survey-unit form (CollectCompanyInfoActivity, built from assets/init_dcdw_table_sql.txt). */
@RunWith(RobolectricTestRunner.class)
public class CompanyFormTest {

    /**
     * The rule's server holds the tables read back through mServer.server.table and
     * CompanyListTest.record, so every server-side assertion depends on it.
     */
    @Rule
    public StubServerRule mServer = new StubServerRule();

    @Test
    public void addsAUnitWithPointTownshipVillageAndOptionAndAutoSavesIt() {
        // The end of this test expects dcy_id "1001" on the saved row for this signed-in account.
        CompanyListActivity list = openTask(signIn("13800000001"), "五山街道体育场地调查");
        list.findViewById(R.id.act_fab_add_new_company).performClick();
        CollectCompanyInfoActivity form = startedActivity(CollectCompanyInfoActivity.class);
        type(form, "tyshxydm_01", "91440106MA5CXYZ12K");
        type(form, "dwxxmc_02", "天河羽毛球俱乐部有限公司");

        // Tapping geom must start MapBoxForPointActivity; receiveResult then plays the map
        // screen's answer, a point GeoJSON plus a 9-digit area code.
        click(form, "geom");
        Intent toMap = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(MapBoxForPointActivity.class.getName(), toMap.getComponent().getClassName());
        shadowOf(form).receiveResult(toMap, Activity.RESULT_OK, new Intent()
                .putExtra("MAP_RESULT_POINT_GEOJSON", "{\"type\":\"Point\",\"coordinates\":[113.34,23.15]}")
                .putExtra("MAP_RESULT_POINT_CODE", "440106001"));
        // Province and district are filled after the result arrives, not at once, so the test
        // waits on the district column; area_code stays the bare 9-digit code until a township and
        // village are picked.
        waitFor(() -> "天河区".equals(form.getValue("dwszdz_05_3")));
        assertEquals("广东省", form.getValue("dwszdz_05_1"));
        assertEquals("440106001", form.getValue("area_code"));

        // Township and village come from NumberPicker dialogs; the village pick extends area_code
        // to 12 digits (440106001 followed by 002) and copies the village name into dwszdxzq_06_2.
        click(form, "dwszdz_05_4");
        pick("五山街道");
        click(form, "dwszdz_05_5");
        pick("华工社区");
        assertEquals("440106001002", form.getValue("area_code"));
        assertEquals("华工社区", form.getValue("dwszdxzq_06_2"));

        click(form, "jglx_07");
        // jglx_07 opens a popup list rather than a dialog; clicking position 4 stores "5".
        ListView options = (ListView) viewWithClass(CompanyListTest.latestPopup().getContentView(), ListView.class);
        options.performItemClick(null, 4, 4);
        assertEquals("5", form.getValue("jglx_07"));

        // Leaving by the toolbar back button saves locally without uploading: the row keeps shzt
        // "0", the chosen code and option, and the map point in geom.
        form.findViewById(R.id.toolbar_back).performClick();
        assertEquals("单位信息已自动保存在本地", lastToast());
        DCDWBean saved = ActionDaoManager.getInstance(form).getDaoSession().getDCDWBeanDao().queryBuilder()
                .where(DCDWBeanDao.Properties.Dwxxmc_02.eq("天河羽毛球俱乐部有限公司")).unique();
        assertEquals("0", saved.getShzt());
        assertEquals("440106001002", saved.getArea_code());
        assertEquals("5", saved.getJglx_07());
        assertEquals("1001", saved.getDcy_id());
        assertTrue(saved.getGeom().contains("113.34"));
        // The list behind the form must pick up the new unit while it stays open.
        waitFor(() -> CompanyListTest.shownNames(list).contains("天河羽毛球俱乐部有限公司"));
    }

    @Test
    public void opensInAddModeWithoutTheStateOnlyControlsAndAsksForNoCheckDetail() {
        CompanyListActivity list = openTask(signIn("13800000001"), "五山街道体育场地调查");
        list.findViewById(R.id.act_fab_add_new_company).performClick();
        CollectCompanyInfoActivity form = startedActivity(CollectCompanyInfoActivity.class);
        // Lets queued main-thread work run so the visibility checks see the form after its setup.
        waitFor(() -> true);

        for (int id : new int[]{R.id.rl_rollback_data, R.id.rl_show_check_error_dialog, R.id.rl_scan_qr_code,
                R.id.act_fab_update_this_record_hy_state_has_checked, R.id.act_fab_change_this_pre_fill_record_to_formal_use,
                R.id.tv_title_is_current_pre_fill_mode_tag, R.id.ll_show_shzt_text_parent_layout}) {
            // All these controls belong to existing or pre-fill records, so add mode must hide
            // each; the entry name is the failure message, which names the offending id.
            assertEquals(form.getResources().getResourceEntryName(id), View.GONE, form.findViewById(id).getVisibility());
        }
        // the form shows its progress dialog right before it sends dcdw/checkDetail
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Neither the check-detail progress text nor the empty-detail text may appear in any
            // shown dialog, meaning a new unit triggers no check-detail request.
            assertNull(viewWithText(dialog.getWindow().getDecorView(), "获取审核错误详情，请稍候..."));
            assertNull(viewWithText(dialog.getWindow().getDecorView(), "暂无错误信息"));
        }
    }

    @Test
    public void uploadChecksTheCodesThenKeepsTheServerCopyAndRepointsTheCourts() {
        MainActivity main = signIn("13800000001");
        // A local-only draft (id local-1, shzt "0") whose credit code has 17 characters, so the
        // first upload attempt fails the code check.
        DCDWBean draft = unit("local-1", "天河羽毛球俱乐部有限公司", "0");
        draft.setTyshxydm_01("91440106MA5CXYZ12");
        draft.setJglx_07("5");
        draft.setDwszdz_05_1("广东省");
        draft.setDwszdz_05_2("广州市");
        draft.setDwszdz_05_3("天河区");
        draft.setDwszdz_05_4("五山街道");
        draft.setDwszdz_05_5("五山社区");
        draft.setHylb_08("7");
        draft.setGeom("{\"type\":\"Point\",\"coordinates\":[113.34,23.15]}");
        ActionDaoManager.getInstance(main).getDaoSession().getDCDWBeanDao().insertOrReplace(draft);
        BasicCourtBean court = new BasicCourtBean();
        court.setData_id("court-draft");
        // The court points at the draft's local id; after upload it must point at the
        // server-assigned id.
        court.setDcdw_dataid("local-1");
        ActionDaoManager.getInstance(main).getDaoSession().getBasicCourtBeanDao().insertOrReplace(court);
        CompanyListActivity list = openTask(main, "五山街道体育场地调查");
        row(list, "天河羽毛球俱乐部有限公司").findViewById(R.id.item_tv_edit_or_check_company_info).performClick();
        CollectCompanyInfoActivity form = startedActivity(CollectCompanyInfoActivity.class);

        // 17 characters is neither 9 nor 18, so the upload stops at a toast before any request.
        tap(form.findViewById(R.id.act_table_upload_info));
        assertEquals("统一社会信用代码是9位或者18位数字或字母的组合，请检查后再试", lastToast());
        type(form, "tyshxydm_01", "91440106MA5CXYZ12K");
        // With an 18-character code the next attempt still stops: an area_code ending in 000 draws
        // the incomplete-code toast.
        form.setValue("area_code", "440106001000");
        tap(form.findViewById(R.id.act_table_upload_info));
        assertEquals("区划代码不足12位，请补全或联系电脑端指定区划后再试", lastToast());
        // A full village code passes; confirming the dialog uploads and the form finishes.
        form.setValue("area_code", "440106001001");
        tap(form.findViewById(R.id.act_table_upload_info));
        clickDialogButton("确定");
        waitFor(form::isFinishing);

        // The uploaded unit is the last row of the stub dcdw table, and its data_id is the one the
        // server assigned.
        JsonObject stored = mServer.server.table("dcdw").get(mServer.server.table("dcdw").size() - 1).getAsJsonObject();
        String newId = stored.get("data_id").getAsString();
        assertEquals("天河羽毛球俱乐部有限公司", stored.get("dwxxmc_02").getAsString());
        assertEquals("1", stored.get("shzt").getAsString());
        DCDWBeanDao dao = ActionDaoManager.getInstance(form).getDaoSession().getDCDWBeanDao();
        // The draft under local-1 is gone and the server copy is stored under the new id with the
        // chosen area_code; the court's dcdw_dataid is rewritten to that id.
        assertNull(dao.load("local-1"));
        assertEquals("440106001001", dao.load(newId).getArea_code());
        assertEquals(newId, ActionDaoManager.getInstance(form).getDaoSession().getBasicCourtBeanDao().load("court-draft").getDcdw_dataid());
    }

    @Test
    public void anUploadAnsweredWithWarningsShowsTheCheckDetail() {
        CompanyListActivity list = openTask(signIn("13800000001"), "五山街道体育场地调查");
        // The seeded server unit 200002 answers uploads with warnings.
        row(list, "华南理工大学体育部").findViewById(R.id.item_tv_edit_or_check_company_info).performClick();
        CollectCompanyInfoActivity form = startedActivity(CollectCompanyInfoActivity.class);
        // Opening this unit shows its check detail at once; the positive button dismisses it
        // before editing.
        checkDetail().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        type(form, "fddbr_03", "李法人");
        // After confirming, the stub answers with warnings and a second detail dialog lists each
        // field name, then its reason on an indented line, with a blank line after each entry.
        tap(form.findViewById(R.id.act_table_upload_info));
        clickDialogButton("确定");

        AlertDialog detail = checkDetail();
        assertEquals("统一社会信用代码\n　　统一社会信用代码校验位不正确\n\n单位名称\n　　与工商登记名称不一致\n\n", shadowOf(detail).getMessage().toString());
        // The edit reached the server record even though warnings came back.
        assertEquals("李法人", record(mServer.server, "dcdw", "200002").get("fddbr_03").getAsString());
        // The negative button closes the detail and finishes the form.
        detail.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        assertTrue(form.isFinishing());
    }

    @Test
    public void aRejectedUnitShowsItsReviewErrorsAndCanBeAppealed() {
        // Setting shzt "6" before sign-in makes the unit arrive rejected, which shows the
        // error-dialog control.
        record(mServer.server, "dcdw", "200002").addProperty("shzt", "6");
        CompanyListActivity list = openTask(signIn("13800000001"), "五山街道体育场地调查");
        row(list, "华南理工大学体育部").findViewById(R.id.item_tv_edit_or_check_company_info).performClick();
        CollectCompanyInfoActivity form = startedActivity(CollectCompanyInfoActivity.class);
        AlertDialog detail = checkDetail();

        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_show_check_error_dialog).getVisibility());
        // For a rejected unit the negative button opens the appeal screen.
        detail.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        AppealForRejectedCompanyOrCourtActivity appeal = startedActivity(AppealForRejectedCompanyOrCourtActivity.class);
        ((EditText) appeal.findViewById(R.id.et_appeal_reason)).setText("名称以工商登记为准");
        appeal.findViewById(R.id.btn_sure_to_appeal).performClick();
        waitFor(appeal::isFinishing);

        // A sent appeal sets the server shzt to "9" and the form finishes too.
        assertEquals("9", record(mServer.server, "dcdw", "200002").get("shzt").getAsString());
        assertTrue(form.isFinishing());
    }

    @Test
    public void restoringDropsTheLocalEditsOfAServerUnit() {
        MainActivity main = signIn("13800000001");
        DCDWBeanDao dao = ActionDaoManager.getInstance(main).getDaoSession().getDCDWBeanDao();
        // A local copy of server unit 200001 with an edited name and shzt "0", so rollback has
        // edits to drop.
        dao.insertOrReplace(unit("200001", "五山体育中心（草稿）", "0"));
        CompanyListActivity list = openTask(main, "五山街道体育场地调查");
        row(list, "五山体育中心（草稿）").findViewById(R.id.item_tv_edit_or_check_company_info).performClick();
        CollectCompanyInfoActivity form = startedActivity(CollectCompanyInfoActivity.class);

        form.findViewById(R.id.rl_rollback_data).performClick();
        clickDialogButton("确定");

        assertEquals("数据恢复成功", lastToast());
        assertTrue(form.isFinishing());
        // The server copy is restored after the form closes, so the test waits until the local
        // name matches the server's again.
        waitFor(() -> dao.load("200001") != null && "五山体育中心".equals(dao.load("200001").getDwxxmc_02()));
    }

    @Test
    public void marksAUnitAsCheckedOnSite() {
        CompanyListActivity list = openTask(signIn("13800000001"), "五山街道体育场地调查");
        row(list, "五山体育中心").findViewById(R.id.item_tv_edit_or_check_company_info).performClick();
        CollectCompanyInfoActivity form = startedActivity(CollectCompanyInfoActivity.class);

        View checked = form.findViewById(R.id.act_fab_update_this_record_hy_state_has_checked);
        // For this seeded unit the checked-on-site button is shown, unlike in add mode.
        assertEquals(View.VISIBLE, checked.getVisibility());
        checked.performClick();
        clickDialogButton("是");
        waitFor(form::isFinishing);

        JsonObject unit = record(mServer.server, "dcdw", "200001");
        assertEquals("1", unit.get("hy_state").getAsString());
        // No position is fed in this test, and the expected hy_geom is a point at 0,0.
        assertEquals("{\"type\":\"Point\",\"coordinates\":[0.0,0.0]}", unit.get("hy_geom").getAsString());
    }

    @Test
    public void recordsTheSurveyorPositionWithItsDistance() {
        CollectCompanyInfoActivity form = editUnit("五山体育中心");
        // The fix goes straight into the MySrcLocationManager singleton, standing in for a device
        // update.
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.155);
        fix.setLongitude(113.35);
        // the device's GPS reports the surveyor's position
        com.mapbox.mapboxsdk.locationmanager.MySrcLocationManager.getInstance().onLocationChanged(fix);

        click(form, "gps_geom");
        clickDialogButton("确定");

        // The item reports the distance from the unit's point; the pattern accepts any 500 to
        // 599.9 m value with one decimal.
        assertTrue(((TextView) valueView(form, "gps_geom")).getText().toString().matches("已刷新（距离：5\\d\\d\\.\\d米）"));
        form.findViewById(R.id.toolbar_back).performClick();
        DCDWBean saved = ActionDaoManager.getInstance(form).getDaoSession().getDCDWBeanDao().load("200001");
        // The saved GeoJSON puts longitude first, then latitude.
        assertEquals("{\"type\":\"Point\",\"coordinates\":[113.35,23.155]}", saved.getGps_geom());
    }

    @Test
    public void aFieldLabelShowsTheFieldsExplanation() {
        CollectCompanyInfoActivity form = editUnit("五山体育中心");

        valueView(form, "tyshxydm_01").performClick();

        // The tapped value view opens a popup whose tv_zbjs holds the field's explanation.
        TextView explanation = CompanyListTest.latestPopup().getContentView().findViewById(R.id.tv_zbjs);
        assertEquals("填写18位统一社会信用代码，没有的填写9位组织机构代码", explanation.getText().toString());
    }

    // ------------------------------------------------------------------------------------------------

    /** signs in, opens task T001 and the named unit's form through its edit button */
    static CollectCompanyInfoActivity editUnit(String name) {
        CompanyListActivity list = openTask(signIn("13800000001"), "五山街道体育场地调查");
        row(list, name).findViewById(R.id.item_tv_edit_or_check_company_info).performClick();
        return startedActivity(CollectCompanyInfoActivity.class);
    }

    static TableItemRender render(CollectCompanyInfoActivity form, String field) {
        // findViewWithTag matches the item whose tag equals the field name; a field with no item
        // yields null and the callers then fail with a NullPointerException.
        return (TableItemRender) form.findViewById(R.id.act_table_item_container).findViewWithTag(field);
    }

    static void type(CollectCompanyInfoActivity form, String field, String text) {
        ((EditText) viewWithClass(render(form, field), EditText.class)).setText(text);
    }

    /** the view of a form item that reacts to a tap (its value text) */
    static View valueView(CollectCompanyInfoActivity form, String field) {
        View found = null;
        ViewGroup render = render(form, field);
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(render);
        while (!views.isEmpty()) {
            View view = views.poll();
            // Breadth-first walk; the last clickable descendant visited wins, the item itself is
            // skipped, and null comes back if nothing below it is clickable.
            if (view != render && view.hasOnClickListeners()) found = view;
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return found;
    }

    /** the check-detail dialog once shown (the progress dialog shown before it is an AlertDialog too); then forgets it */
    static AlertDialog checkDetail() {
        // ProgressDialog is an AlertDialog, so it is excluded explicitly; only a showing
        // non-progress dialog counts.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The reset makes the next call wait for a newer dialog instead of returning this one
        // again.
        ShadowAlertDialog.reset();
        return dialog;
    }

    /** clicks a view and lets the main looper run what the click posted */
    static void tap(View view) {
        view.performClick();
        waitFor(() -> true);
    }

    static void click(CollectCompanyInfoActivity form, String field) {
        // Same as tap but resolves the item's value view first.
        valueView(form, field).performClick();
        waitFor(() -> true);
    }

    /** chooses the named entry in the township / village picker and confirms it */
    static void pick(String name) {
        // Waits until the latest dialog holds a NumberPicker; the name must be among its displayed
        // values, since indexOf gives -1 otherwise.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && viewWithClass(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = (NumberPicker) viewWithClass(dialog.getWindow().getDecorView(), NumberPicker.class);
        picker.setValue(java.util.Arrays.asList(picker.getDisplayedValues()).indexOf(name));
        // Confirms by the button's text rather than a dialog button id.
        viewWithText(dialog.getWindow().getDecorView(), "确定").performClick();
    }

    static View viewWithClass(View root, Class<?> type) {
        // Depth-first pre-order search returning the first match, including the root itself, or
        // null.
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithClass(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
