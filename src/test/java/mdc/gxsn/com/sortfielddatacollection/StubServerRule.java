package mdc.gxsn.com.sortfielddatacollection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.blankj.utilcode.util.FileUtils;
import com.lzy.okgo.OkGo;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import mdc.gxsn.com.sortfielddatacollection.app.constant.FieldCollectionConstant;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in (stubs/server) on a free loopback port for one test and points the app's server
 * addresses at it through the net.server.root setting.
 */
public class StubServerRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer(new File("stubs/server"));
        server.start(0);
        System.setProperty("net.server.root", server.getRoot());
        // the helper reads the server address once per instance
        OkGoHelper.release();
        // each test starts with an empty database (the database folder is fixed once per JVM, and the helper keeps it open)
        ActionDaoManager.release();
        FileUtils.delete(FieldCollectionConstant.SavePath.INNER_NEW_DB_DIR_DEFAULT_ALL_PROVINCE_AND_NORMAL_TRAIN);
        // the device has a VPN network that is not connected (every request first checks for a VPN)
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    @Override
    protected void after() {
        // no reply of this test's requests reaches the next test
        OkGo.getInstance().cancelAll();
        // runs what the test left queued (ButterKnife's click debouncer re-enables clicks through a posted task)
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("net.server.root");
    }
}
