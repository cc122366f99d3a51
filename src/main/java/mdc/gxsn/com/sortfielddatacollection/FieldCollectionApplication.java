/*
 * Holds app-wide state as statics on the Application: the running instance, the logged-in user,
 * the court category list and the court-type-to-icon map. onCreate stores the instance first, then
 * sets up shared utilities, the map SDK, QR scanning, crash reporting, a pre-fill mode flag and
 * the HTTP client. The user and category getters fill their values lazily. The user comes from
 * shared preferences plus the local database, and the categories come from the user's department.
 * So these getters work only after onCreate has run and, for the categories, once a user can be
 * found.
 */
package mdc.gxsn.com.sortfielddatacollection;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.mapbox.mapboxsdk.Mapbox;
import com.tencent.bugly.crashreport.CrashReport;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.CDDLBBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.constant.FieldCollectionConstant;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.BaseActivity;
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;

import okhttp3.OkHttpClient;

public class FieldCollectionApplication extends Application {

    /**
     * 当前app实例
     */
    private static FieldCollectionApplication instatnce;

    /**
     * 当前已登录用户
     */
    private static UserBean mCurrent;

    /**
     * 当前用户部门下的 场地大类列表
     */
    private static List<CDDLBBean> mCddlbList = new ArrayList<>();

    /**
     * 场地类型与场地类型对应ICON的索引
     */
    private static Map<String, Integer> mCdTypeAndIconResMap = new HashMap<>();


    /**
     * Fills the map on the first call, while it is empty, keyed by court type code as a string;
     * type 4, for example, looks up "4". Codes not listed return null, and callers answer that
     * with their own default icon.
     */
    public static Map<String, Integer> getmCdTypeAndIconResMap() {
        if (mCdTypeAndIconResMap.size() == 0) {
            mCdTypeAndIconResMap.put("2", R.drawable.ic_zqcd);
            mCdTypeAndIconResMap.put("3", R.drawable.ic_bxcd);
            mCdTypeAndIconResMap.put("4", R.drawable.ic_jscd);
            mCdTypeAndIconResMap.put("5", R.drawable.ic_hwydcd);
            mCdTypeAndIconResMap.put("6", R.drawable.ic_swtycd);
            mCdTypeAndIconResMap.put("7", R.drawable.ic_sntycd);
            mCdTypeAndIconResMap.put("9", R.drawable.ic_default_error_cd);
        }
        return mCdTypeAndIconResMap;
    }

    public static List<CDDLBBean> getmCddlbList() {
        // An empty list counts as not loaded, so a department with no categories is queried again
        // on every call. getCurrentUser must return non-null here.
        if (mCddlbList.size() == 0) {
            String departmentid = getCurrentUser().getDepartmentid();
            // A department id such as "440103" is cut to "44". Null ids and ids shorter than two
            // characters are passed on as they are.
            if (departmentid != null && departmentid.length() >= 2) {
                // 只取 departmentid 的前两位
                departmentid = departmentid.substring(0,2);
            }
            mCddlbList = TableItem.getAllCourtTypeInfoList(departmentid);
        }
        return mCddlbList;
    }


    /**
     * The list set here is returned as is until it is empty. A null value would make the next
     * getmCddlbList call fail at size().
     */
    public static void setmCddlbList(List<CDDLBBean> mCddlbList) {
        FieldCollectionApplication.mCddlbList = mCddlbList;
    }

    public static FieldCollectionApplication getInstance() {
        return instatnce;
    }

    /**
     * 获取本地用户头像存储的路径
     * @param userNumber
     * @return
     */
    public static String getUserAvatarLocalPath(String userNumber) {
        // Builds <avatar dir><userNumber>.jpeg and creates the avatar folder if it is missing, so
        // the returned path can be written to straight away.
        File newUserAvatarFile = new File(FieldCollectionConstant.SavePath.SD_USER_AVATAR_DIR +
                userNumber + ".jpeg");
        File parentFile = newUserAvatarFile.getParentFile();
        if (!parentFile.exists())
            parentFile.mkdirs();
        return newUserAvatarFile.getAbsolutePath();
    }

    /**
     * 设置当前已登录用户
     *
     * @param current
     */
    public static void setCurrentUser(UserBean current) {
        mCurrent = current;
    }

    public static UserBean getCurrentUser() {

        // When no user is cached, a logged-in flag and a user id from shared preferences restore
        // the user from the local database. The user stays null if the flag is false, the id is
        // empty, or the id does not load.
        if (mCurrent == null) {
            boolean isUserLoggedIn = SpUtil.getBoolean(instatnce, "SP_FLAG_USER_LOGGED_IN", false);
            String userId = SpUtil.getString(instatnce, "SP_FLAG_USER_ID", "");
            if (isUserLoggedIn && !userId.equals("")) {
                mCurrent = ActionDaoManager.getInstance(instatnce).getDaoSession().getUserBeanDao().load(userId);
            }
        }
        return mCurrent;
    }

    /**
     * 启用 MultiDex
     *
     * @param base
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so that classes in secondary dex files can
        // be loaded by everything that runs afterwards.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else because getCurrentUser and the other static helpers use it as
        // their Context.
        instatnce = this;
        Utils.init(this);
        // Initialises the map SDK with a null access token.
        Mapbox.getInstance(this, null);
        ZXingLibrary.initDisplayOpinion(this);

        /* 腾讯的bugly */
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        //初始化网络模块
        initOkGo();

        initOpenPreFillMode();

        // Runs after Utils.init, which the toast utility needs.
        ToastUtils.getDefaultMaker().setMode("dark");

        /* 在7.0以上系统上，取消 FileUriExposedException */
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    /**
     * 判断当前版本是否支持预填报模式
     */
    private void initOpenPreFillMode() {
        // Only the JiangSu flavour turns pre-fill mode on. The flag is written on every start, so
        // it always matches the installed flavour.
        if (FlavorBigVersionUtils.isJiangSuFlavor()) {
            //当前版本支持预填报模式
            BaseActivity.setIsCurrentSupport预填报ModeToSp(true);
        } else {
            //当前版本不支持预填报模式
            BaseActivity.setIsCurrentSupport预填报ModeToSp(false);
        }
    }


    /**
     * 初始化网络模块
     */
    private void initOkGo() {
        // Read, write and connect timeouts are each 30 seconds, and a failed request is retried
        // once.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        builder.connectTimeout(30L, TimeUnit.SECONDS); //全局的连接超时时间
        OkGo.getInstance().init(this).
                setOkHttpClient(builder.build()).
                setRetryCount(1);
    }
}
