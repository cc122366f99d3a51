/*
 * Starts the app from its manifest launcher intent with the stub server running, prints the text
 * of every shown view, and saves a PNG of the window. It then asserts that the Application is
 * FieldCollectionApplication and that the login screen, with its account and password fields
 * shown, is what opened.
 */
package mdc.gxsn.com.sortfielddatacollection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.LoginActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): the backend stand-in, then the manifest's launcher activity in its Application.
 * Prints what the screen shows and saves a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * The rule starts the server before the test and stops it afterwards; the test reads its root
     * for the printed line.
     */
    @Rule
    public StubServerRule mServer = new StubServerRule();

    @Test
    public void startsOnTheLoginScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class is looked up from the launch intent's component, so the check follows
        // whatever the manifest declares; setup runs create, start and resume.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs whatever the activity posted during startup before the screen is read.
        shadowOf(getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        StringBuilder screen = new StringBuilder();
        describe(decor, screen);
        System.out.println("START " + activity.getClass().getName() + " in " + app.getClass().getName()
                + " (server " + mServer.server.getRoot() + ")\n" + screen);
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either size is
        // 0.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels rather than an empty bitmap.
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // The target folder is relative to the working directory and is created if missing.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());

        assertTrue(app instanceof FieldCollectionApplication);
        assertEquals(LoginActivity.class, activity.getClass());
        assertTrue(activity.findViewById(R.id.act_login_account).isShown());
        assertTrue(activity.findViewById(R.id.act_login_password).isShown());
    }

    /** the texts and hints of the shown views, one a line */
    private static void describe(View view, StringBuilder out) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // The hint is put in parentheses after the text, so an empty field still shows a line
            // such as "[input]  (hint)".
            String hint = text.getHint() == null ? "" : " (" + text.getHint() + ")";
            if (text.getText().length() > 0 || hint.length() > 0) {
                // EditText extends TextView, so fields go through this branch too and are only
                // told apart by the "[input] " prefix.
                out.append(view instanceof EditText ? "[input] " : "").append(text.getText()).append(hint).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the lines follow the view tree from top to bottom.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
