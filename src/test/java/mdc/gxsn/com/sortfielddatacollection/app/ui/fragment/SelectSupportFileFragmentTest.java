/*
 * Exercises the support-file fragment hosted in a bare AppCompatActivity, after first uploading a
 * PDF to the stub server so the fragment starts out listing one server path. Files are added
 * through the add icon's popup. Option 0 starts the gallery, whose result listener the test calls
 * directly. Option 1 starts a document picker, whose result is delivered with receiveResult. Rows
 * are found by their displayed file name after a forced layout pass. Tapping a row that exists
 * only on the server asks for confirmation before downloading into the support file directory. The
 * second test removes the fragment mid-download to show the file is still saved.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.imagevideopreview.acitivty.ImageVideoPreviewActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;
import mdc.gxsn.com.sortfielddatacollection.app.constant.FieldCollectionConstant;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static android.os.Looper.getMainLooper;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.toastShown;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.unreadablePick;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** J25: the support files of a court form (images and a PDF picked, copied, opened; a server file downloaded). */
@RunWith(RobolectricTestRunner.class)
public class SelectSupportFileFragmentTest {

    /**
     * A new stub server for each test; upload() posts to it over HTTP, and the fragment downloads
     * from it.
     */
    @Rule
    public StubServerRule mServer = new StubServerRule();

    @Test
    public void picksCopiesOpensRemovesAndDownloadsFiles() throws Exception {
        // The upload happens before the fragment exists, so the returned server path can be handed
        // to it as its initial list.
        String serverPath = upload("场地证明.pdf", "%PDF-1.4 server");
        SelectSupportFileFragment fragment = showEditable(serverPath);
        AppCompatActivity host = (AppCompatActivity) fragment.requireActivity();

        // two images from the gallery
        File photo = photo("photo1.jpg");
        File photo2 = photo("photo2.jpg");
        // Option 0 only starts the gallery activity; its result is injected below through the
        // selector's shared config.
        choose(fragment, 0);
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity",
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Both photos are delivered in a single result, in this order, and that order is kept in
        // the path list checked below.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(media(photo), media(photo2))));
        // The pick is copied into the support file directory under its original name, while the
        // list further down still holds the original absolute paths.
        assertTrue(new File(FieldCollectionConstant.SavePath.SD_SUPPORT_FILE_DIR + "photo1.jpg").exists());

        // one PDF from the file picker
        File pdf = file("plan.pdf", "%PDF-1.4 local");
        // (the simulated BitmapFactory decodes any file as a picture unless told its size)
        notAPicture("plan.pdf");
        // The server file will later be downloaded into the same directory under its last path
        // segment, so it too must not decode as an image; otherwise opening it would start the
        // preview instead of a viewer.
        notAPicture(serverPath.substring(serverPath.lastIndexOf('/') + 1));
        choose(fragment, 1);
        // The PDF option is launched for a result from the host, so the test takes that request
        // and answers it instead of running a real picker.
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // Runs the work posted while handling the result, so the new row is present before the
        // list is read.
        shadowOf(getMainLooper()).idle();
        // Order is the initial server path first, then local picks in the order they arrived.
        assertEquals(Arrays.asList(serverPath, photo.getAbsolutePath(), photo2.getAbsolutePath(), pdf.getAbsolutePath()),
                fragment.getCurrentLocalAndWebPathList());
        // Adding local files marks the fragment as changed, which a host screen can use to decide
        // whether anything needs saving.
        assertTrue(fragment.isFileChanged());

        // opening: an image is previewed, the PDF handed to a viewer
        RecyclerView list = fragment.getView().findViewById(R.id.rv_select_support_file_list_view);
        // An image row starts the in-app preview activity; the PDF row instead sends an
        // ACTION_VIEW intent to whatever app can show it.
        click(row(list, "photo1.jpg"));
        Intent preview = shadowOf(host).getNextStartedActivity();
        assertEquals(ImageVideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        click(row(list, "plan.pdf"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(getApplication()).getNextStartedActivity().getAction());

        // removing one
        click(row(list, "photo2.jpg").findViewById(R.id.iv_item_remove_file));
        // The remove icon on a row drops that path from the list the fragment reports.
        assertFalse(fragment.getCurrentLocalAndWebPathList().contains(photo2.getAbsolutePath()));

        // a file only on the server is downloaded after confirmation, then opened
        click(row(list, serverPath.substring(serverPath.lastIndexOf('/') + 1)));
        clickDialogButton("确定");
        waitFor(() -> toastShown("文件下载成功"));
        // The download is saved under the same last path segment, and its bytes must match what
        // upload() sent.
        File downloaded = new File(FieldCollectionConstant.SavePath.SD_SUPPORT_FILE_DIR + serverPath.substring(serverPath.lastIndexOf('/') + 1));
        assertEquals("%PDF-1.4 server", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
        assertEquals(Intent.ACTION_VIEW, shadowOf(getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void unresolvablePicksAreSkippedAndALateDownloadIsKept() throws Exception {
        String serverPath = upload("场地平面图.pdf", "%PDF-1.4 plan");
        String serverName = serverPath.substring(serverPath.lastIndexOf('/') + 1);
        SelectSupportFileFragment fragment = showEditable(serverPath);
        AppCompatActivity host = (AppCompatActivity) fragment.requireActivity();

        // an image and a PDF whose content addresses give no file are not added
        LocalMedia unresolvable = new LocalMedia();
        // Only the path is set and the real path is left empty, unlike media(), so the fragment
        // cannot find a file behind this pick.
        unresolvable.setPath(unreadablePick("photo.jpg"));
        choose(fragment, 0);
        // The fragment reports a missing path for the image and a missing file for the PDF, two
        // different toasts for the two failure cases.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(unresolvable)));
        assertTrue(toastShown("选择文件异常，获取路径失败"));
        choose(fragment, 1);
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(unreadablePick("plan.pdf"))));
        shadowOf(getMainLooper()).idle();
        assertTrue(toastShown("选择文件异常，文件不存在"));
        // Neither failed pick is added, so the list still holds just the initial server path.
        assertEquals(Collections.singletonList(serverPath), fragment.getCurrentLocalAndWebPathList());

        // the screen closes while a server file downloads: the file is still saved
        click(row(fragment.getView().findViewById(R.id.rv_select_support_file_list_view), serverName));
        // The confirm button is pressed without idling the looper, so the download is still in
        // flight when the fragment is removed on the next line.
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // commitNow removes the fragment synchronously, before the stub server's reply is handled.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        waitFor(() -> toastShown("文件下载成功"));
        // The success toast and the saved file show that the download still finishes after its
        // fragment has gone.
        assertTrue(new File(FieldCollectionConstant.SavePath.SD_SUPPORT_FILE_DIR + serverName).exists());
    }

    /** shows the fragment in a screen, editable, listing one server file; storage may be read */
    private static SelectSupportFileFragment showEditable(String serverPath) {
        // Storage permission is granted up front, so the fragment goes straight to its pickers
        // without asking the user.
        shadowOf(getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Sets the app theme on the plain host before the fragment is added, so the fragment is
        // not inflated under the activity's default theme.
        host.setTheme(R.style.AppTheme);
        SelectSupportFileFragment fragment = new SelectSupportFileFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Editing is switched on after commitNow, so the fragment's view already exists when
        // setCanEdit and the list setter run.
        fragment.setCanEdit(true);
        fragment.setDescriptionAndFileList("请上传支撑材料", new ArrayList<>(Collections.singletonList(serverPath)));
        return fragment;
    }

    /** stores a file on the server as a court upload does; returns its server path */
    private String upload(String name, String content) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("files", name, RequestBody.create(MediaType.parse("application/pdf"), content)).build();
        // Posts to the stub server's upload endpoint as a form field named "files"; the trailing
        // path segments are passed exactly as written.
        Request request = new Request.Builder().url(mServer.server.getRoot() + "/cthpc_dz/dataManage/api/v1/upload_zzcl/440106001001/200001").post(body).build();
        String reply = new OkHttpClient().newCall(request).execute().body().string();
        // Reads data[0].wjlj from the JSON reply as the stored file's server path; its last
        // segment becomes the file name the fragment shows and downloads under.
        return com.google.gson.JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("wjlj").getAsString();
    }

    private static File file(String name, String content) throws Exception {
        File file = new File(getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static void notAPicture(String supportFileName) {
        // Hints of 0 by 0 for a file in the support directory make the simulated decoder report no
        // picture for that file.
        ShadowBitmapFactory.provideWidthAndHeightHints(FieldCollectionConstant.SavePath.SD_SUPPORT_FILE_DIR + supportFileName, 0, 0);
    }

    private static File photo(String name) throws Exception {
        File file = new File(getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // Writes a real 4 by 4 JPEG so the file decodes as a picture wherever the fragment
            // checks for images.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static LocalMedia media(File file) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        // Setting both the path and the real path gives the fragment a usable file path, the
        // opposite of the unresolvable pick in the second test.
        media.setRealPath(file.getAbsolutePath());
        return media;
    }

    /** taps the add icon and chooses "选择图片" (0) or "选择pdf文件" (1) */
    private static void choose(SelectSupportFileFragment fragment, int option) {
        // the gallery ignores a start within 600 ms of the last one (a double click)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // The add icon opens a popup window of options rather than a dialog, so it is fetched as
        // the latest popup.
        click(fragment.getView().findViewById(R.id.iv_click_to_select_file));
        PopupWindow pop = shadowOf(getApplication()).getLatestPopupWindow();
        RecyclerView options = pop.getContentView().findViewById(R.id.rv_show_options);
        // The option list must be laid out before its rows exist as child views that can be
        // clicked.
        layout(options);
        click(options.getChildAt(option).findViewById(R.id.tv_select_option));
    }

    private static View row(RecyclerView list, String fileName) {
        // Lay out first so the RecyclerView binds its rows; the search then compares each row's
        // name text with the wanted file name.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView name = list.getChildAt(i).findViewById(R.id.tv_item_select_file_name);
            if (fileName.contentEquals(name.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + fileName);
    }

    private static void layout(View view) {
        View root = view.getRootView();
        // Measures and lays out the whole window at a fixed 1080 by 4000 size, which leaves room
        // for the few rows these tests create.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    private static void click(View view) {
        view.performClick();
        // Running the main looper after each click lets posted work such as popups, dialogs and
        // started intents happen before the next step looks for them.
        shadowOf(getMainLooper()).idle();
    }

    private static void clickDialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(findButton(dialog.getWindow().getDecorView(), text));
    }

    private static Button findButton(View view, String text) {
        // Depth-first search of the view tree for a Button whose text equals the given text,
        // checking each view before its children.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Returns null when no button in the subtree matches, which lets the loop above move on to
        // the next sibling.
        return null;
    }
}
