/*
 * Shows the task list for the signed-in collector, refreshing it from the server and falling back
 * to the local database. Each refresh, whether on first display, pull-down or an EventBus message,
 * runs initUserInfoAndGetTaskList. Offline it reuses the saved token and reads local tasks. Online
 * it logs in again with the stored password, saves the returned user, token and permission flags,
 * then replaces that user's stored tasks with the server's. Every path that loads tasks ends in
 * getLocalTask, which sorts them by the pinyin of each name's first character, fills the letter
 * side bar and hands the list to the adapter, while mLogStringBuilder records each step for the
 * on-screen log.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.widget.NormalDialog;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.lfq.pulltorefresh.library.PullToRefreshBase;
import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.TaskListAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.RWXXBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.DaoSession;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.RWXXBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.UserBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.ChangePasswordNewByMobileActivity;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.CompanyListActivity;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.LoginActivity;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.MainActivity;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MD5;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MyPasswordEncryptUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.PinyinUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 采集员任务列表界面
 */
public class TaskForInvestigatorFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Views bound by ButterKnife in onCreateView; they are usable only while mFragmentBound is
     * true, which is why several asynchronous callbacks check that flag before touching them.
     */
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.frag_task_recycler_view)
    PullToRefreshRecyclerView mFragTaskRecyclerView;
    @BindView(R.id.iv_no_data_img)
    ImageView mIvNoDataImg;
    @BindView(R.id.wave_side_bar_units)
    WaveSideBar mWaveSideBarUnits;
    /**
     * Hidden or shown by onViewClicked; when shown it holds a snapshot of mLogStringBuilder taken
     * at the moment of the tap.
     */
    @BindView(R.id.tv_show_simple_log)
    TextView mTvShowSimpleLog;

    /**
     * Permission tags whose visibility and left icon are set by
     * setUserPermissionTagForCourtManager after each successful online login.
     */
    @BindView(R.id.tv_user_create_permission)
    TextView mTvUserCreatePermission;
    @BindView(R.id.tv_user_delete_permission)
    TextView mTvUserDeletePermission;
    @BindView(R.id.tv_user_edit_permission)
    TextView mTvUserEditPermission;
    @BindView(R.id.tv_user_manual_pass_can_edit_permission)
    TextView mTvUserManualPassCanEditPermission;
    @BindView(R.id.tv_user_restore_permission)
    TextView mTvUserRestorePermission;

    private Unbinder unbinder;
    /**
     * Starts as the list handed to TaskListAdapter, but is reassigned to server and query results;
     * getLocalTask pushes the latest one into the adapter with replaceData.
     */
    private List<RWXXBean> mTaskList = new ArrayList<>();

    /**
     * Uppercase first pinyin letters of the sorted task names, built in getLocalTask; the side-bar
     * listener scrolls to the index of the first matching entry. Tasks whose name or pinyin is
     * empty add no entry.
     */
    private List<String> mFirstWordList = new ArrayList<>();
    /**
     * True between onCreateView and onDestroyView; posted UI work checks it so callbacks arriving
     * after the view is gone skip the unbound views.
     */
    private boolean mFragmentBound = false;
    private TaskListAdapter mAdapter;
    /**
     * Set only after the user chooses to change password from the must-change dialog, so the
     * EventBus success message can close that dialog on return.
     */
    private NormalDialog mTempDialogForTipChangePassword;

    public static TaskForInvestigatorFragment newInstance() {
        return new TaskForInvestigatorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_for_investigator, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Set only after binding, marking the views as usable for the callbacks that check it.
        mFragmentBound = true;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check skips registration
        // when it is still in place.
        if (!EventBus.getDefault().isRegistered(TaskForInvestigatorFragment.this)) {
            EventBus.getDefault().register(TaskForInvestigatorFragment.this);
        }

        mLogStringBuilder.append("显示打印的日志").append("\n").append("\n");

        // The adapter must exist before the first fetch, because getLocalTask ends with
        // mAdapter.replaceData; hence the setup calls run before initUserInfoAndGetTaskList.
        initFragmentTitleText();
        initRecyclerViewData();
        setListener();

        mLogStringBuilder.append("##第一次获取任务开始##").append("\n");
        initUserInfoAndGetTaskList();
    }

    private void initFragmentTitleText() {
        String  appName = FlavorBigVersionUtils.getShowAppTypeTagName();
        mToolbarTitle.setText("任务(采集员_" + appName + ")");
    }

    private void initRecyclerViewData() {
        // The adapter reports child-view clicks to this fragment, handled in onItemChildClick.
        mAdapter = new TaskListAdapter(R.layout.item_task, mTaskList);
        mAdapter.openLoadAnimation();
        mAdapter.setOnItemChildClickListener(this);

        mAdapter.setNotDoAnimationCount(10);

        RecyclerView recyclerView = mFragTaskRecyclerView.getRefreshableView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);

    }


    //获取通过EventBus传送过来的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventBusMessageBean eventBusMessageBean) {
        // The flag selects the action; a String switch needs a non-null flag, and unknown flags
        // match no case and do nothing.
        String flag = eventBusMessageBean.getFlag();

        switch (flag) {
            // Reruns the full login-and-fetch sequence, the same one used on first display and on
            // pull-down.
            case "BUS_REFRESH_SERVER_TASK_LIST":
                //刷新任务列表
                initUserInfoAndGetTaskList();
                break;
            case "BUS_CHANGE_REGULAR_NEW_PASSWORD_SUCCESS":
                //密码修改成功,更新本地
                String realNewPasswordSuccess = (String) eventBusMessageBean.getObject();

                // An empty or missing password skips the local update, but the dialog is still
                // closed and the success toast still shown.
                if (realNewPasswordSuccess != null && !TextUtils.isEmpty(realNewPasswordSuccess)) {
                    //更新本地当前用户密码
                    UserBean user = FieldCollectionApplication.getCurrentUser();

                    // Encoded with the same key that initUserInfoAndGetTaskList passes to
                    // MD5.decodeForLocal, so the next refresh can recover the plain password and
                    // log in with it.
                    String localStoragePassword = MD5.encodeForLocal(realNewPasswordSuccess, "PASSWORD_SAVE_LOCAL_KEY");
                    user.setPassword(localStoragePassword);

                    FieldCollectionApplication.setCurrentUser(user);

                    ActionDaoManager manager = ActionDaoManager.getInstance(getActivity());
                    DaoSession daoSession = manager.getDaoSession();
                    UserBeanDao userBeanDao = daoSession.getUserBeanDao();

                    // Writes the changed user back to the database so the new password outlasts
                    // the in-memory current user.
                    userBeanDao.insertOrReplace(user);

                }

                //密码修改成功,关闭提示修改密码的对话框
                if (mTempDialogForTipChangePassword != null) {
                    mTempDialogForTipChangePassword.dismiss();
                }

                ToastUtils.showShort("密码修改成功");

                break;
        }
    }


    private ProgressDialog mProgressDialog;

    /**
     * Creates the dialog lazily on first use and later only updates its message and shows it
     * again, so one ProgressDialog serves every refresh. It returns early when the activity is
     * finishing, and requireActivity throws if the fragment is not attached.
     */
    private void createOrShowProgressbar(String message) {
        FragmentActivity activity = requireActivity();

        if (activity.isFinishing()) {
            return;
        }

        activity.runOnUiThread(() -> {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setMessage(message);
                mProgressDialog.show();
            } else {
                mProgressDialog.setMessage(message);
                mProgressDialog.show();
            }
        });


    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden, so each exit path can
     * call it without tracking state.
     */
    private void dismissProgressbar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * Only pulling down from the top triggers a refresh.
     */
    private void setListener() {
        //设置刷新样式(上拉 ，下拉 ，上下拉)
        mFragTaskRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        //添加刷新操作监听
        mFragTaskRecyclerView.setOnRefreshListener(refreshView -> {
            // The refresh runs on a short-lived thread that waits 100 ms and then posts back to
            // the UI thread, where the activity and mFragmentBound checks stop work after the
            // fragment has gone.
            new Thread(() -> {
                try {
                    Thread.sleep(100);

                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        if (!mFragmentBound) {
                            return;
                        }
                        mLogStringBuilder.append("\n").append("##手动下拉获取任务开始##").append("\n");

                        //1.获取用户信息
                        initUserInfoAndGetTaskList();

                        // The pull header closes right after the request starts; from here the
                        // progress dialog tracks the request.
                        mFragTaskRecyclerView.onRefreshComplete();
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
        });


        //点击右侧字母，移动列表
        mWaveSideBarUnits.setOnSelectIndexItemListener(index -> {
            // index is the tapped letter; the loop stops at the first entry that matches and
            // scrolls that position to the top. Example: with letters [A, A, B], tapping B scrolls
            // to position 2. A letter with no match leaves the list where it is.
            for (int i = 0; i < mFirstWordList.size(); i++) {

                String tempWord = mFirstWordList.get(i);

                if (index.equals(tempWord)) {
                    RecyclerView recyclerView = mFragTaskRecyclerView.getRefreshableView();
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });
    }

    /**
     * Posted to the UI thread because callers run inside network callbacks.
     */
    private void showGenerateTaskErrorDialog(String title, String message) {
        FragmentActivity activity = requireActivity();
        activity.runOnUiThread(() -> {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("退出", (dialog, which) -> {
                        logoutAndJumpToLoginActivity();
                    })
                    .create();
            // Neither touch outside nor the back key closes it, so its one button, which logs out,
            // is the only way on.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            alertDialog.show();
        });
    }

    /**
     * Clears the login flag, token, user id and all five permission flags, then starts
     * LoginActivity with NEW_TASK and CLEAR_TASK so the back stack is dropped and back cannot
     * return here.
     */
    private void logoutAndJumpToLoginActivity() {
        SpUtil.setBoolean(requireActivity(), "SP_FLAG_USER_LOGGED_IN", false);
        SpUtil.setString(requireActivity(), "SP_USER_TOKEN", "");
        SpUtil.setString(requireActivity(), "SP_FLAG_USER_ID", "");

        //设置权限为没有
        UserBean.setUserHasCreatePermissionToSp(false);
        UserBean.setUserHasUpdatePermissionToSp(false);
        UserBean.setUserHasTrashPermissionToSp(false);
        UserBean.setUserHasRestorePermissionToSp(false);
        UserBean.setUserHasManualPassCanEditPermissionToSp_OnlyJiangsu(false);

        Intent intent = new Intent(requireActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        requireActivity().finish();
    }

    /**
     * Called after a successful online login with the server's user object; its password is
     * replaced by the locally encoded one sent in, so the stored form stays decodable by
     * MD5.decodeForLocal.
     */
    private void updateLocalUserInfo(UserBean user, String localStoragePassword) {
        // 记录登录时间
        user.setLoginTimeStamp(String.valueOf(System.currentTimeMillis()));

        //设置本地存储的密码
        user.setPassword(localStoragePassword);

        //设置全局当前用户
        FieldCollectionApplication.setCurrentUser(user);

        // The id is saved to preferences too, the same key that logout clears.
        SpUtil.setString(requireActivity(), "SP_FLAG_USER_ID", user.getId());

        ActionDaoManager manager = ActionDaoManager.getInstance(getActivity());
        DaoSession daoSession = manager.getDaoSession();
        UserBeanDao userBeanDao = daoSession.getUserBeanDao();
        // Cached entities are dropped before the write, so later loads read the row just stored
        // rather than an earlier cached instance.
        userBeanDao.detachAll();
        userBeanDao.insertOrReplace(user);

        // Asks other screens to redraw user details from the updated current user.
        EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_USER_ALL_INFO_UI", null));

        //保存token等信息
        String token = user.getToken();
        // The token goes both into the HTTP client's common header, used by the task request that
        // follows, and into preferences.
        OkGoHelper.getInstance().setCommonTokenHeader(token);
        SpUtil.setString(FieldCollectionApplication.getInstance(), "SP_USER_TOKEN", token);

        //处理用户各个权限等信息
        //1.网络获取权限
        String permission_create = user.getPermission_create();
        String permission_update = user.getPermission_update();
        String permission_trash = user.getPermission_trash();
        String permission_restore = user.getPermission_restore();
        String permission_rgtgbj = user.getPermission_rgtgbj();


        //2.本地存储权限状态
        boolean hasCreatePermission = !TextUtils.isEmpty(permission_create) && permission_create.equals("1");
        UserBean.setUserHasCreatePermissionToSp(hasCreatePermission);

        // Each of the five flags is true only for the exact string "1"; null, empty, "0" or any
        // other value stores false. Example: "1" gives true, "2" gives false.
        boolean hasUpdatePermission = !TextUtils.isEmpty(permission_update) && permission_update.equals("1");
        UserBean.setUserHasUpdatePermissionToSp(hasUpdatePermission);

        boolean hasTrashPermission = !TextUtils.isEmpty(permission_trash) && permission_trash.equals("1");
        UserBean.setUserHasTrashPermissionToSp(hasTrashPermission);

        boolean hasRestorePermission = !TextUtils.isEmpty(permission_restore) && permission_restore.equals("1");
        UserBean.setUserHasRestorePermissionToSp(hasRestorePermission);

        boolean hasManualPassCanEditPermission = !TextUtils.isEmpty(permission_rgtgbj) && permission_rgtgbj.equals("1");
        UserBean.setUserHasManualPassCanEditPermissionToSp_OnlyJiangsu(hasManualPassCanEditPermission);

    }

    /**
     * Offline or after a login error the session continues with the token already held on the
     * current user, so later requests still carry it.
     */
    private void checkNetUserInfoFailWithNetError(String token) {
        //无法在线获取用户信息时,使用本地已保存的token
        OkGoHelper.getInstance().setCommonTokenHeader(token);
        SpUtil.setString(FieldCollectionApplication.getInstance(), "SP_USER_TOKEN", token);

    }

    /**
     * Each branch below ends by dismissing the progress dialog, either directly or through
     * getLocalTask.
     */
    private void initUserInfoAndGetTaskList() {

        createOrShowProgressbar("任务刷新中，请稍候");

        UserBean user = FieldCollectionApplication.getCurrentUser();
        // The list is emptied first; it is refilled only on branches that reach getLocalTask.
        mTaskList.clear();

        // Without a connection the login is skipped and the tasks come from what was last stored
        // for this user.
        if (!NetUtil.isConnected(requireActivity())) {
            //没网可能已经登录过
            //1.已经登录,本地数据存在,保存token等信息
            checkNetUserInfoFailWithNetError(user.getToken());

            //2.获取本地任务信息
            getLocalTask("网络未连接，已从本地获取任务");
            return;
        }

        String mobile = user.getMobile();
        String localSavePassword = user.getPassword();

        // The stored password is the local encoding written by updateLocalUserInfo or the
        // password-change handler; it is decoded to plain text and then passed through
        // MyPasswordEncryptUtils before being sent.
        String realSavePassword = MD5.decodeForLocal(localSavePassword, "PASSWORD_SAVE_LOCAL_KEY");
        String rsaBase64EncryptPassword = MyPasswordEncryptUtils.getRsaBase64EncryptPassword(realSavePassword);

        //1.有网络,去获取用户信息
        FragmentActivity activity = getActivity();
        OkGoHelper.getInstance().loginByMobileForAppUser(mobile, rsaBase64EncryptPassword, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultNode resultNode = ResultNodeUtils.getSingleDataFromJson(response.body(), UserBean.class);
                // Code 1 is success; any other code, or a body that fails to parse and gives null,
                // goes to the else branch.
                if (resultNode != null && resultNode.getCode() == 1) {
                    //成功,保存用户信息
                    UserBean user = (UserBean) resultNode.getData();

                    String kwgw = user.getKwgw();
                    // A kwgw value of "0" stops here with a dialog that forces logout; null or any
                    // other value continues.
                    if (kwgw != null && kwgw.equals("0")) {
                        dismissProgressbar();
                        showGenerateTaskErrorDialog("云端关闭提示", "云端系统维护中，app将暂停使用\n请留意再开启时间，或联系管理员");
                        return;
                    }

                    // The fragment may have been detached while the request was in flight; then
                    // only the dialog is closed. Otherwise the user, token and permission flags
                    // are stored before the tags are drawn, because the tags read back the flags
                    // just stored.
                    if (getActivity() == null) {
                        dismissProgressbar();
                        return;
                    }
                    //更新用户信息
                    updateLocalUserInfo(user, localSavePassword);

                    //设置权限标签
                    requireActivity().runOnUiThread(() -> {
                        // Drawn on the UI thread and only while the views are bound.
                        if (mFragmentBound) {
                            setUserPermissionTagForCourtManager(user);
                        }
                    });

                    //获取用户下的任务
                    getServerRwList(user);

                    //获取用户成功,再次获取创建任务表的字段名和法院代码
                    if (activity instanceof MainActivity) {
                        // The hosting MainActivity is asked to run its follow-up request now that
                        // a token is set; other hosts skip it.
                        MainActivity mainActivity = (MainActivity) activity;
                        mainActivity.getCreateTableFieldsAndCourtCodeAfterGetToken();
                    }
                } else {
                    //失败并提示
                    String tipServerReturnInfo = null;

                    if (resultNode != null) {
                        String message = resultNode.getMsg();
                        boolean isSpecialCodeToChangePassword = false;
                        // Only code 0 with one of the two exact messages counts as a demand to
                        // change password; any other failure goes to the logout dialog.
                        if (resultNode.getCode() == 0) {
                            if ("初始密码需要修改之后才能登录".equals(message) || "密码使用已超过60天，请修改密码".equals(message)) {
                                isSpecialCodeToChangePassword = true;
                            }
                        }

                        if (isSpecialCodeToChangePassword) {

                            dismissProgressbar();

                            String finalTipServerReturnInfo1 = message;

                            // Left button logs out; right button opens the password-change screen
                            // and leaves this dialog open, held in mTempDialogForTipChangePassword
                            // until the EventBus success message closes it.
                            DialogUtils.createMustChangeAccountPasswordDialog(activity, new String[]{"退出登录", "修改密码"}, finalTipServerReturnInfo1, new DialogUtils.OnOkOrCancelClickWithDialogListener() {

                                @Override
                                public void clickLeftCancelButton(NormalDialog dialog) {
                                    dialog.dismiss();

                                    logoutAndJumpToLoginActivity();
                                }

                                @Override
                                public void clickRightOKButton(NormalDialog dialog) {
                                    mTempDialogForTipChangePassword = dialog;
                                    ChangePasswordNewByMobileActivity.openActivity(activity, mobile);
                                }
                            });
                            return;
                        }
                        //请求服务器失败

                        tipServerReturnInfo = resultNode.getMsg() + "\n需要重新登录，或直接联系平台端";
                    } else {
                        //解析用户信息失败
                        tipServerReturnInfo = "获取用户信息失败，请尝试重新登录";
                    }

                    // Both the server-message case and the parse-failure case end in the same
                    // logout dialog.
                    dismissProgressbar();
                    showGenerateTaskErrorDialog("用户信息异常提示", tipServerReturnInfo);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                dismissProgressbar();

                //网络请求出错
                ToastUtils.showShort("网络异常，请尝试下拉刷新任务");

                // A transport error keeps the session on the saved token; no task load starts
                // here, and the toast asks the user to pull down again.
                checkNetUserInfoFailWithNetError(user.getToken());
            }
        });
    }


    /**
     * cjrlx "2" hides the create, delete and restore tags; null or any other value shows them. The
     * manual-pass tag is shown only for the Jiangsu flavor.
     */
    private void setUserPermissionTagForCourtManager(UserBean user) {
        String cjrlx = user.getCjrlx();
        if (cjrlx != null && cjrlx.equals("2")) {
            //法院管理员
            mTvUserCreatePermission.setVisibility(View.GONE);
            mTvUserDeletePermission.setVisibility(View.GONE);
            mTvUserRestorePermission.setVisibility(View.GONE);

        } else {
            //调查员
            mTvUserCreatePermission.setVisibility(View.VISIBLE);
            mTvUserDeletePermission.setVisibility(View.VISIBLE);
            mTvUserRestorePermission.setVisibility(View.VISIBLE);
        }

        //编辑权限标签始终显示
        mTvUserEditPermission.setVisibility(View.VISIBLE);

        if (FlavorBigVersionUtils.isJiangSuFlavor()) {
            mTvUserManualPassCanEditPermission.setVisibility(View.VISIBLE);
        } else {
            mTvUserManualPassCanEditPermission.setVisibility(View.GONE);
        }

        // Icons reflect the permission flags last stored by updateLocalUserInfo, not the fields of
        // the user argument.
        setLeftIcon(mTvUserCreatePermission, UserBean.isUserHasCreatePermission() ? R.drawable.ic_permission_true : R.drawable.ic_permission_false);

        setLeftIcon(mTvUserEditPermission, UserBean.isUserHasUpdatePermission() ? R.drawable.ic_permission_true : R.drawable.ic_permission_false);

        setLeftIcon(mTvUserDeletePermission, UserBean.isUserHasTrashPermission() ? R.drawable.ic_permission_true : R.drawable.ic_permission_false);

        setLeftIcon(mTvUserRestorePermission, UserBean.isUserHasRestorePermission() ? R.drawable.ic_permission_true : R.drawable.ic_permission_false);

        setLeftIcon(mTvUserManualPassCanEditPermission, UserBean.isUserHasManualPassCanEditPermission_OnlyJiangsu() ? R.drawable.ic_permission_true : R.drawable.ic_permission_false);

    }

    /**
     * Bounds are set to the drawable's own size, and it replaces any left compound drawable on the
     * view.
     */
    protected void setLeftIcon(TextView textView, int resId) {
        FragmentActivity activity = requireActivity();
        Drawable drawable = ContextCompat.getDrawable(activity, resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

    }

    /**
     * On code 1 it deletes every local task whose Zxr equals the user id, inserts the server
     * tasks, then reloads from the database; on any failure it leaves local tasks as they are and
     * reloads them. Either way getLocalTask shows the toast and closes the progress dialog.
     */
    private void getServerRwList(UserBean user) {
        ActionDaoManager manager = ActionDaoManager.getInstance(getActivity());
        DaoSession daoSession = manager.getDaoSession();
        RWXXBeanDao rwxxBeanDao = daoSession.getRWXXBeanDao();

        rwxxBeanDao.detachAll();

        final String id = user.getId();
        mLogStringBuilder.append("——1.用户ID : ").append(id).append("\n");

        OkGoHelper.getInstance().getTaskList(id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultNode resultNode = ResultNodeUtils.getListDataFromJson(response.body(), RWXXBean.class);

                if (resultNode != null && resultNode.getCode() == 1) {
                    mLogStringBuilder.append("++响应值1，响应成功++").append("\n");

                    // The server list becomes mTaskList here, but the screen shows the list
                    // getLocalTask queries back after the insert.
                    mTaskList = (List<RWXXBean>) resultNode.getData();

                    mLogStringBuilder.append("——2.服务器获取任务数量 : ").append(mTaskList.size()).append("\n");

                    List<RWXXBean> tempList = rwxxBeanDao.queryBuilder().where(RWXXBeanDao.Properties.Zxr.eq(id)).list();

                    mLogStringBuilder.append("——3.本地原本要替换删除的任务数量 : ").append(tempList.size()).append("\n");

                    //删除本地旧任务
                    rwxxBeanDao.detachAll();
                    // Delete and insert each run in one transaction; tasks of other users stay
                    // because the query filters by Zxr.
                    rwxxBeanDao.deleteInTx(tempList);

                    //插入服务器获取的新任务
                    rwxxBeanDao.detachAll();
                    rwxxBeanDao.insertOrReplaceInTx(mTaskList);

                    getLocalTask("获取任务成功");
                } else {
                    mLogStringBuilder.append("++响应值是1以外的数++").append("\n");

                    String tipMsg = "";
                    if (resultNode != null) {
                        tipMsg = "获取在线任务异常，已从本地查找任务——" + resultNode.getMsg();
                    } else {
                        tipMsg = "获取在线任务异常，已从本地查找任务";
                    }
                    getLocalTask(tipMsg);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                //网络异常
                mLogStringBuilder.append("++网络异常，获取任务失败++").append("\n");

                getLocalTask("网络异常，已从本地查找任务");
            }
        });
    }

    /**
     * Appended to by every refresh and never cleared, so the on-screen log grows over the
     * fragment's life.
     */
    private StringBuilder mLogStringBuilder = new StringBuilder();

    /**
     * toastMsg is shown when the load ends; null shows nothing. Example: an empty result with
     * "获取任务成功" shows that text followed by "，暂无数据".
     */
    private void getLocalTask(String toastMsg) {

        FragmentActivity activity = getActivity();
        if (activity == null) {
            dismissProgressbar();
            return;
        }

        UserBean currentUser = FieldCollectionApplication.getCurrentUser();
        final String id = currentUser.getId();
        mLogStringBuilder.append("——4.再次显示用户ID : ").append(id).append("\n");

        ActionDaoManager manager = ActionDaoManager.getInstance(getActivity());
        DaoSession daoSession = manager.getDaoSession();
        RWXXBeanDao rwxxBeanDaoLocal = daoSession.getRWXXBeanDao();
        rwxxBeanDaoLocal.detachAll();

        // Cleared here and refilled inside the posted block below.
        mFirstWordList.clear();

        Objects.requireNonNull(activity).runOnUiThread(() -> {
            rwxxBeanDaoLocal.detachAll();
            // The query runs on the UI thread and filters by the current user's id, so tasks of
            // other users stored on the device are not shown.
            mTaskList = rwxxBeanDaoLocal.queryBuilder().where(RWXXBeanDao.Properties.Zxr.eq(id)).list();

            if (!mTaskList.isEmpty()) {
                // Sorting comes before the letter list is built, so letters follow display order.
                Collections.sort(mTaskList, mFirstWordUpComparator);

                for (RWXXBean bean : mTaskList) {
                    String taskName = bean.getRwmc();

                    if (TextUtils.isEmpty(taskName)) {
                        continue;
                    }

                    String pinyin = PinyinUtil.getFirstSpell(taskName);

                    if (TextUtils.isEmpty(pinyin)) {
                        continue;
                    }
                    // Only the first character of the pinyin is kept, uppercased; a pinyin
                    // starting with "b" adds "B".
                    String c = String.valueOf(pinyin.charAt(0)).toUpperCase();
                    mFirstWordList.add(c);
                }

                if (mFragmentBound) {
                    mIvNoDataImg.setVisibility(View.GONE);
                }

                if (toastMsg != null) {
                    ToastUtils.showShort(toastMsg);
                }

            } else {
                if (mFragmentBound) {
                    mIvNoDataImg.setVisibility(View.VISIBLE);
                }
                if (toastMsg != null) {
                    ToastUtils.showShort(toastMsg + "，暂无数据");
                }
            }

            // The adapter takes the newest list, and the dialog closes only once the data is in
            // place.
            mAdapter.replaceData(mTaskList);
            dismissProgressbar();

            mLogStringBuilder.append("——5.最后，获取本地已经存储和显示任务数量 : ").append(mTaskList.size()).append("\n");
            mLogStringBuilder.append("##获取任务结束##").append("\n");
        });


    }

    /**
     * Orders tasks by String.compareTo on the pinyin of each name's first character. If either
     * name is empty the whole names are compared, so "" against "abc" gives -3 and empty names
     * sort first; a null bean or null name compares equal to anything.
     */
    private Comparator<RWXXBean> mFirstWordUpComparator = (o1, o2) -> {
        if (o1 != null && o2 != null) {
            String name1 = o1.getRwmc();
            String name2 = o2.getRwmc();
            if (name1 != null && name2 != null) {
                if (name1.length() >= 1 && name2.length() >= 1) {

                    String firstWord1 = PinyinUtil.getPingYin(name1.substring(0, 1));

                    String firstWord2 = PinyinUtil.getPingYin(name2.substring(0, 1));
                    return firstWord1.compareTo(firstWord2);
                } else {
                    return name1.compareTo(name2);
                }

            } else {
                return 0;
            }
        } else {
            return 0;
        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cleared right after unbinding so posted UI work that still runs skips the views; the
        // EventBus unregister below pairs with the registration in onActivityCreated.
        mFragmentBound = false;

        if (EventBus.getDefault().isRegistered(TaskForInvestigatorFragment.this)) {
            EventBus.getDefault().unregister(TaskForInvestigatorFragment.this);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which getLocalTask replaces on each load;
        // the chosen task is handed to CompanyListActivity.
        RWXXBean rwxxBean = mAdapter.getData().get(position);

        CompanyListActivity.startActivityWithRwxxBean(getActivity(), rwxxBean);
    }

    @OnClick(R.id.tv_show_simple_log)
    public void onViewClicked() {

        // Each time the view opens it shows the log as it stands at that tap; later appends appear
        // only after closing and opening it again.
        int visibility = mTvShowSimpleLog.getVisibility();
        if (visibility == View.VISIBLE) {
            mTvShowSimpleLog.setVisibility(View.GONE);
        } else {
            String s = mLogStringBuilder.toString();
            mTvShowSimpleLog.setText(s);

            mTvShowSimpleLog.setVisibility(View.VISIBLE);
        }
    }
}
