/*
 * A JUnit rule that runs a StubServer from the stubs/server folder around each test and points the
 * app at it through the net.server.root system property. Before each test it also clears the
 * static state a previous test left in this JVM, including the HTTP helper, database, storage
 * path, Mapbox and location singletons, permission and double-click guards, the gallery settings,
 * the default EventBus and the cached user. After the test it cancels pending requests, drains the
 * main looper and stops the server, in that order.
 */
package mdc.gxsn.com.sortfielddatacollection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.blankj.utilcode.util.FileUtils;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.locationmanager.MySrcLocationManager;
import com.permissionx.guolindev.request.PermissionBuilder;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;

import butterknife.internal.DebouncingOnClickListener;

import mdc.gxsn.com.sortfielddatacollection.app.constant.FieldCollectionConstant;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MultiClickUtils;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in (stubs/server) on a free loopback port for one test and points the app's server
 * addresses at it through the net.server.root setting.
 */
public class StubServerRule extends ExternalResource {

    /**
     * Public so a test can read the server's root for its own use.
     */
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        // The folder is relative to the working directory.
        server = new StubServer(new File("stubs/server"));
        // Port 0 lets the server pick a free port, so getRoot must be read after start.
        server.start(0);
        // The property is set before the HTTP helper is released, so the next helper instance
        // reads this test's root.
        System.setProperty("net.server.root", server.getRoot());
        // the helper reads the server address once per instance
        OkGoHelper.release();
        // each test starts with an empty database (the database folder is fixed once per JVM, and the helper keeps it open)
        ActionDaoManager.release();
        // The database folder is deleted only after the manager has been released.
        FileUtils.delete(FieldCollectionConstant.SavePath.INNER_NEW_DB_DIR_DEFAULT_ALL_PROVINCE_AND_NORMAL_TRAIN);
        // the device has a VPN network that is not connected (every request first checks for a VPN)
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A VPN entry that is marked available but disconnected.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.DISCONNECTED));
        // Static state that outlives a test in this JVM (each test is a fresh device and app start):
        // the app's SD folders are fixed by the first test that reads them: the device's storage is put where they lie
        ShadowEnvironment.setExternalStorageDirectory(new File(FieldCollectionConstant.SavePath.SD_ROOT_DIR_PATH).getParentFile().toPath());
        // Mapbox and the location manager are made once and keep the first test's app: made again for this app
        ReflectionHelpers.setStaticField(Mapbox.class, "sInstance", null);
        ReflectionHelpers.setStaticField(MySrcLocationManager.class, "sInstance", null);
        // Made again with this test's application and a null token once the static instance has
        // been cleared.
        Mapbox.getInstance(RuntimeEnvironment.getApplication(), null);
        // PermissionX ignores a request while it thinks an earlier (unanswered) one is still running
        ReflectionHelpers.setStaticField(PermissionBuilder.class, "inRequestFlow", false);
        // double-tap guards ignore a tap within 600 ms / 1 s of the last one, which may be an earlier test's
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(MultiClickUtils.class, "mLastClickTime", 0L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // the gallery's settings (with the listener of an earlier test's screen) are kept until the gallery closes
        SelectorProviders.getInstance().reset();
        // screens of earlier tests are never destroyed, so they would stay subscribed to the default EventBus
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // the app's cached user and court types belong to an earlier app start
        FieldCollectionApplication.setCurrentUser(null);
        // An empty list rather than null for the court types.
        FieldCollectionApplication.setmCddlbList(new ArrayList<>());
    }

    @Override
    protected void after() {
        // no reply of this test's requests reaches the next test
        OkGo.getInstance().cancelAll();
        // runs what the test left queued (ButterKnife's click debouncer re-enables clicks through a posted task)
        shadowOf(Looper.getMainLooper()).idle();
        // The server is stopped only after the looper has drained, so queued work runs while it
        // still answers.
        server.stop();
        // Later code in this JVM does not see this test's server root.
        System.clearProperty("net.server.root");
    }
}
