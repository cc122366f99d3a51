/*
 * Shows a site manager's single assigned task and keeps it in step with the server. On activity
 * creation it registers for EventBus messages, builds the list and runs initUserInfoAndGetTask.
 * When offline, that method reuses the cached token and reads tasks from the local database. When
 * online, it logs in again by mobile with the stored password, refreshes the local user, token and
 * permission flags, then getDcdwDetailAndGenerateTask fetches the user's unit and replaces that
 * user's local tasks with one new task before getCourtManagerLocalTask reloads the list. Most
 * server-side rejections end in a non-cancelable dialog whose only button logs out. The shared
 * progress dialog must be dismissed on every path, and mFragmentBound guards async callbacks from
 * touching views after onDestroyView.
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
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.widget.NormalDialog;
import com.lfq.pulltorefresh.library.PullToRefreshBase;
import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.TaskListAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.RWXXBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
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
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 场地管理人员
 * <p>
 */

public class TaskForCourtManagerFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * ButterKnife binds these views in onCreateView; they are usable only while mFragmentBound is
     * true.
     */
    @BindView(R.id.frag_task_recycler_view)
    PullToRefreshRecyclerView mFragTaskRecyclerView;
    /**
     * Released in onDestroyView; the bound view fields must not be touched afterwards.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_no_data_img)
    ImageView mIvNoDataImg;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_user_create_permission)
    TextView mTvUserCreatePermission;
    @BindView(R.id.tv_user_edit_permission)
    TextView mTvUserEditPermission;
    @BindView(R.id.tv_user_delete_permission)
    TextView mTvUserDeletePermission;
    @BindView(R.id.tv_user_restore_permission)
    TextView mTvUserRestorePermission;
    @BindView(R.id.tv_user_manual_pass_can_edit_permission)
    TextView mTvUserManualPassCanEditPermission;

    /**
     * Handed to the adapter at creation, then reassigned in getCourtManagerLocalTask to each new
     * query result and pushed to the adapter with replaceData. Clicks read the adapter's data, not
     * this field.
     */
    private List<RWXXBean> mTaskList = new ArrayList<>();
    /**
     * Created lazily by createOrShowProgressbar and reused for every refresh.
     */
    private ProgressDialog mProgressDialog;
    private TaskListAdapter mTaskListAdapter;
    /**
     * Set true in onCreateView and false in onDestroyView. Callbacks posted to the UI thread check
     * it before touching bound views.
     */
    private boolean mFragmentBound = false;
    /**
     * Holds the must-change-password dialog so the password-changed event can close it once the
     * new password is saved.
     */
    private NormalDialog mTempDialogForTipChangePassword;


    public static TaskForCourtManagerFragment newInstance() {
        return new TaskForCourtManagerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated and bound before onActivityCreated, whose init methods use
        // the bound views.
        View view = inflater.inflate(R.layout.fragment_task_for_court_manager, container, false);
        unbinder = ButterKnife.bind(this, view);
        mFragmentBound = true;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The isRegistered guard keeps a repeated call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        initFragmentTitleText();
        // Must run before initUserInfoAndGetTask, because the offline path reaches
        // getCourtManagerLocalTask, which calls replaceData on the adapter created here.
        initRecyclerViewData();
        initUserInfoAndGetTask();
        // Runs last and switches the list from the DISABLED mode set in initRecyclerViewData to
        // pull-from-start.
        setListener();
    }

    private void initFragmentTitleText() {
        String tagName = FlavorBigVersionUtils.getShowAppTypeTagName();
        mToolbarTitle.setText("任务(场地管理员_" + tagName + ")");
    }

    private void setListener() {
        mFragTaskRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mFragTaskRecyclerView.setOnRefreshListener(refreshView -> {
            // 下拉刷新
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
                        initUserInfoAndGetTask();
                        // Called right after the request starts, so the pull indicator closes
                        // before the server answers. The progress dialog tracks the actual reload.
                        mFragTaskRecyclerView.onRefreshComplete();
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
        });
    }

    /**
     * Runs on the main thread. Only the two flags below are handled; any other flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreLocalTaskList(EventBusMessageBean eventBusMessageBean) {
        switch (eventBusMessageBean.getFlag()) {
            case "BUS_REFRESH_SERVER_TASK_LIST":
                initUserInfoAndGetTask();
                break;
            // Stores the new password with the same key that initUserInfoAndGetTask uses to decode
            // it. Later silent logins then send the new password, and the user row is persisted so
            // it survives restarts.
            case "BUS_CHANGE_REGULAR_NEW_PASSWORD_SUCCESS":
                String newPassword = (String) eventBusMessageBean.getObject();
                if (newPassword != null && !TextUtils.isEmpty(newPassword)) {
                    UserBean userBean = FieldCollectionApplication.getCurrentUser();
                    userBean.setPassword(MD5.encodeForLocal(newPassword, "PASSWORD_SAVE_LOCAL_KEY"));
                    FieldCollectionApplication.setCurrentUser(userBean);
                    ActionDaoManager.getInstance(getActivity())
                            .getDaoSession()
                            .getUserBeanDao()
                            .insertOrReplace(userBean);
                }
                // Closes the dialog kept by clickRightOKButton. The success toast shows even when
                // no dialog was kept.
                if (mTempDialogForTipChangePassword != null) mTempDialogForTipChangePassword.dismiss();
                ToastUtils.showShort("密码修改成功");
                break;
        }
    }

    /**
     * Fetches the unit detail for the user's dwdm with type "1". On a successful, usable reply it
     * replaces every local task whose zxr is this user with one freshly generated task, then
     * reloads the list.
     */
    private void getDcdwDetailAndGenerateTask(UserBean userBean) {
        RWXXBeanDao rwxxBeanDao = ActionDaoManager.getInstance(getActivity())
                .getDaoSession()
                .getRWXXBeanDao();
        // detachAll clears greenDAO's identity cache, so the query below reads current rows
        // instead of cached entities.
        rwxxBeanDao.detachAll();
        String onlyUserId = userBean.getId();
        String onlyUsername = userBean.getRealname();
        String blankSiteCode = userBean.getDwdm();
        OkGoHelper.getInstance().getDcdwOrCdDetail(blankSiteCode, "1", new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                ResultNode<DCDWBean> resultNode = ResultNodeUtils.getSingleDataFromJson(response.body(), DCDWBean.class);
                if (resultNode != null &&
                        resultNode.getCode() == 1) {

                    List<RWXXBean> blankSiteTaskList = rwxxBeanDao.queryBuilder()
                            .where(RWXXBeanDao.Properties.Zxr.eq(onlyUserId))
                            .list();
                    // The deletion happens before the null and status checks. A reply with null
                    // data or status "3" still wipes this user's local tasks before the logout
                    // dialog appears.
                    rwxxBeanDao.deleteInTx(blankSiteTaskList);

                    DCDWBean dcdwBean = resultNode.getData();
                    if (dcdwBean == null) {
                        dismissProgressbar();
                        showGenerateTaskErrorDialog("生成任务失败", "您所调查的单位未存储在云端，请联系平台端重新绑定\n" +
                                "此外，您的帐号将暂时退出登录");
                        return;
                    }
                    String dwztValue = dcdwBean.getSjzt();
                    // A sjzt value of "3" leads to the same logout dialog as a missing unit.
                    if (dwztValue != null && dwztValue.equals("3")) {
                        dismissProgressbar();
                        showGenerateTaskErrorDialog("生成任务失败", "您所调查的单位已经被平台端注销，请联系平台端重新绑定\n" +
                                "此外，您的帐号将暂时退出登录");
                        return;
                    }
                    String areaCode = dcdwBean.getArea_code();
                    // The random UUID means the new row never replaces an existing one by key.
                    // Only the delete above removes earlier tasks, so exactly one task per user
                    // remains after success.
                    RWXXBean serverTaskBeanLocal = new RWXXBean();
                    String uuid = UUID.randomUUID().toString();
                    serverTaskBeanLocal.setId(uuid);
                    serverTaskBeanLocal.setZxzt("2");
                    serverTaskBeanLocal.setZxr(onlyUserId);
                    serverTaskBeanLocal.setZxrmc(onlyUsername);
                    String dwszdz_05_5 = dcdwBean.getDwszdz_05_5(); //单位所在地址
                    // Example: with an empty address the task name becomes "未知地区(专有)体育场地统计任务".
                    if (TextUtils.isEmpty(dwszdz_05_5)) dwszdz_05_5 = "未知地区";
                    String onlyTaskName = dwszdz_05_5 + "(专有)体育场地统计任务";
                    serverTaskBeanLocal.setRwmc(onlyTaskName);
                    serverTaskBeanLocal.setRwqhdm(areaCode);
                    // Cleared again so the insert and the reload that follows do not reuse
                    // entities cached before the delete.
                    rwxxBeanDao.detachAll();
                    rwxxBeanDao.insertOrReplace(serverTaskBeanLocal);
                    // getCourtManagerLocalTask reads the row just inserted and also dismisses the
                    // progress dialog.
                    getCourtManagerLocalTask("任务刷新成功");
                } else {
                    // Reached when the reply cannot be parsed or its code is not 1. Local tasks
                    // are left as they were.
                    showGenerateTaskErrorDialog("生成任务失败", "您所调查的单位未存储在云端，请联系平台端重新绑定\n" +
                            "此外，您的帐号将暂时退出登录");
                }
                dismissProgressbar();
            }

            @Override
            public void onError(Response<String> response) {
                // A network failure leaves the local tasks untouched, since deletion happens only
                // inside onSuccess.
                super.onError(response);
                ToastUtils.showShort("生成任务失败——网络异常，请尝试下拉刷新");
                dismissProgressbar();
            }
        });
    }

    /**
     * Posts to the UI thread because network callbacks call it. The dialog cannot be dismissed by
     * back or outside touches, so the user's only way forward is logout.
     */
    private void showGenerateTaskErrorDialog(String title, String msg) {
        requireActivity().runOnUiThread(() -> {
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton("退出", (dialog1, which) -> logoutAndJumpToLoginActivity())
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        });
    }

    /**
     * Clears the stored login flag, token, user id and all five permission flags, so the next
     * start shows no permissions until a new login writes them.
     */
    private void logoutAndJumpToLoginActivity() {
        // 清除登录状态和权限，然后跳转至登录界面，销毁本界面
        SpUtil.setBoolean(requireActivity(), "SP_FLAG_USER_LOGGED_IN", false);
        SpUtil.setString(requireActivity(), "SP_USER_TOKEN", "");
        SpUtil.setString(requireActivity(), "SP_FLAG_USER_ID", "");
        UserBean.setUserHasCreatePermissionToSp(false);
        UserBean.setUserHasUpdatePermissionToSp(false);
        UserBean.setUserHasTrashPermissionToSp(false);
        UserBean.setUserHasRestorePermissionToSp(false);
        UserBean.setUserHasManualPassCanEditPermissionToSp_OnlyJiangsu(false);
        Intent intent = new Intent(requireActivity(), LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the back stack, so back from the login screen
        // cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        requireActivity().finish();
    }

    /**
     * Used when the server cannot be reached. The last known token stays active for requests and
     * in preferences, so offline work can continue.
     */
    private void checkNetUserInfoFailWithNetError(String cacheToken) {
        // 使用缓存的token
        OkGoHelper.getInstance().setCommonTokenHeader(cacheToken);
        SpUtil.setString(FieldCollectionApplication.getInstance(), "SP_USER_TOKEN", cacheToken);
    }

    /**
     * Entry point for every refresh: initial load, pull-to-refresh and the
     * BUS_REFRESH_SERVER_TASK_LIST event. The progress shown first must be dismissed by whichever
     * branch finishes.
     */
    private void initUserInfoAndGetTask() {
        createOrShowProgressbar("任务刷新中，请稍候");
        UserBean curUserBean = FieldCollectionApplication.getCurrentUser();
        mTaskList.clear();
        // Offline path: no login is attempted, and the list is built only from tasks already
        // stored for the current user.
        if (!NetUtil.isConnected(requireActivity())) {
            checkNetUserInfoFailWithNetError(curUserBean.getToken());
            getCourtManagerLocalTask("网络未连接，已从本地获取任务");
            return;
        }
        String userPhone = curUserBean.getMobile();
        String localSavePassword = curUserBean.getPassword();
        // The stored password is first decoded with the local key, then encrypted by
        // MyPasswordEncryptUtils for the request. The locally encoded form is kept to write back
        // in updateLocalUserInfo.
        String serverPassword = MD5.decodeForLocal(localSavePassword, "PASSWORD_SAVE_LOCAL_KEY");
        serverPassword = MyPasswordEncryptUtils.getRsaBase64EncryptPassword(serverPassword);
        // Captured before the async call, so the MainActivity notification below targets the
        // activity that was present when the request started.
        FragmentActivity resumedActivity = getActivity();
        OkGoHelper.getInstance().loginByMobileForAppUser(userPhone, serverPassword, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultNode<UserBean> resultNode = ResultNodeUtils.getSingleDataFromJson(response.body(), UserBean.class);
                if (resultNode != null && resultNode.getCode() == 1) {
                    UserBean serverSourceBean1 = resultNode.getData();
                    String kwgValue = serverSourceBean1.getKwgw();
                    // A kwgw value of "0" stops here with the maintenance dialog, which also ends
                    // in logout.
                    if (kwgValue != null && kwgValue.equals("0")) {
                        dismissProgressbar();
                        showGenerateTaskErrorDialog("云端关闭提示", "云端系统维护中，app将暂停使用\n" +
                                "请留意再开启时间，或联系管理员");
                        return;
                    }
                    String onlyWorkPlaceCodeForGetTaskCall1 = serverSourceBean1.getDwdm();
                    // The literal string "null" is treated like a missing or empty dwdm, since a
                    // server value may arrive as that text.
                    if (onlyWorkPlaceCodeForGetTaskCall1 == null || onlyWorkPlaceCodeForGetTaskCall1.equals("") || onlyWorkPlaceCodeForGetTaskCall1.equals("null")) {
                        dismissProgressbar();
                        showGenerateTaskErrorDialog("解绑提示", "您的专属场地已经在平台端被平台端解绑，如果还要使用请重新联系平台端恢复\n" +
                                "此外，您的帐号将暂时退出登录");
                        return;
                    }
                    if (getActivity() == null) {
                        dismissProgressbar();
                        return;
                    }
                    // Must come before task generation. getCourtManagerLocalTask filters by the id
                    // of the current user set here, and setUserPermissionTag reads the permission
                    // flags this call writes.
                    updateLocalUserInfo(serverSourceBean1, localSavePassword);
                    // Posted to the UI thread and guarded by mFragmentBound, because the view may
                    // be gone when the reply arrives.
                    requireActivity().runOnUiThread(() -> {
                        if (mFragmentBound) setUserPermissionTag(serverSourceBean1);
                    });
                    // 登录成功后生成任务
                    getDcdwDetailAndGenerateTask(serverSourceBean1);
                    // 通知主页面创建新表并获取字段
                    if (resumedActivity instanceof MainActivity) {
                        ((MainActivity) resumedActivity).getCreateTableFieldsAndCourtCodeAfterGetToken();
                    }

                } else {
                    if (resultNode != null) {
                        String errorMsg = resultNode.getMsg();
                        // Only code 0 combined with one of these two exact messages opens the
                        // change-password choice. Every other failure falls through to the logout
                        // dialog below.
                        if (resultNode.getCode() == 0 &&
                                ("初始密码需要修改之后才能登录".equals(errorMsg) ||
                                        "密码使用已超过60天，请修改密码".equals(errorMsg))) {
                            dismissProgressbar();
                            // 提示必须修改密码
                            DialogUtils.createMustChangeAccountPasswordDialog(getActivity(),
                                    new String[]{"退出登录", "修改密码"},
                                    errorMsg, new DialogUtils.OnOkOrCancelClickWithDialogListener() {
                                        @Override
                                        public void clickLeftCancelButton(NormalDialog cancelDialog) {
                                            cancelDialog.dismiss();
                                            logoutAndJumpToLoginActivity();
                                        }

                                        @Override
                                        public void clickRightOKButton(NormalDialog enterDialog) {
                                            // The dialog stays open while the change-password
                                            // screen runs. It is closed by the
                                            // BUS_CHANGE_REGULAR_NEW_PASSWORD_SUCCESS event.
                                            mTempDialogForTipChangePassword = enterDialog;
                                            ChangePasswordNewByMobileActivity.openActivity(getActivity(), userPhone);
                                        }
                                    });
                            return;
                        }
                    }
                    // Uses the server's message when a reply was parsed, and a generic text when
                    // resultNode is null.
                    String showErrorMsg = resultNode != null ? resultNode.getMsg() + "\n需要重新登录，或直接联系平台端" : "获取用户信息失败，请尝试重新登录";
                    dismissProgressbar();
                    showGenerateTaskErrorDialog("用户信息异常提示", showErrorMsg);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // No task reload happens here. The cached token is restored so later requests
                // still carry a header.
                super.onError(response);
                dismissProgressbar();
                ToastUtils.showShort("网络异常，请尝试下拉刷新任务");
                checkNetUserInfoFailWithNetError(curUserBean.getToken());
            }
        });
    }

    /**
     * A cjrlx value of "2" hides the create, delete and restore tags. Edit is always shown, and
     * the manual-pass tag is shown only in the JiangSu flavor. Each icon reflects the preference
     * flag saved by updateLocalUserInfo.
     */
    private void setUserPermissionTag(UserBean serverSourceBean) {
        String cjrlxValue = serverSourceBean.getCjrlx();
        if (cjrlxValue != null && cjrlxValue.equals("2")) {
            mTvUserCreatePermission.setVisibility(View.GONE);
            mTvUserDeletePermission.setVisibility(View.GONE);
            mTvUserRestorePermission.setVisibility(View.GONE);
        } else {
            mTvUserCreatePermission.setVisibility(View.VISIBLE);
            mTvUserDeletePermission.setVisibility(View.VISIBLE);
            mTvUserRestorePermission.setVisibility(View.VISIBLE);
        }
        mTvUserEditPermission.setVisibility(View.VISIBLE);
        if (FlavorBigVersionUtils.isJiangSuFlavor()) {
            mTvUserManualPassCanEditPermission.setVisibility(View.VISIBLE);
        } else {
            mTvUserManualPassCanEditPermission.setVisibility(View.GONE);
        }
        setLeftIcon(mTvUserCreatePermission, UserBean.isUserHasCreatePermission() ? R.drawable.ic_permission_true : R.drawable.ic_permission_false);
        setLeftIcon(mTvUserEditPermission, UserBean.isUserHasUpdatePermission() ? R.drawable.ic_permission_true : R.drawable.ic_permission_false);
        setLeftIcon(mTvUserDeletePermission, UserBean.isUserHasTrashPermission() ? R.drawable.ic_permission_true : R.drawable.ic_permission_false);
        setLeftIcon(mTvUserRestorePermission, UserBean.isUserHasRestorePermission() ? R.drawable.ic_permission_true : R.drawable.ic_permission_false);
        setLeftIcon(mTvUserManualPassCanEditPermission, UserBean.isUserHasManualPassCanEditPermission_OnlyJiangsu() ? R.drawable.ic_permission_true : R.drawable.ic_permission_false);
    }

    /**
     * Puts the given drawable on the left of the tag, sized to its intrinsic bounds.
     */
    protected void setLeftIcon(TextView showPermissionPoint, int resId) {
        Drawable locationIcon = ContextCompat.getDrawable(requireActivity(), resId);
        locationIcon.setBounds(0, 0, locationIcon.getIntrinsicWidth(), locationIcon.getIntrinsicHeight());
        showPermissionPoint.setCompoundDrawablesWithIntrinsicBounds(locationIcon, null, null, null);
    }

    /**
     * The server's user becomes the current user, but its password is replaced by the locally
     * encoded one, so the next silent login can still decode it. The server token is then
     * installed for requests and saved.
     */
    private void updateLocalUserInfo(UserBean serverSourceBean1, String localSavePassword) {
        serverSourceBean1.setLoginTimeStamp(String.valueOf(System.currentTimeMillis()));
        serverSourceBean1.setPassword(localSavePassword); // 填入本地保存的密码
        FieldCollectionApplication.setCurrentUser(serverSourceBean1);
        SpUtil.setString(requireActivity(), "SP_FLAG_USER_ID", serverSourceBean1.getId());
        UserBeanDao userBeanDao = ActionDaoManager.getInstance(getActivity())
                .getDaoSession()
                .getUserBeanDao();
        userBeanDao.detachAll();
        userBeanDao.insertOrReplace(serverSourceBean1);
        // Tells other screens listening for BUS_REFRESH_USER_ALL_INFO_UI to redraw user details
        // after the row is saved.
        EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_USER_ALL_INFO_UI", null));
        String serverToken = serverSourceBean1.getToken();
        OkGoHelper.getInstance().setCommonTokenHeader(serverToken);
        SpUtil.setString(FieldCollectionApplication.getInstance(), "SP_USER_TOKEN", serverToken);
        // 更新权限缓存
        String createPermissionValue = serverSourceBean1.getPermission_create();
        String updatePermissionValue = serverSourceBean1.getPermission_update();
        String trashPermissionValue = serverSourceBean1.getPermission_trash();
        String restorePermissionValue = serverSourceBean1.getPermission_restore();
        String manualPassPermission_onlyJiangsu = serverSourceBean1.getPermission_rgtgbj();
        // Only the exact string "1" grants a permission. For example, "0", "" or null all store
        // false.
        UserBean.setUserHasCreatePermissionToSp(!TextUtils.isEmpty(createPermissionValue) && createPermissionValue.equals("1"));
        UserBean.setUserHasUpdatePermissionToSp(!TextUtils.isEmpty(updatePermissionValue) && updatePermissionValue.equals("1"));
        UserBean.setUserHasTrashPermissionToSp(!TextUtils.isEmpty(trashPermissionValue) && trashPermissionValue.equals("1"));
        UserBean.setUserHasRestorePermissionToSp(!TextUtils.isEmpty(restorePermissionValue) && restorePermissionValue.equals("1"));
        UserBean.setUserHasManualPassCanEditPermissionToSp_OnlyJiangsu(!TextUtils.isEmpty(manualPassPermission_onlyJiangsu) && manualPassPermission_onlyJiangsu.equals("1"));
    }

    /**
     * Rebuilds the list from the local table for the current user's id and always dismisses the
     * progress dialog, including when the activity is gone.
     */
    private void getCourtManagerLocalTask(String toastMsg) {
        RWXXBeanDao rwxxBeanDao = ActionDaoManager.getInstance(getActivity())
                .getDaoSession()
                .getRWXXBeanDao();
        rwxxBeanDao.detachAll();
        UserBean curUserBean = FieldCollectionApplication.getCurrentUser();
        String existUserId = curUserBean.getId();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            dismissProgressbar();
            return;
        }
        // The query runs inside the posted block on the UI thread, so it sees rows written just
        // before the call.
        Objects.requireNonNull(activity).runOnUiThread(() -> {
            mTaskList = rwxxBeanDao.queryBuilder()
                    .where(RWXXBeanDao.Properties.Zxr.eq(existUserId))
                    .list();
            if (mTaskList.size() > 0) {
                // The empty-state image is touched only while views are bound. The toast and
                // adapter update run regardless.
                if (mFragmentBound) mIvNoDataImg.setVisibility(View.GONE);
                ToastUtils.showShort(toastMsg);
            } else {
                if (mFragmentBound) mIvNoDataImg.setVisibility(View.VISIBLE);
                ToastUtils.showShort("暂无任务，请确认联网，并尝试下拉刷新");
            }
            // Hands the new query result to the adapter so it redraws with exactly these rows.
            mTaskListAdapter.replaceData(mTaskList);
            dismissProgressbar();
        });
    }

    /**
     * The adapter starts with mTaskList and the pull gesture stays disabled until setListener
     * enables it after the first load starts.
     */
    private void initRecyclerViewData() {
        mTaskListAdapter = new TaskListAdapter(R.layout.item_task, mTaskList);
        mTaskListAdapter.openLoadAnimation();
        mTaskListAdapter.setOnItemChildClickListener(this);
        mTaskListAdapter.setNotDoAnimationCount(10);
        RecyclerView refreshableView = mFragTaskRecyclerView.getRefreshableView();
        refreshableView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshableView.setAdapter(mTaskListAdapter);
        mFragTaskRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    private void createOrShowProgressbar(String msg) {
        // Skips the dialog while the activity is finishing, so no dialog is attached to a closing
        // window.
        if (requireActivity().isFinishing()) return;
        // The dialog is created once. Later calls only update the text and show it again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
        } else {
            mProgressDialog.setMessage(msg);
            mProgressDialog.show();
        }
    }

    /**
     * Safe to call more than once per refresh: it acts only when a dialog exists and is showing.
     */
    private void dismissProgressbar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        // The view fields become invalid here. Clearing mFragmentBound makes pending callbacks
        // skip view updates, and unregistering stops further EventBus messages.
        super.onDestroyView();
        unbinder.unbind();
        mFragmentBound = false;
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the clicked task from the adapter's current data by position and opens the company
     * list for that task.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        RWXXBean rwxxBeanForClick = mTaskListAdapter.getData().get(position);
        CompanyListActivity.startActivityWithRwxxBean(getActivity(), rwxxBeanForClick);
    }
}
