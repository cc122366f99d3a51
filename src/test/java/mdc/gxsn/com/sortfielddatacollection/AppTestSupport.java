package mdc.gxsn.com.sortfielddatacollection;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.LoginActivity;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.MainActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the tests do as a user would: wait for the server's replies, follow started screens, sign in. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** idles the main looper (where the network replies arrive) until the condition holds, for up to 10 s */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not reached in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** the activity that the app started last, created and shown */
    public static <T extends Activity> T startedActivity(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** the text of the last toast (utilcode's ToastUtils puts it into the toast's view) */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return "";
        if (toast.getView() == null) return String.valueOf(ShadowToast.getTextOfLatestToast());
        return String.valueOf(((TextView) toast.getView().findViewById(android.R.id.message)).getText());
    }

    /** whether a toast starting with that text was shown in this test (replies to other requests may have toasted since) */
    public static boolean toastShown(String start) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && String.valueOf(((TextView) toast.getView().findViewById(android.R.id.message)).getText()).startsWith(start)) return true;
        }
        return false;
    }

    /** a picked content address that gives no file, as when its provider can no longer serve it */
    public static String unreadablePick(String name) {
        Robolectric.setupContentProvider(NoFilesProvider.class, "no.such.provider");
        return "content://no.such.provider/" + name;
    }

    public static class NoFilesProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** types the mobile and a password into the login screen and presses the login button */
    public static LoginActivity typeAndLogin(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.act_login_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.act_login_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    /** signs the user of that mobile in through the login screen and returns the main screen it opens */
    public static MainActivity signIn(String mobile) {
        LoginActivity login = typeAndLogin(mobile, "123456");
        waitFor(login::isFinishing);
        return startedActivity(MainActivity.class);
    }

    /** the first shown view under root whose text is the given text (a dialog's button, a list row's label), or null */
    public static android.view.View viewWithText(android.view.View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = viewWithText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** clicks the button of that text in the dialog shown last */
    public static void clickDialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        android.view.View button = viewWithText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no button " + text, button);
        button.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
