/*
 * Main screen of the app, holding the task, push, statistics or notice, and me tabs in a bottom
 * navigation bar. onCreate binds the views, builds the tab fragments, reloads the DCDW field rows
 * from an assets SQL script, starts a version check and chains two popups. The public
 * getCreateTableFieldsAndCourtCodeAfterGetToken fetches table field config and court codes from
 * the server into the local greenDAO tables. Success flags stop a successful fetch from repeating,
 * and first-time flags post an EventBus refresh the first time each tab is opened while online.
 * EventBus registration in onCreate is paired with destroyBackground, which both onDestroy and a
 * double back press call.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.AllCourtCodeBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.CDDLBBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.CreateTableJsonBean;
import mdc.gxsn.com.sortfielddatacollection.app.constant.FieldCollectionConstant;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.AllCourtCodeBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.CDDLBBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.TableItemDao;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.ui.fragment.BaseFragment;
import mdc.gxsn.com.sortfielddatacollection.app.ui.fragment.MeFragment;
import mdc.gxsn.com.sortfielddatacollection.app.ui.fragment.NoticeFragment;
import mdc.gxsn.com.sortfielddatacollection.app.ui.fragment.PushFragment;
import mdc.gxsn.com.sortfielddatacollection.app.ui.fragment.TaskForCourtManagerFragment;
import mdc.gxsn.com.sortfielddatacollection.app.ui.fragment.TaskForInvestigatorFragment;
import mdc.gxsn.com.sortfielddatacollection.app.ui.fragment.WebViewFragment;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.HomeLawsSummaryPop;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.HomeShowNotificationPop;
import mdc.gxsn.com.sortfielddatacollection.app.ui.widget.bottomnavigation.BottomNavigationViewEx;
import mdc.gxsn.com.sortfielddatacollection.app.utils.AssetsUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MyCheckNewVersionHelper;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;
import mdc.gxsn.com.sortfielddatacollection.app.version.NormalSmallVersionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    //assets中SQL脚本各条语句之间的分隔符
    private final static String DB_INIT_INSERT_DCDW_TABLE_SPLIT = "--分割--";

    /**
     * ButterKnife.bind in onCreate assigns these by id, and the binding class writes them
     * directly, so they cannot be private.
     */
    @BindView(R.id.bnve_bottom_menu)
    BottomNavigationViewEx mBnveBottomMenuForNationalVersion;
    @BindView(R.id.ll_activity_parent_layout)
    LinearLayout mLlActivityParentLayout;

    /**
     * Time of the last back press in milliseconds; starting at 0 means the first press is always
     * outside the 2000 ms exit window.
     */
    private long mExitTime = 0;
    /**
     * Holds a court manager or an investigator task fragment, chosen by the current user's cjrlx.
     */
    private BaseFragment mTaskFragment;
    private WebViewFragment mStatisticsFragment;
    private MeFragment mMeFragment;
    private MyCheckNewVersionHelper mMyCheckNewVersionHelper;
    private PushFragment mPushFragment;
    private NoticeFragment mNoticeFragment;
    /**
     * Order matters: index 0 is the fragment shown first, and the menu keeps the same four tabs.
     */
    private List<Fragment> mUseFragmentList = new ArrayList<>();
    /**
     * This flag and the two below are cleared only once a refresh event is actually posted while
     * connected, so selecting a tab offline retries on the next selection.
     */
    private boolean mIsFirstTimeGetStatistic = true;
    private HomeShowNotificationPop mHomeShowNotificationPop;
    private HomeLawsSummaryPop mHomeLawsSummaryPop;
    private boolean mIsFirstTimeGetNotification = true;
    private boolean mIsFirstTimeGetPushTaskInfo = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before initBottomBgUI and initUseFragmentList, which use the bound
        // views.
        ButterKnife.bind(this);
        // Registering the same subscriber twice makes EventBus throw, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initBottomBgUI();
        initUseFragmentList();
        // Runs on the main thread at every launch, so the DCDW rows are rebuilt from assets each
        // time.
        initInsertDcdwTableField();
        checkAppVersion();
        initVersionCheckDialog();
        initShowAppWarningTipPop();
    }

    /**
     * Each of the two fetches returns early when offline or after it has already succeeded, so
     * calling this repeatedly only retries the ones still missing.
     */
    public void getCreateTableFieldsAndCourtCodeAfterGetToken() {
        initCreateCdTableField();
        initCourtCodeInfo();
    }

    /**
     * 显示首页通知提示框，关闭后再显示法规摘要提示框
     */
    private void initShowAppWarningTipPop() {
        mHomeLawsSummaryPop = new HomeLawsSummaryPop(this);
        // Closing the notification popup calls back to show the laws summary popup, so the two
        // appear one after the other.
        mHomeShowNotificationPop = new HomeShowNotificationPop(this, () -> mHomeLawsSummaryPop.showPopInViewCenter(mLlActivityParentLayout));
        // Posting to the view delays showing until the layout is attached to a window, which a
        // popup anchored on it needs.
        mLlActivityParentLayout.post(() -> mHomeShowNotificationPop.showPopInViewCenter(mLlActivityParentLayout));
    }

    private void initStatisticsFragment() {
        // The same tag is carried in the refresh event posted when the statistics tab is first
        // selected.
        mStatisticsFragment = WebViewFragment.newInstanceWithWebUrlOrAssetPath("统计", OkGoHelper.getInstance().getDcyStatisticsUrl(), "WEB_VIEW_TAG_STATISTIC");
    }

    /**
     * 根据采集人类型加载不同的任务Fragment
     */
    private void initTaskFragment() {
        String cjrlx = FieldCollectionApplication.getCurrentUser().getCjrlx();
        // Only the exact value "2" picks the court manager fragment; null, empty or any other
        // value gives the investigator fragment.
        if (!TextUtils.isEmpty(cjrlx) && cjrlx.equals("2")) {
            mTaskFragment = TaskForCourtManagerFragment.newInstance();
        } else {
            mTaskFragment = TaskForInvestigatorFragment.newInstance();
        }
    }

    private void initBottomBgUI() {
        int bottomBg;
        // Only the normalization flavor varies the color: its official version uses colorPrimary,
        // otherwise the alternate color; all other flavors use colorPrimary.
        if (FlavorBigVersionUtils.isNormalizationFlavor()) {
            bottomBg = NormalSmallVersionUtils.isCurrentNormalOfficialVersion() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.colorPrimaryForPeixunTest);
        } else {
            bottomBg = getResources().getColor(R.color.colorPrimary);
        }
        mBnveBottomMenuForNationalVersion.setBackgroundColor(bottomBg);
    }

    private void initVersionCheckDialog() {
        if (!FlavorBigVersionUtils.isNormalizationFlavor()) return;
        // Defaults to true, so the tip keeps showing on non-official builds until the left button
        // is pressed.
        boolean isShow = SpUtil.getBoolean(this, "SP_FLAG_IS_SHOW_USE_OFFICIAL_TIP", true);
        if (isShow && !NormalSmallVersionUtils.isCurrentNormalOfficialVersion()) {
            DialogUtils.createCustomButtonDialogForPortrait(this, new String[]{"不再提示", "下次再说"}, "温馨提示\n如果是正式调查，请使用正式版", new DialogUtils.OnOkOrCancelClickListener() {
                @Override
                public void clickLeftCancelButton() {
                    // The left button, labeled first in the array, persists false; the right
                    // button only closes the dialog.
                    SpUtil.setBoolean(MainActivity.this, "SP_FLAG_IS_SHOW_USE_OFFICIAL_TIP", false);
                }

                @Override
                public void clickRightOKButton() {
                }
            });
        }
    }

    /**
     * Deletes the rows whose Cdtype is DCDW, then runs the assets script to insert them again.
     */
    private void initInsertDcdwTableField() {
        //删除数据库中原有的DCDW表字段，然后执行assets中的SQL重新插入
        TableItemDao tableItemDao = ActionDaoManager.getInstance(this).getDaoSession().getTableItemDao();
        List<TableItem> allCourtTypeInfoList = tableItemDao.queryBuilder().where(TableItemDao.Properties.Cdtype.eq("DCDW")).list();
        // detachAll empties the DAO's identity cache, so later queries build entities from the
        // rebuilt rows rather than stale cached ones.
        tableItemDao.detachAll();
        tableItemDao.deleteInTx(allCourtTypeInfoList);

        String fileName;
        fileName = "init_dcdw_table_sql.txt";
        String initWithGuangDongTableFields = AssetsUtil.readTxtFromAsset(this, fileName);
        // A null read is treated as failure; the old DCDW rows are already deleted, so none exist
        // until a later launch reads the file.
        if (initWithGuangDongTableFields == null) {
            Log.e("###错误###", "执行读取" + fileName + "文件错了，快改");
            return;
        }

        // For example "A--分割--B" yields ["A", "B"], executed in that order.
        String[] sqlCommand = initWithGuangDongTableFields.split(DB_INIT_INSERT_DCDW_TABLE_SPLIT);
        SQLiteDatabase sqLiteDatabase = ActionDaoManager.getInstance(this).getDb();
        // An exception from a statement is not caught here, so it stops the loop and propagates
        // out of onCreate.
        for (String sql : sqlCommand) {
            sqLiteDatabase.execSQL(sql);
        }
    }


    private void checkAppVersion() {
        // Created once and reused, including when the EventBus update message triggers another
        // check.
        if (mMyCheckNewVersionHelper == null) {
            String appCheckVersionJsonUrl = FlavorBigVersionUtils.getAppCheckVersionJsonUrl();
            String appOfficialDownloadWebUrl = FlavorBigVersionUtils.getAppOfficialDownloadWebUrl();
            mMyCheckNewVersionHelper = new MyCheckNewVersionHelper(this, FieldCollectionConstant.SavePath.SD_APK_DIR, appCheckVersionJsonUrl, appOfficialDownloadWebUrl);
        }
        mMyCheckNewVersionHelper.checkNewVersion();
    }

    /**
     * Set only after server court codes are stored; later calls then skip the request.
     */
    private boolean mIsGetServerCourtCodeSuccess = false;

    private void initCourtCodeInfo() {
        // Offline leaves the local table untouched and the flag false, so a later call retries.
        if (!NetUtil.isConnected(this)) {
            return;
        }
        if (mIsGetServerCourtCodeSuccess) return;
        OkGoHelper.getInstance().getCddmList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultNode<List<AllCourtCodeBean>> listNode = ResultNodeUtils.getListDataFromJson(response.body(), AllCourtCodeBean.class);
                // A parsed response with code 1 counts as success; anything else falls through to
                // the toast.
                if (listNode != null && listNode.getCode() == 1) {
                    List<AllCourtCodeBean> courtCodeList = listNode.getData();
                    AllCourtCodeBeanDao allCourtCodeBeanDao = ActionDaoManager.getInstance(MainActivity.this).getDaoSession().getAllCourtCodeBeanDao();
                    // The whole table is replaced: rows deleted, cache detached, then the new list
                    // inserted in one transaction.
                    allCourtCodeBeanDao.deleteAll();
                    allCourtCodeBeanDao.detachAll();
                    allCourtCodeBeanDao.insertOrReplaceInTx(courtCodeList);
                    mIsGetServerCourtCodeSuccess = true;
                    return;
                }
                // The server message is appended only when the response parsed at all.
                ToastUtils.showShort(listNode != null ? "获取场地代码配置失败，建议重新打开软件\n——" + listNode.getMsg() : "获取场地代码配置失败，建议重新打开软件");
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The flag stays false, so the next call requests again.
                ToastUtils.showShort("网络异常，获取动态场地代码失败，建议重新打开软件");
            }
        });
    }

    private boolean mIsGetServerTableFieldSuccess = false;

    private void initCreateCdTableField() {
        // Clears the CDDLBBean DAO's cached entities before any reload of court types below.
        ActionDaoManager.getInstance(this).getDaoSession().getCDDLBBeanDao().detachAll();
        String departmentid = FieldCollectionApplication.getCurrentUser().getDepartmentid();
        // Keeps the first two characters: "450102" gives "45"; null or a single character gives
        // "".
        final String finalDepartmentId = departmentid == null || departmentid.length() < 2 ? "" : departmentid.substring(0, 2);
        //无网络时直接使用本地的场地类别
        if (!NetUtil.isConnected(this)) {
            // Offline, the app-wide court type list is rebuilt from local data on every call, even
            // after a successful fetch.
            FieldCollectionApplication.setmCddlbList(TableItem.getAllCourtTypeInfoList(finalDepartmentId));
            return;
        }
        if (mIsGetServerTableFieldSuccess) return;
        // The request sends the full department id, not the two-character prefix.
        OkGoHelper.getInstance().getTbConfigAndFields(FieldCollectionApplication.getCurrentUser().getDepartmentid(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultNode<CreateTableJsonBean> tableNode = ResultNodeUtils.getSingleDataFromJson(response.body(), CreateTableJsonBean.class);
                if (tableNode != null && tableNode.getCode() == 1) {
                    CreateTableJsonBean data = tableNode.getData();
                    if (data == null) {
                        ToastUtils.showShort("解析表字段配置数据异常，请联系管理员处理");
                        return;
                    }
                    List<TableItem> CDZDPZ = data.getCDZDPZ();
                    List<CDDLBBean> CDDLB = data.getCDDLB();
                    // Only non-DCDW rows are replaced, keeping the rows loaded from assets; an
                    // empty list leaves local rows and the flag unchanged, so a later call fetches
                    // again.
                    if (CDZDPZ.size() > 0) {
                        TableItemDao tableItemDao = ActionDaoManager.getInstance(MainActivity.this).getDaoSession().getTableItemDao();
                        List<TableItem> allTableItemList = tableItemDao.queryBuilder().where(TableItemDao.Properties.Cdtype.notEq("DCDW")).list();
                        tableItemDao.deleteInTx(allTableItemList);
                        tableItemDao.detachAll();
                        tableItemDao.insertOrReplaceInTx(CDZDPZ);
                        //广东版本额外插入本地自定义字段
                        if (FlavorBigVersionUtils.isGuangDongFlavor()) {
                            insertGuangDongTableAppCustomFields();
                        }
                        // The flag depends only on field rows; the CDDLB update below does not
                        // affect it.
                        mIsGetServerTableFieldSuccess = true;
                    }
                    // Court categories are replaced on their own, whole table at once, whenever
                    // the server sends any.
                    if (CDDLB.size() > 0) {
                        CDDLBBeanDao cddlbBeanDao = ActionDaoManager.getInstance(MainActivity.this).getDaoSession().getCDDLBBeanDao();
                        cddlbBeanDao.deleteAll();
                        cddlbBeanDao.detachAll();
                        cddlbBeanDao.insertOrReplaceInTx(CDDLB);
                    }
                    // Rebuilt after the database writes so the list reflects the new data.
                    FieldCollectionApplication.setmCddlbList(TableItem.getAllCourtTypeInfoList(finalDepartmentId));
                    return;
                }
                // Unlike a network error, a failed response only shows the toast and leaves the
                // app-wide list as it was.
                ToastUtils.showShort(tableNode != null ? "获取表字段配置失败，建议重新打开软件\n——" + tableNode.getMsg() : "获取表字段配置失败，建议重新打开软件");
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort("网络异常，获取表字段配置失败，建议重新打开软件");
                // On network error the list falls back to local data, as in the offline branch.
                FieldCollectionApplication.setmCddlbList(TableItem.getAllCourtTypeInfoList(finalDepartmentId));
            }
        });
    }

    /**
     * Same split-and-execute as the DCDW loader but with a different asset, and it deletes nothing
     * first.
     */
    private void insertGuangDongTableAppCustomFields() {
        String fileName;
        fileName = "init_guangdong_cd_table_sql.txt";
        String initWithGuangDongTableFields = AssetsUtil.readTxtFromAsset(this, fileName);
        if (initWithGuangDongTableFields == null) {
            Log.e("###错误###", "执行读取" + fileName + "文件错了，快改");
            return;
        }
        String[] sqlCommand = initWithGuangDongTableFields.split(DB_INIT_INSERT_DCDW_TABLE_SPLIT);
        SQLiteDatabase sqLiteDatabase = ActionDaoManager.getInstance(this).getDb();
        for (String sql : sqlCommand) {
            sqLiteDatabase.execSQL(sql);
        }
    }

    /**
     * Delivered on the main thread; only the version check flag is handled and other flags are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void getEventBusMessage(EventBusMessageBean messageBean) {
        switch (messageBean.getFlag()) {
            case "BUS_CHECK_UPDATE_VERSION":
                checkAppVersion();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and cancels notifications once the activity is destroyed.
        destroyBackground();
    }

    private void initUseFragmentList() {
        // Clearing first keeps a repeated call from adding the fragments twice.
        mUseFragmentList.clear();
        initTaskFragment();
        mMeFragment = MeFragment.newInstance();
        mPushFragment = PushFragment.newInstance();
        // The Jiangsu flavor shows a notice tab where others show statistics; the unused menu item
        // is removed so the menu matches the list.
        if (FlavorBigVersionUtils.isJiangSuFlavor()) {//江苏定制版
            mNoticeFragment = NoticeFragment.newInstance();
            mUseFragmentList.add(mTaskFragment);
            mUseFragmentList.add(mPushFragment);
            mUseFragmentList.add(mNoticeFragment);
            mUseFragmentList.add(mMeFragment);
            mBnveBottomMenuForNationalVersion.getMenu().removeItem(R.id.action_statistic);
        } else {
            initStatisticsFragment();
            mUseFragmentList.add(mTaskFragment);
            mUseFragmentList.add(mPushFragment);
            mUseFragmentList.add(mStatisticsFragment);
            mUseFragmentList.add(mMeFragment);
            mBnveBottomMenuForNationalVersion.getMenu().removeItem(R.id.action_notice);
        }
        // Adds all four fragments to the container and shows index 0, the task fragment; the rest
        // start hidden.
        FragmentUtils.add(getSupportFragmentManager(), mUseFragmentList, R.id.act_main_frame, 0);
        mBnveBottomMenuForNationalVersion.enableShiftingMode(false);
        mBnveBottomMenuForNationalVersion.setOnNavigationItemSelectedListener(item -> {
            // Hides whichever fragment is currently on top before showing the selected one, so
            // only one tab's fragment is visible.
            FragmentUtils.hide(FragmentUtils.getTopShow(getSupportFragmentManager()));
            switch (item.getItemId()) {
                case R.id.action_task:
                    FragmentUtils.show(mTaskFragment);
                    break;
                case R.id.action_me:
                    FragmentUtils.show(mMeFragment);
                    break;
                case R.id.action_statistic:
                    FragmentUtils.show(mStatisticsFragment);
                    // For example, selecting statistics offline shows it without posting; the
                    // first selection while online posts the refresh and clears the flag.
                    if (mIsFirstTimeGetStatistic) {
                        if (NetUtil.isConnected(this)) {
                            EventBusMessageBean busMessageBean = new EventBusMessageBean("BUS_REFRESH_WEB_VIEW_FRAGMENT_DATA", "WEB_VIEW_TAG_STATISTIC");
                            EventBus.getDefault().post(busMessageBean);
                            mIsFirstTimeGetStatistic = false;
                        }
                    }
                    break;
                case R.id.action_push:
                    FragmentUtils.show(mPushFragment);
                    if (mIsFirstTimeGetPushTaskInfo) {
                        if (NetUtil.isConnected(this)) {
                            mIsFirstTimeGetPushTaskInfo = false;
                            EventBusMessageBean busMessageBean = new EventBusMessageBean("BUS_REFRESH_PUSH_TASK_AREA_INFO_FRAGMENT_DATA", null);
                            EventBus.getDefault().post(busMessageBean);
                        }
                    }
                    break;
                case R.id.action_notice:
                    FragmentUtils.show(mNoticeFragment);
                    if (mIsFirstTimeGetNotification) {
                        if (NetUtil.isConnected(this)) {
                            mIsFirstTimeGetNotification = false;
                            EventBusMessageBean busMessageBean = new EventBusMessageBean("BUS_REFRESH_NOTIFICATION_FRAGMENT_DATA", null);
                            EventBus.getDefault().post(busMessageBean);
                        }
                    }
                    break;
            }
            // Returning true lets the bar mark the tapped item as selected.
            return true;
        });
    }

    /**
     * Called from both onDestroy and the exit path; the isRegistered guard makes a second call
     * harmless.
     */
    private void destroyBackground() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    //连续两次返回退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with mExitTime 0, a press at 10000 ms gives 10000 > 2000, so a toast shows
            // and mExitTime becomes 10000; a press at 11500 gives 1500, so the app exits.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtils.showShort(R.string.press_again_to_exit_application);
                mExitTime = System.currentTimeMillis();
            } else {
                destroyBackground();
                finish();
                // finish alone would leave the process running; exit ends it after cleanup.
                System.exit(0);
            }
            // super is not called for back, so the activity's default back handling is skipped.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
