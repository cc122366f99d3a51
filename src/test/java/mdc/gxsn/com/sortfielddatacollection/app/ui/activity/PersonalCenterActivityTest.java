/*
 * Drives the profile screen end to end under Robolectric against a stub server. Each edit test
 * signs in, opens the profile through the Me tab, changes one field through its child screen or
 * dialog, then checks the value in three places: the server's users table, the local database
 * record and the profile's on-screen text. The server row and the stored record are both looked up
 * by id 1001, so the sign-in in openProfile must produce that account. The avatar test never runs
 * the gallery; it calls the gallery's result listener directly and compares the copied file byte
 * for byte.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MD5;

import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.toastShown;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.unreadablePick;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.signIn;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.startedActivity;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** J19: the profile from the Me tab: real name, profession, sex and password on the server, the avatar from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {

    /**
     * A new stub server for each test, so one test's edits never reach another; user() reads this
     * server's tables.
     */
    @Rule
    public StubServerRule mServer = new StubServerRule();

    @Test
    public void realNameIsChangedOnTheServerAndShown() {
        PersonalCenterActivity profile = openProfile();
        profile.findViewById(R.id.rl_user_real_name).performClick();
        ChangeNameActivity change = startedActivity(ChangeNameActivity.class);
        ((EditText) change.findViewById(R.id.act_change_name_et_name)).setText("张三丰");
        change.findViewById(R.id.btn_save_new_realname).performClick();
        // The change screen finishes only after its save completes, so waiting on isFinishing
        // keeps the three assertions from racing the request.
        waitFor(change::isFinishing);

        assertEquals("张三丰", user().get("realname").getAsString());
        assertEquals("张三丰", stored().getRealname());
        assertEquals("张三丰", text(profile, R.id.tv_user_real_name));
    }

    @Test
    public void professionIsChangedOnTheServerAndShown() {
        PersonalCenterActivity profile = openProfile();
        profile.findViewById(R.id.rl_user_profession).performClick();
        ChangeProfessionActivity change = startedActivity(ChangeProfessionActivity.class);
        ((EditText) change.findViewById(R.id.act_change_profession_et)).setText("教练员");
        change.findViewById(R.id.btn_save_new_profession).performClick();
        waitFor(change::isFinishing);

        assertEquals("教练员", user().get("rylx").getAsString());
        assertEquals("教练员", stored().getRylx());
        assertEquals("教练员", text(profile, R.id.tv_user_profession));
    }

    @Test
    public void sexIsChosenInADialog() {
        PersonalCenterActivity profile = openProfile();
        profile.findViewById(R.id.rl_user_sex).performClick();
        // The sex row opens a list dialog rather than a new screen, so the latest dialog shown is
        // the one to drive.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // Clicks the second item (position 1, id 1); the assertions below require that item to be
        // "女".
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        // No screen closes after this choice, so the success toast is the signal that the server
        // round-trip has finished.
        waitFor(() -> toastShown("修改成功"));

        assertEquals("女", user().get("sex").getAsString());
        assertEquals("女", stored().getSex());
        assertEquals("女", text(profile, R.id.tv_user_sex));
    }

    @Test
    public void passwordIsChangedAfterTheOldOneIsChecked() {
        PersonalCenterActivity profile = openProfile();
        profile.findViewById(R.id.rl_user_change_password).performClick();
        ChangePasswordActivity change = startedActivity(ChangePasswordActivity.class);
        ((EditText) change.findViewById(R.id.et_user_old_password)).setText("123456");
        ((EditText) change.findViewById(R.id.et_user_new_password)).setText("654321");
        ((EditText) change.findViewById(R.id.et_user_make_sure_new_password)).setText("654321");
        change.findViewById(R.id.btn_save_new_password).performClick();
        waitFor(change::isFinishing);

        // The server side is only checked for a non-empty value, because what it stores is not
        // compared with the plain text.
        assertFalse(user().get("password").getAsString().isEmpty());
        // The local copy can be reversed with the login screen's key, so decoding it must give
        // back exactly the new password.
        assertEquals("654321", MD5.decodeForLocal(stored().getPassword(), LoginActivity.PASSWORD_SAVE_LOCAL_KEY));
    }

    @Test
    public void avatarIsCopiedFromTheGallery() throws Exception {
        PersonalCenterActivity profile = openProfile();
        // the gallery ignores taps within 600 ms of the device's start (its double-tap guard)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        profile.findViewById(R.id.rl_update_avatar_layout).performClick();
        // Tapping the avatar row only starts the gallery activity; the test checks which activity
        // was started and then feeds its result in directly.
        Intent gallery = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), gallery.getComponent().getClassName());

        // a photo whose address gives no file is refused
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(
                new ArrayList<>(Collections.singletonList(LocalMedia.generateLocalMedia(unreadablePick("photo.jpeg"), "image/jpeg"))));
        // Asserted straight after onResult with no waiting, so the refusal and its toast must
        // happen synchronously inside the callback.
        assertTrue(toastShown("获取图片失败"));

        // the user picks a photo in the gallery
        File photo = new File(getApplication().getExternalCacheDir(), "photo.jpeg");
        // Any bytes work here, because the test only compares the stored avatar with this file.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(photo.getAbsolutePath(), "image/jpeg"));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);

        // The avatar's location comes from the user id, so equal contents show the picked file was
        // copied there unchanged.
        File avatar = new File(FieldCollectionApplication.getUserAvatarLocalPath("1001"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(avatar.toPath()));
    }

    /**
     * Shared entry point: sign in, tap the Me tab, then the information row, and return the
     * profile activity that tap started.
     */
    private static PersonalCenterActivity openProfile() {
        MainActivity main = signIn("13800000001");
        main.findViewById(R.id.action_me).performClick();
        main.findViewById(R.id.frg_me_rl_information).performClick();
        return startedActivity(PersonalCenterActivity.class);
    }

    private JsonObject user() {
        // Scans the stub server's users table row by row and returns the row whose id is 1001; if
        // there is none, the test fails.
        for (com.google.gson.JsonElement e : mServer.server.table("users")) {
            if ("1001".equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no user 1001");
    }

    private static UserBean stored() {
        // Loads the same id through the DAO session, so assertions see what the app persisted
        // locally, not what the screen shows.
        return ActionDaoManager.getInstance(getApplication()).getDaoSession().getUserBeanDao().load("1001");
    }

    private static String text(PersonalCenterActivity profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }
}
