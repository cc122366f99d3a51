/*
 * Exercises the court form, CollectSportFieldInfoActivity, against a stub server rule and the
 * app's local database. Most tests sign in through openUnit200001, which waits for the synced form
 * configuration, stores unit 200001 and opens its court list. The form is then started as a new
 * court or as an edit of an existing one and picked up with startedActivity. Tests reach each form
 * item through the view tagged with its field key. They read it with value(), fill it with type(),
 * click() and choose(), and check the local draft rows, the stub server's tables and the toasts.
 * Server data that the form reads when it opens is edited first, through serverCourt, serverFile
 * or the table_items table.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Activity;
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

import com.bratanix.imagevideopreview.acitivty.ImageVideoPreviewActivity;
import com.bratanix.videocameratool.bean.VcOutputResultBean;
import com.google.gson.Gson;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtFscdBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.ImageSaveInfoBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.BasicCourtBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.DaoSession;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.TableItemRender;

import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.lastToast;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.toastShown;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.unreadablePick;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.signIn;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.startedActivity;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** E: the court form (CollectSportFieldInfoActivity), opened from a unit's court list. */
@RunWith(RobolectricTestRunner.class)
public class CollectSportFieldInfoActivityTest {

    /**
     * JUnit creates a new test instance, and so a new rule object, for each test method. Tests
     * read and edit the stub server's JSON tables through mServer.server.
     */
    @Rule
    public StubServerRule mServer = new StubServerRule();

    @Test
    public void newCourtFormFromTheSyncedConfigurationAutoSavesItsDraft() {
        // A new court of type 2 with code 020101 is added from the unit's list.
        CourtListActivity list = openUnit200001();
        CollectSportFieldInfoActivity.startActivityToAddNewCourt(list, "2", "020101", false);
        CollectSportFieldInfoActivity form = startedActivity(CollectSportFieldInfoActivity.class);

        // A TreeSet sorts the render class names and keeps each one once, so the assertion depends
        // neither on item order nor on how often a render type repeats.
        Set<String> renders = new TreeSet<>();
        ViewGroup container = form.findViewById(R.id.act_table_item_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof TableItemRender) renders.add(container.getChildAt(i).getClass().getSimpleName());
        }
        assertEquals("[CheckBoxItemRender, DateYearTableItemRender, EditTextItemRender, EditTextWithHalfTextViewRender, "
                + "InputMultiTypeLineTextItemRender, MapItemRender, MapUserLatlngItemRender, MultiSelectTableItemRender, "
                + "MultiSelectWithOtherTableItemRender, OptionTableItemRender, OptionWithOtherTableItemRender, PhotoShowItemRender, "
                + "TextChangeCdTypeRender, TextShowJumpActivityItemRender, TextShowSelectTownshipOrVillageDialogItemRender, "
                + "TextViewTableItemRender]", renders.toString());
        // The name is filled in on opening: the unit's name and the court code's name, joined by a
        // hyphen.
        assertEquals("五山体育中心-11人制足球场", value(form, "cdmc"));
        assertEquals("2-足球场地", value(form, "cdtype"));

        // Worked sums: 300 + 200 gives 500 in the total investment item.
        type(form, "gdzctz_czzjxj", "300");
        type(form, "gdzctz_shzbtz", "200");
        assertEquals("500", value(form, "gdzctz_tzhj"));
        // The shares are percentages of the sum 300 + 100 = 400: 300/400 gives 75 and 100/400
        // gives 25.
        type(form, "jsssydmj", "300");
        type(form, "syydmj", "100");
        assertEquals("75", value(form, "jsssydzb"));
        assertEquals("25", value(form, "syydzb"));
        type(form, "tycdsl", "1");
        // The option line reads "2 人造草", but the item stores only its leading code "2".
        choose(form, "mccl", "2 人造草");
        assertEquals("2", value(form, "mccl"));

        // Going back saves a new court as a local draft rather than discarding it.
        form.findViewById(R.id.toolbar_back).performClick();
        assertEquals("场地信息已保存在本地", lastToast());
        // unique() returns null when nothing matches, which the next assertion catches, and throws
        // if two drafts share the name.
        BasicCourtBean draft = ActionDaoManager.getInstance(form).getDaoSession().getBasicCourtBeanDao().queryBuilder()
                .where(BasicCourtBeanDao.Properties.Cdmc.eq("五山体育中心-11人制足球场")).unique();
        assertNotNull(draft);
        assertEquals("200001", draft.getDcdw_dataid());
        assertEquals("020101", draft.getCddm());
        assertEquals("2", draft.getCdtype());
        assertEquals("500", draft.getGdzctz_tzhj());
        assertEquals("2", draft.getMccl());
        // A locally saved draft carries shzt "0".
        assertEquals("0", draft.getShzt());
        assertTrue(form.isFinishing());
    }


    @Test
    public void aStoredCheckBoxKeyChecksOnlyItsOwnOption() {
        // The options of item C31 are rewritten before sign-in syncs them. Option "12" begins with
        // "1", so a key match by prefix would also check "12".
        for (int i = 0; i < mServer.server.table("table_items").size(); i++) {
            JsonObject item = mServer.server.table("table_items").get(i).getAsJsonObject();
            if ("C31".equals(item.get("id").getAsString())) item.addProperty("kxx", "1 灯光;12 看台;3 更衣室");
        }
        // Setting "1" must read back as exactly "1", with no second option picked up.
        TableItemRender facilities = render(openNewCourt("2", "020101"), "zqcdpzqk");
        facilities.setValue("1");
        assertEquals("1", facilities.getValue());
    }

    @Test
    public void existingCourtDownloadsItsPhotosAndVideos() throws Exception {
        // Both files are uploaded to the stub over HTTP first, so the court's fjlist points at
        // files the server really holds.
        String photo = serverFile("cd.png", png());
        // The bytes carry the ftyp marker at offset 4 that MP4 files have.
        String video = serverFile("cd.mp4", "....ftypmp42 video".getBytes("UTF-8"));
        // fjlist holds the server paths as one comma-separated string.
        serverCourt("300002").addProperty("fjlist", photo + "," + video);
        CourtListActivity list = openUnit200001();
        CollectSportFieldInfoActivity.startActivityToEditCourtInfo(list, "7", "070201", courtBean("300002"));
        CollectSportFieldInfoActivity form = startedActivity(CollectSportFieldInfoActivity.class);
        // The download finishes later on the main looper and is announced by its success toast.
        waitFor(() -> toastShown("下载附件成功"));

        assertEquals("五山体育中心室内篮球馆", value(form, "cdmc"));
        assertEquals("7-室内体育场地", value(form, "cdtype"));
        // The media record for a court is keyed "1001_" followed by the court's data_id.
        ImageSaveInfoBean saved = ActionDaoManager.getInstance(form).getDaoSession().getImageSaveInfoBeanDao().load("1001_300002");
        assertEquals(photo + "," + video, saved.getServer_save_paths());
        // Local paths are in the same comma-separated order as the server paths, so index 0 is the
        // photo.
        String[] local = saved.getLocal_save_paths().split(",");
        assertEquals(2, local.length);
        assertArrayEquals(png(), Files.readAllBytes(new File(local[0]).toPath()));
        // both files are shown in the photo and video grids (each grid also has its "+" cell)
        assertEquals(4, ((RecyclerView) form.findViewById(R.id.rv_photo_list)).getAdapter().getItemCount()
                + ((RecyclerView) form.findViewById(R.id.rv_video_list)).getAdapter().getItemCount());
    }

    /**
     * NATIVE graphics decode the real PNG, which checks that the downloaded photo still lands in
     * the photo grid when bitmaps are really decoded.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void serverPhotoGoesIntoThePhotoGridUnderNativeGraphics() throws Exception {
        serverCourt("300002").addProperty("fjlist", serverFile("cd.png", png()));
        CourtListActivity list = openUnit200001();
        CollectSportFieldInfoActivity.startActivityToEditCourtInfo(list, "7", "070201", courtBean("300002"));
        CollectSportFieldInfoActivity form = startedActivity(CollectSportFieldInfoActivity.class);
        waitFor(() -> toastShown("下载附件成功"));

        // the photo and the "+" cell; the video grid has only its "+" cell
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.rv_photo_list)).getAdapter().getItemCount());
        // fjlist here holds only the photo, so the video grid stays at its single "+" cell.
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.rv_video_list)).getAdapter().getItemCount());
    }

    @Test
    public void uploadSendsMediaThenSupportFilesThenTheRecordAndTakesTheServerAnswer() throws Exception {
        // The support document is written to disk and referenced by absolute path in the draft's
        // zzcllist.
        File supportFile = new File(getApplication().getFilesDir(), "storage/emulated/0/zzcl.pdf");
        supportFile.getParentFile().mkdirs();
        Files.write(supportFile.toPath(), "%PDF-1.4 zzcl".getBytes("UTF-8"));
        File photo = new File(getApplication().getFilesDir(), "draft.png");
        Files.write(photo.toPath(), png());
        CourtListActivity list = openUnit200001();
        // Gson builds the draft with every field at once. geom is itself GeoJSON text, escaped
        // inside the JSON string.
        BasicCourtBean draft = new Gson().fromJson("{\"data_id\":\"draft-2\",\"dcdw_dataid\":\"200001\",\"cdtype\":\"2\",\"cddm\":\"020101\","
                + "\"cdmc\":\"五山体育中心-11人制足球场\",\"jcnf\":\"2020-05\",\"geom\":\"{\\\"type\\\":\\\"Point\\\",\\\"coordinates\\\":[113.3452,23.1553]}\","
                + "\"tycdsl\":\"1\",\"tycdmj\":\"7140\",\"mccl\":\"2\",\"shzt\":\"0\",\"sjzt\":\"1\",\"sjly\":\"2\",\"is_zzcl_sheng\":\"1\","
                + "\"zzclsm_sheng\":\"请上传竣工图\",\"zzcllist\":\"" + supportFile.getAbsolutePath() + "\"}", BasicCourtBean.class);
        // The draft's id draft-2 is local only; the upload is expected to replace it with the
        // server's id.
        ActionDaoManager.getInstance(list).getDaoSession().getBasicCourtBeanDao().insertOrReplace(draft);
        // Links the local photo to the draft through the media key 1001_draft-2.
        ActionDaoManager.getInstance(list).getDaoSession().getImageSaveInfoBeanDao()
                .insertOrReplace(new ImageSaveInfoBean("1001_draft-2", "2", photo.getAbsolutePath(), null));
        // The sub-field points at the draft through sscd_data_id.
        BasicCourtFscdBean sub = new BasicCourtFscdBean();
        sub.setData_id("sub-1");
        sub.setSscd_data_id("draft-2");
        sub.setType("1");
        sub.setCddm("020102");
        sub.setCdtype("2");
        sub.setCdmc("5人制足球场");
        sub.setTycdsl("2");
        sub.setTycdmj("800");
        sub.setMccl("人造草");
        ActionDaoManager.getInstance(list).getDaoSession().getBasicCourtFscdBeanDao().insertOrReplace(sub);
        CollectSportFieldInfoActivity.startActivityToEditCourtInfo(list, "2", "020101", draft);
        CollectSportFieldInfoActivity form = startedActivity(CollectSportFieldInfoActivity.class);
        // The form counts the stored sub-field when it opens.
        assertEquals("已填写条数 : 1", value(form, "fxcd"));

        // Upload asks for confirmation in a popup window; the option clicked next is the one that
        // goes on to upload.
        form.findViewById(R.id.act_table_upload_info).performClick();
        PopupWindow confirm = shadowOf(getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.tv_no_error_and_upload).performClick();
        waitFor(form::isFinishing);

        // The upload's record is the last row of the server's cd table.
        JsonObject stored = mServer.server.table("cd").get(mServer.server.table("cd").size() - 1).getAsJsonObject();
        assertEquals("五山体育中心-11人制足球场", stored.get("cdmc").getAsString());
        // Uploaded files go under /files/<area code>/<unit>/ and keep their name after a numeric
        // prefix and an underscore.
        assertTrue(stored.get("fjlist").getAsString().matches("/files/440106001001/200001/\\d+_draft\\.png"));
        assertTrue(stored.get("zzcllist").getAsString().matches("/files/440106001001/200001/\\d+_zzcl\\.pdf"));
        String newId = stored.get("data_id").getAsString();
        DaoSession db = ActionDaoManager.getInstance(form).getDaoSession();
        // clear() empties the session's cache, so the loads below read the stored rows rather than
        // objects cached earlier.
        db.clear();
        // Once the upload succeeds, the draft-2 row is removed and the record is stored again
        // under the server's id.
        assertEquals(null, db.getBasicCourtBeanDao().load("draft-2"));
        assertEquals(stored.get("fjlist").getAsString(), db.getBasicCourtBeanDao().load(newId).getFjlist());
        List<BasicCourtFscdBean> subs = db.getBasicCourtFscdBeanDao().loadAll();
        assertEquals(1, subs.size());
        // The sub-field is moved to the new id, and so is the media record checked below.
        assertEquals(newId, subs.get(0).getSscd_data_id());
        assertEquals("5人制足球场", subs.get(0).getCdmc());
        assertEquals(photo.getAbsolutePath(), db.getImageSaveInfoBeanDao().load("1001_" + newId).getLocal_save_paths());
    }

    @Test
    public void pointFillsTheAddressAndTheMapItemsOpenTheMapScreens() {
        CollectSportFieldInfoActivity form = openNewCourt("7", "070201");

        // Tapping the point item opens the point map for a result.
        click(form, "geom");
        Intent point = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MapBoxForPointActivity.class.getName(), point.getComponent().getClassName());
        // The point comes back as GeoJSON under MAP_RESULT_POINT_GEOJSON.
        shadowOf(form).receiveResult(point, Activity.RESULT_OK,
                new Intent().putExtra("MAP_RESULT_POINT_GEOJSON", "{\"type\":\"Point\",\"coordinates\":[113.3452,23.1553]}"));
        // The address parts are filled in later from a lookup on the point, so the test waits for
        // them.
        waitFor(() -> "五山街道".equals(value(form, "cd_cddz_4")));
        assertEquals("五山社区", value(form, "cd_cddz_5"));

        // Polygon and line drawing start AddOrEditLineOrPolygonActivity without a result. The
        // drawn shape comes back as an EventBus message whose payload is {true, GeoJSON}.
        click(form, "polygon_geom");
        assertEquals(AddOrEditLineOrPolygonActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        EventBus.getDefault().post(new EventBusMessageBean("BUS_MAP_NEW_DRAW_LINE_OR_POLYGON_SUCCESS",
                new Object[]{true, "{\"type\":\"Polygon\",\"coordinates\":[[[113.345,23.155],[113.346,23.155],[113.346,23.156],[113.345,23.155]]]}"}));
        // The item's second TextView shows the drawn state.
        assertEquals("已绘制面", ((TextView) all(render(form, "polygon_geom"), TextView.class).get(1)).getText().toString());
        click(form, "line_geom");
        assertEquals(AddOrEditLineOrPolygonActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // The last icon of the building-area item opens the polygon map for a result.
        List<View> icons = all(render(form, "jzmj"), android.widget.ImageView.class);
        icons.get(icons.size() - 1).performClick();
        Intent polygon = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MapBoxForPolygonActivity.class.getName(), polygon.getComponent().getClassName());
        // The measured area, 1250.5, is written straight into the item as text.
        shadowOf(form).receiveResult(polygon, Activity.RESULT_OK, new Intent()
                .putExtra("MAP_RESULT_AREA_GEOJSON", "{\"type\":\"MultiPolygon\",\"coordinates\":[]}").putExtra("MAP_RESULT_AREA_MEASURE", "1250.5"));
        assertEquals("1250.5", value(form, "jzmj"));
    }

    @Test
    public void subFieldIsAddedThroughTheSubsidiaryScreenAndCountedOnTheForm() {
        // addSubField stores a sub-field with count 2 and area 800 through the sub-field screens.
        CollectSportFieldInfoActivity form = openNewCourt("2", "020101");
        addSubField(form);

        assertEquals("已填写条数 : 1", value(form, "fxcd"));
    }

    @Test
    public void courtWithASubFieldKeepsItsCountAndAreaAndSavesItsAreaCode() {
        CollectSportFieldInfoActivity form = openNewCourt("2", "020101");
        // A point is picked first so the address lookup, confirmed by its toast, sets the area
        // code that is checked after saving.
        click(form, "geom");
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("MAP_RESULT_POINT_GEOJSON", "{\"type\":\"Point\",\"coordinates\":[113.3452,23.1553]}"));
        waitFor(() -> toastShown("场地地址自动填写成功"));
        addSubField(form);
        // The court's count and area take the sub-field's values, 2 and 800.
        assertEquals("2", value(form, "tycdsl"));
        assertEquals("800", value(form, "tycdmj"));

        form.findViewById(R.id.toolbar_back).performClick();
        BasicCourtBean draft = ActionDaoManager.getInstance(form).getDaoSession().getBasicCourtBeanDao().queryBuilder()
                .where(BasicCourtBeanDao.Properties.Cdmc.eq("五山体育中心-11人制足球场")).unique();
        // The area code comes from the point lookup above.
        assertEquals("440106001001", draft.getCd_area_code());
        assertEquals("2", draft.getTycdsl());
        assertEquals("800", draft.getTycdmj());
    }

    @Test
    public void changingTheCourtTypeRebuildsTheForm() {
        CollectSportFieldInfoActivity form = openNewCourt("2", "020101");
        // A type-2 court shows the sub-field item fxcd.
        assertNotNull(form.findViewById(R.id.act_table_item_container).findViewWithTag("fxcd"));
        click(form, "cddm");
        // Changing the code is confirmed in a dialog before the code list opens.
        clickDialogButton("确定");
        SelectCourtTypeActivity select = startedActivity(SelectCourtTypeActivity.class);
        RecyclerView codes = select.findViewById(R.id.rv_court_code_list);
        // The code list is laid out so its rows exist as child views that can be searched and
        // clicked.
        layout(codes);
        for (int i = 0; i < codes.getChildCount(); i++) {
            if (findAllText(codes.getChildAt(i)).contains("5人制足球场")) {
                codes.getChildAt(i).findViewById(R.id.rl_unit_detail_info_layout).performClick();
                break;
            }
        }

        // Picking a row closes the selector, and the form takes the new code and renames the court
        // to match it.
        assertTrue(select.isFinishing());
        assertEquals("020102-5人制足球场", value(form, "cddm"));
        assertEquals("五山体育中心-5人制足球场", value(form, "cdmc"));
        assertEquals("2-足球场地", value(form, "cdtype"));
    }

    @Test
    public void galleryPhotosAreCompressedRecordedVideosAddedAndBothPreviewed() throws Exception {
        CollectSportFieldInfoActivity form = openNewCourt("7", "070201");
        // Camera and audio permissions are granted so the picker and the camera can open without a
        // permission prompt.
        shadowOf(getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        // the picker ignores taps within 600 ms of the device's start
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Cell 0 of an empty grid is its "+" cell, whose footer opens the picker.
        RecyclerView photos = form.findViewById(R.id.rv_photo_list);
        layout(photos);
        photos.getChildAt(0).findViewById(R.id.rl_item_photo_footer_layout).performClick();
        // waitFor(() -> true) idles the main looper once, letting the picker open.
        waitFor(() -> true);
        // The picker's result callback is read from its shared config and called directly, with no
        // gallery UI.
        OnResultCallbackListener<LocalMedia> picker = SelectorProviders.getInstance().getSelectorConfig().onResultCallListener;
        assertNotNull(picker);
        // a photo whose address gives no file is skipped
        picker.onResult(new ArrayList<>(Collections.singletonList(LocalMedia.generateLocalMedia(unreadablePick("IMG_0000.png"), "image/png"))));
        // The grid still holds only its "+" cell.
        assertEquals(1, photos.getAdapter().getItemCount());
        File picked = new File(getApplication().getFilesDir(), "IMG_0001.png");
        Files.write(picked.toPath(), png());
        picker.onResult(new ArrayList<>(Collections.singletonList(LocalMedia.generateLocalMedia(picked.getAbsolutePath(), "image/png"))));
        // The picked photo is compressed asynchronously, so the test waits until it shows up in
        // the grid.
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        // The grid is laid out again so the new photo has a child view; it is at position 0,
        // before the "+" cell.
        layout(photos);
        photos.getChildAt(0).findViewById(R.id.rl_item_photo_detail_layout).performClick();
        assertEquals(ImageVideoPreviewActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        RecyclerView videos = form.findViewById(R.id.rv_video_list);
        layout(videos);
        // The video "+" cell opens a popup of options, and option 1 starts the camera for a
        // result.
        videos.getChildAt(0).findViewById(R.id.rl_item_photo_footer_layout).performClick();
        waitFor(() -> true);
        RecyclerView optionList = shadowOf(getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_show_options);
        layout(optionList);
        optionList.getChildAt(1).findViewById(R.id.tv_select_option).performClick();
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        File recorded = new File(getApplication().getFilesDir(), "VID_0001.mp4");
        Files.write(recorded.toPath(), "....ftypmp42 video".getBytes("UTF-8"));
        // The camera's answer is a VcOutputResultBean of type 1 (video) under
        // VIDEO_CAMERA_INTENT_RESULT_BEAN.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("VIDEO_CAMERA_INTENT_RESULT_BEAN",
                new VcOutputResultBean(1, null, null, recorded.getAbsolutePath())));
        assertEquals(2, videos.getAdapter().getItemCount());

        // Going back saves the draft together with its media record.
        form.findViewById(R.id.toolbar_back).performClick();
        String[] saved = ActionDaoManager.getInstance(form).getDaoSession().getImageSaveInfoBeanDao().loadAll().get(0).getLocal_save_paths().split(",");
        // The compressed photo is stored as Sport_ followed by 32 hex digits and .png, while the
        // recorded video keeps its own path.
        assertTrue(saved[0], saved[0].matches(".*/Sport_[0-9a-fA-F]{32}\\.png"));
        assertEquals(recorded.getAbsolutePath(), saved[1]);
    }

    @Test
    public void rejectedCourtShowsItsErrorsAndOpensTheAppeal() {
        // The court gets shzt 6 and a rejection reason, and check_details maps the court's id to a
        // field label and its messages.
        serverCourt("300001").addProperty("shzt", "6");
        serverCourt("300001").addProperty("rgbhly", "场地面积有误");
        mServer.server.data().getAsJsonObject("check_details").add("300001",
                JsonParser.parseString("{\"场地面积\":[\"场地面积与类型不符\"]}"));
        CourtListActivity list = openUnit200001();
        CollectSportFieldInfoActivity.startActivityToEditCourtInfo(list, "2", "020101", courtBean("300001"));
        CollectSportFieldInfoActivity form = startedActivity(CollectSportFieldInfoActivity.class);
        // the check details, shown when they arrive (the progress dialog shown while they load is no answer)
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));

        assertEquals("场地面积有误", ((TextView) form.findViewById(R.id.tv_reject_notice_rgbhly)).getText().toString());
        // The error dialog lists the check messages, and its appeal button starts the appeal
        // screen.
        form.findViewById(R.id.rl_show_check_error_dialog).performClick();
        assertTrue(findAllText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("场地面积与类型不符"));
        clickDialogButton("申诉");
        Intent appeal = shadowOf(form).getNextStartedActivity();
        assertEquals(AppealForRejectedCompanyOrCourtActivity.class.getName(), appeal.getComponent().getClassName());
    }

    @Test
    public void restoreDropsTheLocalEditsAndMarkCheckedUpdatesTheServer() {
        CourtListActivity list = openUnit200001();
        // A local copy with shzt "0" and a changed name stands for an unsent edit of server court
        // 300002.
        BasicCourtBean edited = courtBean("300002");
        edited.setShzt("0");
        edited.setCdmc("改过的名字");
        ActionDaoManager.getInstance(list).getDaoSession().getBasicCourtBeanDao().insertOrReplace(edited);
        CollectSportFieldInfoActivity.startActivityToEditCourtInfo(list, "7", "070201", edited);
        CollectSportFieldInfoActivity form = startedActivity(CollectSportFieldInfoActivity.class);
        // Restoring needs a confirmation; it toasts and closes the form.
        form.findViewById(R.id.rl_rollback_data).performClick();
        clickDialogButton("确定");
        assertEquals("数据恢复成功", lastToast());
        assertTrue(form.isFinishing());
        // the local edit is gone: the court list holds the server's record again
        waitFor(() -> {
            ActionDaoManager.getInstance(list).getDaoSession().clear();
            BasicCourtBean court = ActionDaoManager.getInstance(list).getDaoSession().getBasicCourtBeanDao().load("300002");
            return court != null && "五山体育中心室内篮球馆".equals(court.getCdmc());
        });

        // The court is reopened from the server's record, and the form then shows the button that
        // marks it as checked.
        CollectSportFieldInfoActivity.startActivityToEditCourtInfo(list, "7", "070201", courtBean("300002"));
        CollectSportFieldInfoActivity checked = startedActivity(CollectSportFieldInfoActivity.class);
        View fab = checked.findViewById(R.id.act_fab_update_this_record_hy_state_has_checked);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        clickDialogButton("是");
        waitFor(checked::isFinishing);
        assertEquals("更新状态为已核验成功", lastToast());
        // Marking it checked sets hy_state to "1" on the server.
        assertEquals("1", serverCourt("300002").get("hy_state").getAsString());
    }

    @Test
    public void fillExampleShowsTheServersPictureOfTheCourtType() {
        CollectSportFieldInfoActivity form = openNewCourt("2", "020101");
        // The fill example opens a popup titled with the code's name. Its picture is fetched from
        // the server, so the test waits for a bitmap.
        form.findViewById(R.id.act_table_view_fill_demo_by_type).performClick();
        PopupWindow pop = shadowOf(getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("11人制足球场", ((TextView) pop.getContentView().findViewById(R.id.tv_show_type_text)).getText().toString());
        android.widget.ImageView image = pop.getContentView().findViewById(R.id.iv_show_demo_img);
        waitFor(() -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    // ------------------------------------------------------------------------------------------------

    /** signs the investigator in, waits for the synced form configuration, and opens unit 200001's court list as the company list does */
    private CourtListActivity openUnit200001() {
        // Signing in starts the configuration sync. The wait needs three court categories in the
        // application and at least one court code stored locally.
        MainActivity main = signIn("13800000001");
        waitFor(() -> FieldCollectionApplication.getmCddlbList().size() == 3
                && ActionDaoManager.getInstance(main).getDaoSession().getAllCourtCodeBeanDao().count() > 0);
        // The first row of the server's dcdw table is unit 200001.
        DCDWBean unit = new Gson().fromJson(mServer.server.table("dcdw").get(0), DCDWBean.class);
        // the company list keeps the units of the task in the local database
        ActionDaoManager.getInstance(main).getDaoSession().getDCDWBeanDao().insertOrReplace(unit);
        CourtListActivity.openActivity(main, unit);
        CourtListActivity list = startedActivity(CourtListActivity.class);
        // The court list loads its courts from the server, and the test waits for the success
        // toast.
        waitFor(() -> toastShown("获取场地数据成功"));
        return list;
    }

    /** stores a file on the server as an earlier upload did; returns its server path */
    private String serverFile(String name, byte[] data) throws Exception {
        // Posts the bytes as the multipart field "files" to the upload endpoint for area
        // 440106001001 and unit 200001.
        okhttp3.RequestBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("files", name, okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), data)).build();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(mServer.server.getRoot() + "/cthpc_dz/dataManage/api/v1/upload/440106001001/200001").post(body).build();
        // The call runs synchronously on the test thread, and try-with-resources closes the
        // response.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            // The stored path is read from data[0].wjlj of the reply.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("data")
                    .get(0).getAsJsonObject().get("wjlj").getAsString();
        }
    }

    private static byte[] png() throws Exception {
        // The picture is read from the stub server's own files, by a path relative to the working
        // directory.
        return Files.readAllBytes(new File("stubs/server/www/cddmsl/11人制足球场.png").toPath());
    }

    /**
     * Finds a court by data_id with a linear scan; tests edit the returned object before the form
     * opens.
     */
    private JsonObject serverCourt(String id) {
        for (int i = 0; i < mServer.server.table("cd").size(); i++) {
            JsonObject cd = mServer.server.table("cd").get(i).getAsJsonObject();
            if (id.equals(cd.get("data_id").getAsString())) return cd;
        }
        // An unknown id fails the test, with the id as its message.
        throw new AssertionError(id);
    }

    private BasicCourtBean courtBean(String id) {
        return new Gson().fromJson(serverCourt(id), BasicCourtBean.class);
    }

    /** opens the form for a new court of that type and code from unit 200001's court list */
    private CollectSportFieldInfoActivity openNewCourt(String type, String code) {
        CourtListActivity list = openUnit200001();
        CollectSportFieldInfoActivity.startActivityToAddNewCourt(list, type, code, false);
        return startedActivity(CollectSportFieldInfoActivity.class);
    }

    /** adds a sub-field (count 2, area 800) of the first court code through the form's sub-field screen */
    private static void addSubField(CollectSportFieldInfoActivity form) {
        // Saving on the sub-field screen opens the code selector. Picking its first row opens a
        // dialog for count, area and surface material, which is then saved.
        click(form, "fxcd");
        CollectSubsidiaryCourtActivity subs = startedActivity(CollectSubsidiaryCourtActivity.class);
        subs.findViewById(R.id.rl_save).performClick();
        SelectCourtTypeActivity select = startedActivity(SelectCourtTypeActivity.class);
        RecyclerView codes = select.findViewById(R.id.rv_court_code_list);
        layout(codes);
        codes.getChildAt(0).findViewById(R.id.rl_unit_detail_info_layout).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_subsidiary_court_count)).setText("2");
        ((EditText) edit.findViewById(R.id.et_subsidiary_court_area)).setText("800");
        ((EditText) edit.findViewById(R.id.et_subsidiary_court_mccl)).setText("人造草");
        clickDialogButton("保存");
    }

    /** taps the item's value text (after its label) */
    private static void click(CollectSportFieldInfoActivity form, String field) {
        // The last TextView of an item is its value text, since the label comes first.
        List<View> texts = all(render(form, field), TextView.class);
        texts.get(texts.size() - 1).performClick();
        // Idles the main looper once so whatever the tap started can run.
        waitFor(() -> true);
    }

    private static void layout(View view) {
        // The whole window is measured at 1080x4000 so a RecyclerView lays out enough rows for the
        // tests to reach them by index.
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    private static String findAllText(View view) {
        // Joins every TextView's text with '|', so a contains() check can match one label inside a
        // row or dialog.
        StringBuilder sb = new StringBuilder();
        for (View v : all(view, TextView.class)) sb.append(((TextView) v).getText()).append('|');
        return sb.toString();
    }

    private static TableItemRender render(CollectSportFieldInfoActivity form, String field) {
        // Form items are tagged with their field key, so the tag finds the render of that field.
        TableItemRender render = form.findViewById(R.id.act_table_item_container).findViewWithTag(field);
        assertNotNull("no item " + field, render);
        return render;
    }

    private static String value(CollectSportFieldInfoActivity form, String field) {
        return render(form, field).getValue();
    }

    /** types into the item's input box */
    private static void type(CollectSportFieldInfoActivity form, String field, String text) {
        ((EditText) nth(render(form, field), EditText.class, 0)).setText(text);
    }

    /** taps the option item (its value text, after the label) and picks one line of its option pop */
    private static void choose(CollectSportFieldInfoActivity form, String field, String option) {
        // Options are matched against the whole line shown in the popup, for example "2 人造草".
        // performItemClick is given a null view and uses the index as the id.
        click(form, field);
        PopupWindow pop = shadowOf(getApplication()).getLatestPopupWindow();
        ListView options = pop.getContentView().findViewById(R.id.lv_option);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (option.equals(options.getAdapter().getItem(i))) {
                options.performItemClick(null, i, i);
                return;
            }
        }
        // No matching line fails the test with the option it was looking for.
        throw new AssertionError("no option " + option);
    }

    /** the n-th (0-based) view of that type inside the view, depth first */
    private static View nth(View view, Class<?> type, int n) {
        List<View> found = all(view, type);
        // The assertion names the missing type and index instead of throwing
        // IndexOutOfBoundsException.
        assertTrue("no " + type.getSimpleName() + " #" + n, found.size() > n);
        return found.get(n);
    }

    private static List<View> all(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        collect(view, type, found);
        return found;
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        // Depth-first pre-order that includes the view itself, so index 0 of the result is the
        // first match in layout order.
        if (type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    private static void clickDialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Only Button views match here, whereas AppTestSupport.viewWithText matches any TextView.
        Button button = (Button) findButton(dialog.getWindow().getDecorView(), text);
        assertNotNull("no button " + text, button);
        button.performClick();
        waitFor(() -> true);
    }

    private static View findButton(View view, String text) {
        // contentEquals compares the button's CharSequence text as characters, whether or not it
        // is a String.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
