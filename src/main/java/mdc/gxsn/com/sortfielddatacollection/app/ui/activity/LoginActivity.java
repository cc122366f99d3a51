/*
 * Login screen for the field data collection app: it validates a mobile number and password, sends
 * the password RSA-encrypted to the server, and on success saves the user, token and permission
 * flags before opening MainActivity. On every start it first clears the current user and releases
 * the network and database helpers, then fills the account fields from the most recently logged-in
 * user stored locally. A drop-down popup lists all stored accounts, and a second popup switches
 * the app between training, test and official variants and then restarts the app. EventBus
 * messages from the registration and password-change flows update the input fields while this
 * screen is alive.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.flyco.dialog.widget.NormalDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.HistoryUserAccountAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.constant.FieldCollectionConstant;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.UserBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.BgUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MD5;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MyCheckNewVersionHelper;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MyPasswordEncryptUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NumberFormatUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;
import mdc.gxsn.com.sortfielddatacollection.app.version.NormalSmallVersionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Key passed to MD5.encodeForLocal before a password is written to the local user table, and
     * to MD5.decodeForLocal when it is read back, so both calls must keep using the same value.
     */
    public static final String PASSWORD_SAVE_LOCAL_KEY = "PASSWORD_SAVE_LOCAL_KEY";

    /**
     * Boolean intent extra; when true, initGetIntentData posts a click on the change-app label so
     * the variant popup opens as soon as the screen is shown.
     */
    public static final String INTENT_FLAG_SHOW_CHANGE_APP_POP = "INTENT_FLAG_SHOW_CHANGE_APP_POP";

    @BindView(R.id.rl_parent_layout)
    RelativeLayout mRlParentLayout;
    @BindView(R.id.iv_bg_for_login)
    ImageView mIvBgForLogin;
    @BindView(R.id.tv_app_login_title)
    TextView mTvAppLoginTitle;
    @BindView(R.id.tv_app_type_version_name)
    TextView mTvTypeVersionName;
    @BindView(R.id.act_login_account)
    EditText mNumber;
    @BindView(R.id.act_login_password)
    EditText mPassword;
    @BindView(R.id.iv_show_pop_arrow_tag)
    ImageView mIvShowPopArrowTag;
    @BindView(R.id.iv_clear_login_account_input)
    ImageView mIvClearLoginAccountInput;
    @BindView(R.id.ll_account_parent_layout)
    LinearLayout mLlAccountParentLayout;
    @BindView(R.id.tv_app_powered_by)
    TextView mTvAppPoweredBy;
    @BindView(R.id.tv_change_app_name)
    TextView mTvChangeAppName;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * is always treated as a first press.
     */
    private long exitTime = 0;
    private ProgressDialog mProgressDialog;
    /**
     * 手机号注册成功后的默认登录密码
     */
    public static final String LOGIN_DEFAULT_PASSWORD = "123456";
    /**
     * Created lazily on the first checkAppVersion call and reused for later checks.
     */
    private MyCheckNewVersionHelper mMyCheckNewVersionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        //初始化网络与数据库设置
        initAllNetAndDBSetting();
        //初始化app切换弹框
        initChangeAppPop();
        //初始化app信息
        initAppInfo();
        //根据版本初始化背景UI
        initBgUIByVersion();
        //初始化数据及Pop
        initDataAndPop();
        //设置监听
        setListener();
        // Registration is guarded because a second register of the same subscriber makes EventBus
        // throw; onDestroy unregisters with the same guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //获取接收到的意图数据
        initGetIntentData();
        //检测app更新版本
        checkAppVersion();
    }

    /**
     * In the normalization flavor only the official variant gets the shared background; other
     * normal variants get the training background. All other flavors always use the shared
     * background.
     */
    private void initBgUIByVersion() {
        if (FlavorBigVersionUtils.isNormalizationFlavor()) {
            if (NormalSmallVersionUtils.isCurrentNormalOfficialVersion()) {
                mIvBgForLogin.setImageResource(R.drawable.bg_splash_and_login_for_official_and_all_provinces);
            } else {
                mIvBgForLogin.setBackgroundResource(R.drawable.bg_splash_and_login_for_peixun);
            }
        } else {
            mIvBgForLogin.setImageResource(R.drawable.bg_splash_and_login_for_official_and_all_provinces);
        }
    }

    /**
     * Builds the version-check helper from the flavor's check URL, official download page and the
     * APK save directory, then starts a check on every call.
     */
    private void checkAppVersion() {
        if (mMyCheckNewVersionHelper == null) {
            String appCheckVersionJsonUrl = FlavorBigVersionUtils.getAppCheckVersionJsonUrl();
            String appOfficialDownloadWebUrl = FlavorBigVersionUtils.getAppOfficialDownloadWebUrl();
            mMyCheckNewVersionHelper = new MyCheckNewVersionHelper(this,
                    FieldCollectionConstant.SavePath.SD_APK_DIR,
                    appCheckVersionJsonUrl, appOfficialDownloadWebUrl);
        }
        mMyCheckNewVersionHelper.checkNewVersion();
    }

    /**
     * Runs before anything else in onCreate, so the login screen never starts with a current user
     * or pending OkGo requests. It also releases the OkGoHelper and ActionDaoManager instances
     * before initDataAndPop asks ActionDaoManager for a DAO.
     */
    private void initAllNetAndDBSetting() {
        FieldCollectionApplication.setCurrentUser(null);
        OkGo.getInstance().cancelAll();
        OkGoHelper.release();
        ActionDaoManager.release();
    }

    /**
     * The auto-open click is posted, so it runs after this method returns and after the label's
     * visibility has been set for the current flavor.
     */
    private void initGetIntentData() {
        Intent intent = getIntent();
        // getBooleanExtra defaults to false, so a normal launch without the extra never opens the
        // popup.
        if (intent.getBooleanExtra(INTENT_FLAG_SHOW_CHANGE_APP_POP, false)) {
            mTvChangeAppName.post(() -> mTvChangeAppName.performClick());
        }
        mTvChangeAppName.setVisibility(View.VISIBLE);
        if (FlavorBigVersionUtils.isNormalizationFlavor()) {
            mTvChangeAppName.setVisibility(View.VISIBLE);
        } else {
            mTvChangeAppName.setVisibility(View.GONE);
        }
    }

    /**
     * Radio group, test-version button and popup are created once in initChangeAppPop and reused
     * each time the change-app label is clicked.
     */
    private RadioGroup mRgChangeAppName;
    private RadioButton mRbAppNameTest;
    private CustomPopWindow mChangeAppNamePop;
    private void initChangeAppPop() {
        View inflate = View.inflate(this, R.layout.pop_change_app_name, null);
        //显示切换版本的弹框
        mChangeAppNamePop = new CustomPopWindow
                .PopupWindowBuilder(this).setView(inflate)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableOutsideTouchableDissmiss(true)
                .setAnimationStyle(R.style.styles_pop_scale_center_enter_and_out)
                .setOnDissmissListener(() -> BgUtils.setBackgroundAlpha(LoginActivity.this, 1f))
                .create();
        // The dim set when the popup opens is undone by the dismiss listener, which resets the
        // window alpha to 1 whichever way the popup closes.
        mRgChangeAppName = inflate.findViewById(R.id.rg_select_app_name);
        mRbAppNameTest = inflate.findViewById(R.id.rb_select_test_version);
        TextView tvShowChangeAppTip = inflate.findViewById(R.id.tv_show_change_app_tip);
        tvShowChangeAppTip.setText(Html.fromHtml(getString(R.string.important_tips2)));
        inflate.findViewById(R.id.tv_open_app_test_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //检测测试版本
                if (SpUtil.getBoolean(LoginActivity.this, "SP_FLAG_IS_SELECT_APP_TEST_OPEN", false)) {
                    // Hidden toggle: repeated taps on the title count up; taps 6 to 9 show how
                    // many remain, for example tap 7 shows 3 more, and tap 10 flips the setting
                    // and resets the count.
                    mClickTotalCount++;
                    if (mClickTotalCount >= 6 && mClickTotalCount < 10) {
                        //当前是普通版-测试版时，需要先切换为非测试版
                        if (FlavorBigVersionUtils.isNormalizationFlavor() && NormalSmallVersionUtils.isCurrentNormalTestVersion()) {
                            // Turning the test option off is refused while the app is already
                            // running as the test variant, and the count restarts from zero.
                            ToastUtils.showShort("请先更换为非测试环境再关闭选择测试版功能");
                            mClickTotalCount = 0;
                            return;
                        }
                        int needClickTotalCount = 10 - mClickTotalCount;
                        ToastUtils.showShort("再点击" + needClickTotalCount + "次关闭选择测试版");
                    } else if (mClickTotalCount >= 10) {
                        ToastUtils.showShort("关闭测试环境");
                        // Hiding the test radio button takes effect at once, and the saved flag
                        // keeps it hidden the next time the popup opens.
                        mRbAppNameTest.setVisibility(View.GONE);
                        mClickTotalCount = 0;
                        SpUtil.setBoolean(LoginActivity.this, "SP_FLAG_IS_SELECT_APP_TEST_OPEN", false);
                    }
                } else {
                    // Same countdown as above, but reaching 10 turns the test option on and shows
                    // the test radio button.
                    mClickTotalCount++;
                    if (mClickTotalCount >= 6 && mClickTotalCount < 10) {
                        int needClickTotalCount = 10 - mClickTotalCount;
                        ToastUtils.showShort("再点击" + needClickTotalCount + "次开启选择测试版");
                    } else if (mClickTotalCount >= 10) {
                        ToastUtils.showShort("开启测试环境");
                        mRbAppNameTest.setVisibility(View.VISIBLE);
                        mClickTotalCount = 0;
                        SpUtil.setBoolean(LoginActivity.this, "SP_FLAG_IS_SELECT_APP_TEST_OPEN", true);
                    }
                }
            }
        });
        inflate.findViewById(R.id.tv_change_app_name_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChangeAppNamePop.dissmiss();
            }
        });
        // Confirming maps the checked radio button to a variant name, stores it, and clears every
        // saved login value and permission flag. The app then relaunches, so nothing from the old
        // variant's session carries over.
        inflate.findViewById(R.id.tv_change_app_name_ok).setOnClickListener(view -> {
            String selectAppName = null;
            int checkedRadioButtonId = mRgChangeAppName.getCheckedRadioButtonId();
            switch (checkedRadioButtonId) {
                case R.id.rb_select_train_version:
                    selectAppName = "体育场地统计调查_培训版";
                    break;
                case R.id.rb_select_test_version:
                    selectAppName = "体育场地统计调查_测试版";
                    break;
                case R.id.rb_select_official_version:
                    selectAppName = "体育场地统计调查_正式版";
                    break;
            }
            mChangeAppNamePop.dissmiss();
            // If no radio button matches one of the three ids, selectAppName is still null at this
            // point and is passed on as null.
            NormalSmallVersionUtils.setCurrentNormalSmallVersion(selectAppName);
            //切换结束状态，弹框消失，同时清除登录状态的一些状态
            SpUtil.setBoolean(LoginActivity.this,
                    "SP_FLAG_USER_LOGGED_IN", false);
            SpUtil.setString(LoginActivity.this, "SP_FLAG_USER_ID", "");
            SpUtil.setString(LoginActivity.this, "SP_USER_TOKEN", "");
            UserBean.setUserHasCreatePermissionToSp(false);
            UserBean.setUserHasUpdatePermissionToSp(false);
            UserBean.setUserHasTrashPermissionToSp(false);
            UserBean.setUserHasRestorePermissionToSp(false);
            UserBean.setUserHasManualPassCanEditPermissionToSp_OnlyJiangsu(false);
            // Sets the flag that asks for the official-version tip to be shown again after the
            // relaunch.
            SpUtil.setBoolean(LoginActivity.this, "SP_FLAG_IS_SHOW_USE_OFFICIAL_TIP", true);
            finish();
            AppUtils.relaunchApp();
        });
    }

    /**
     * Element 0 is the powered-by text, 1 the login title and 2 the type tag, shown as "<tag> :
     * v<versionName>".
     */
    private void initAppInfo() {
        //app名称、版权归属者；类型(培训版、测试版)、版本号
        String[] appPowerByAndTitle = FlavorBigVersionUtils.getAppPowerByAndTitleAndTypeTagName();
        mTvAppPoweredBy.setText(appPowerByAndTitle[0]);
        mTvAppLoginTitle.setText(appPowerByAndTitle[1]);
        String typeTagName = appPowerByAndTitle[2];
        mTvTypeVersionName.setText(typeTagName + " : v" + AppUtils.getAppVersionName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it writes to the input fields and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRegisterSuccessMessage(EventBusMessageBean bean) {
        String flag = bean.getFlag();
        // A switch on a String throws NullPointerException if the message flag is null; flags not
        // listed here are ignored.
        switch (flag) {
            case "BUS_REGISTER_SUCCESS_MOBILE":
                //注册成功，设置参数
                String mobile = (String) bean.getObject();
                mNumber.setText(mobile);
                mPassword.setText(LOGIN_DEFAULT_PASSWORD);
                UserBeanDao userBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getUserBeanDao();
                // detachAll clears greenDAO's cached entities, so loadAll reads fresh rows
                // including any user saved since the screen opened; the list is then re-sorted
                // newest login first.
                userBeanDao.detachAll();
                mHistoryUserBeanList = userBeanDao.loadAll();
                Collections.sort(mHistoryUserBeanList, mUserBeanComparator);
                //没有历史账号时弹框及其适配器不会被创建
                if (mHistoryUserAccountAdapter != null) {
                    // The adapter is only created once initPop has run, which happens only when at
                    // least one stored account existed at startup.
                    mHistoryUserAccountAdapter.replaceData(mHistoryUserBeanList);
                }
                break;
            // Clears the password field so the user must type the new password before logging in
            // again.
            case "BUS_CHANGE_REGULAR_NEW_PASSWORD_SUCCESS":
                mPassword.setText(null);
                ToastUtils.showShort("密码修改成功，请重新登录");
                break;
        }
    }

    /**
     * Popup, backing list and adapter share one list reference: the adapter is built on
     * mHistoryUserBeanList, and onItemChildClick indexes the same list by adapter position.
     */
    private CustomPopWindow mPopHistoryAccounts;
    private List<UserBean> mHistoryUserBeanList = new ArrayList<>();
    private HistoryUserAccountAdapter mHistoryUserAccountAdapter;
    /**
     * Loads all stored users, sorts them newest login first and pre-fills the account and password
     * fields from the first one. The account popup is built only when the list is not empty;
     * otherwise the drop-down arrow stays hidden, so the popup can never be opened while it is
     * null.
     */
    private void initDataAndPop() {
        //获取数据
        UserBeanDao userBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getUserBeanDao();
        userBeanDao.detachAll();
        mHistoryUserBeanList = userBeanDao.loadAll();
        int size = mHistoryUserBeanList.size();
        if (size > 0) {
            //有则描绘登录信息
            Collections.sort(mHistoryUserBeanList, mUserBeanComparator);
            UserBean userBean = mHistoryUserBeanList.get(0);
            //设置电话号码、密码、历史登录信息
            mNumber.setText(userBean.getMobile());
            String srcPassword = userBean.getPassword();
            //将当前密码解码
            String password = MD5.decodeForLocal(srcPassword, PASSWORD_SAVE_LOCAL_KEY);
            mPassword.setText(password);
            initPop();
            mIvShowPopArrowTag.setVisibility(View.VISIBLE);
            mIvClearLoginAccountInput.setVisibility(View.VISIBLE);
        } else {
            //无则不动
            mIvShowPopArrowTag.setVisibility(View.GONE);
        }
    }

    /**
     * 根据loginTimeStamp(登录时间)进行排序，越是最近登录的在顶部显示
     */
    private Comparator<UserBean> mUserBeanComparator = (o1, o2) -> {
        // A null user, or a timestamp that is empty or not numeric, makes the pair compare equal.
        // Collections.sort is stable, so such entries keep their loaded order relative to each
        // other.
        if (o1 != null && o2 != null) {
            String loginTime1 = o1.getLoginTimeStamp();
            String loginTime2 = o2.getLoginTimeStamp();
            if (!TextUtils.isEmpty(loginTime1) && !TextUtils.isEmpty(loginTime2) && NumberFormatUtil.isNumeric(loginTime1) && NumberFormatUtil.isNumeric(loginTime2)) {
                Long s1 = Long.valueOf(loginTime1);
                Long s2 = Long.valueOf(loginTime2);
                // Arguments are reversed to sort in descending order: timestamps 2000 and 1000
                // give 1000.compareTo(2000) = -1, so the later login comes first.
                return s2.compareTo(s1);
            }
        }
        return 0;
    };

    /**
     * The clear button is shown when the trimmed account text is non-empty and hidden when it is
     * empty; the visibility checks keep it from being set to a state it is already in.
     */
    private void setListener() {
        mNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String string = editable.toString().trim();
                if (mIvClearLoginAccountInput.getVisibility() == View.GONE && !string.equals("")) {
                    mIvClearLoginAccountInput.setVisibility(View.VISIBLE);
                } else if (mIvClearLoginAccountInput.getVisibility() == View.VISIBLE && string.equals("")) {
                    mIvClearLoginAccountInput.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initPop() {
        // Posted so the account row has been laid out; read earlier, getWidth would return 0 and
        // the popup would be created with no width.
        mLlAccountParentLayout.post(() -> {
            int width = mLlAccountParentLayout.getWidth();
            View popInflate = View.inflate(LoginActivity.this, R.layout.pop_accout_list, null);
            mPopHistoryAccounts = new CustomPopWindow
                    .PopupWindowBuilder(LoginActivity.this)
                    .setView(popInflate)
                    .size(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .enableOutsideTouchableDissmiss(true)
                    .setOnDissmissListener(() -> {
                        // The dismiss listener resets the arrow icon and the open flag whether the
                        // popup closes by item click, outside touch or delete.
                        mIvShowPopArrowTag.setImageResource(R.drawable.ic_down);
                        mIsShowAccountPop = false;
                    })
                    .create();
            RecyclerView recyclerView = popInflate.findViewById(R.id.rv_account_list);
            // Item taps are routed to onItemChildClick, which this activity implements.
            mHistoryUserAccountAdapter = new HistoryUserAccountAdapter(R.layout.item_history_user_accout, mHistoryUserBeanList);
            mHistoryUserAccountAdapter.setOnItemChildClickListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(LoginActivity.this));
            recyclerView.setAdapter(mHistoryUserAccountAdapter);
        });
    }

    /**
     * 验证手机格式
     */
    public static boolean checkCellphone(String number) {
        // Matches 11 digits: a leading 1, a second digit from 3 to 9, and 8 more digits. For
        // example 13800000000 passes, while 12800000000 and any 10-digit input fail. matches()
        // must consume the whole string, so extra characters are also rejected.
        String regex = "((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
        return Pattern.compile(regex).matcher(number).matches();
    }

    /**
     * Prevents showing the account popup again while it is already open; cleared by the popup's
     * dismiss listener.
     */
    private boolean mIsShowAccountPop = false;
    @OnClick({R.id.bt_login, R.id.tv_register_new_account, R.id.iv_show_pop_arrow_tag, R.id.iv_clear_login_account_input, R.id.tv_change_app_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                // Both fields are trimmed, so input that is only whitespace counts as empty.
                String number = mNumber.getText().toString().trim();
                final String password = mPassword.getText().toString().trim();
                if (TextUtils.isEmpty(number) || TextUtils.isEmpty(password)) {
                    ToastUtils.showShort("用户名或者密码不能为空");
                    return;
                }
                if (!checkCellphone(number)) {
                    mNumber.requestFocus();
                    mNumber.setError("请输入正确格式的11位手机号");
                    return;
                }
                //请求登录前先判断是否有网络
                if (!NetUtil.isConnected(this)) {
                    ToastUtils.showShort("网络未连接，请稍后再试");
                    return;
                }
                //显示进度对话框
                showProgressDialog();
                //登录
                String rsaBase64EncryptPassword = MyPasswordEncryptUtils.getRsaBase64EncryptPassword(password);
                // Only the RSA-encrypted form is sent to the server; the plain password stays in
                // the final local variable and is re-encoded below for local storage.
                OkGoHelper.getInstance().loginByMobileForAppUser(number, rsaBase64EncryptPassword, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A result code of 1 means success; a null parse result or any other code
                        // goes to the failure branch.
                        ResultNode<UserBean> singleDataFromJson = ResultNodeUtils.getSingleDataFromJson(response.body(), UserBean.class);
                        if (singleDataFromJson != null && singleDataFromJson.getCode() == 1) {
                            UserBean userBean = singleDataFromJson.getData();
                            String kwgw = userBean.getKwgw();
                            // When kwgw is "0" the server is under maintenance: a dialog that
                            // cannot be cancelled is shown, and its only button ends the process.
                            if (kwgw != null && kwgw.equals("0")) {
                                runOnUiThread( () -> {
                                    AlertDialog alertDialog = new AlertDialog.Builder(LoginActivity.this)
                                            .setTitle("提示")
                                            .setMessage("云端系统维护中，app将暂停使用；请留意再开启时间，或联系管理员")
                                            .setNegativeButton("退出", (dialogInterface, i) -> System.exit(0))
                                            .create();
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    alertDialog.setCancelable(false);
                                    alertDialog.show();
                                });
                            } else {
                                // The current time in milliseconds becomes the login timestamp,
                                // which mUserBeanComparator uses to put this account first next
                                // time.
                                userBean.setLoginTimeStamp(String.valueOf(System.currentTimeMillis()));
                                //将密码加密后保存进数据库
                                String srcEncryptedPassword = MD5.encodeForLocal(password, PASSWORD_SAVE_LOCAL_KEY);
                                // The password from the server response is replaced with the
                                // locally encoded copy of what the user typed before the bean is
                                // saved in loginSuccess.
                                userBean.setPassword(srcEncryptedPassword);
                                loginSuccess(userBean);
                            }
                        } else {
                            String msg = null;
                            if (singleDataFromJson != null) {
                                msg = singleDataFromJson.getMsg();
                                int code = singleDataFromJson.getCode();
                                // Code 0 with one of these two messages (initial password must be
                                // changed, or password older than 60 days) forces a password
                                // change instead of showing a plain error toast.
                                if (code == 0 && ("初始密码需要修改之后才能登录".equals(msg) || "密码使用已超过60天，请修改密码".equals(msg))) {
                                    dismissProgressbar();
                                    //展示对话框，强制修改密码
                                    DialogUtils.createMustChangeAccountPasswordDialog(LoginActivity.this, new String[]{"取消", "修改密码"}, msg, new DialogUtils.OnOkOrCancelClickWithDialogListener() {
                                        @Override
                                        public void clickLeftCancelButton(NormalDialog dialog) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void clickRightOKButton(NormalDialog dialog) {
                                            dialog.dismiss();
                                            // The typed number is passed on so the change-password
                                            // screen knows which account to update.
                                            ChangePasswordNewByMobileActivity.openActivity(LoginActivity.this, number);
                                        }
                                    });
                                    // Returns early because the progress dialog has already been
                                    // dismissed and no failure toast should appear.
                                    return;
                                }
                            }
                            // Covers an unparseable body as well as server error codes; with a
                            // parsed result the server message is shown after the failure prefix.
                            ToastUtils.showShort(singleDataFromJson != null ? "登录失败——" + singleDataFromJson.getMsg() : "登录失败，请联系管理员");
                            dismissProgressbar();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Called for transport failures and timeouts; the dialog is dismissed here
                        // so the button can be used again.
                        super.onError(response);
                        ToastUtils.showShort(getString(R.string.server_no_response));
                        dismissProgressbar();
                    }
                });
                break;
            case R.id.tv_register_new_account:
                Intent intent = new Intent(LoginActivity.this, RegisterSearchDcdwDataActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_show_pop_arrow_tag:
                // The arrow is only visible when stored accounts exist, so mPopHistoryAccounts has
                // been created by the time this runs.
                if (!mIsShowAccountPop) {
                    mPopHistoryAccounts.showAsDropDown(mLlAccountParentLayout);
                    mIvShowPopArrowTag.setImageResource(R.drawable.ic_up);
                    mIsShowAccountPop = true;
                }
                break;
            // Clears both fields; the account TextWatcher then hides this clear button.
            case R.id.iv_clear_login_account_input:
                mNumber.setText("");
                mPassword.setText("");
                break;
            case R.id.tv_change_app_name:
                //增加选择app版本的提示
                int checkRadioId = R.id.rb_select_train_version;
                // Pre-selects the radio button for the running variant; training is the default,
                // which also covers flavors other than normalization.
                if (FlavorBigVersionUtils.isNormalizationFlavor()) {
                    if (NormalSmallVersionUtils.isCurrentNormalTestVersion()) {
                        checkRadioId = R.id.rb_select_test_version;
                    } else if (NormalSmallVersionUtils.isCurrentNormalOfficialVersion()) {
                        checkRadioId = R.id.rb_select_official_version;
                    }
                }
                mRgChangeAppName.check(checkRadioId);
                // The test option is visible only after it has been unlocked by the hidden ten-tap
                // toggle.
                boolean isOpenSelectAppTest = SpUtil.getBoolean(LoginActivity.this, "SP_FLAG_IS_SELECT_APP_TEST_OPEN", false);
                mRbAppNameTest.setVisibility(isOpenSelectAppTest ? View.VISIBLE : View.GONE);
                // Resets the tap counter so each opening of the popup needs a fresh run of taps.
                mClickTotalCount = 0;
                // The popup is centred over the root layout, and the window is dimmed to 0.4 alpha
                // until the dismiss listener restores it.
                mChangeAppNamePop.showAtLocation(mRlParentLayout, Gravity.CENTER, 0, 0);
                BgUtils.setBackgroundAlpha(LoginActivity.this,0.4f);
                break;
        }
    }

    /**
     * Returns without showing anything if the activity is finishing, since showing a dialog on a
     * finishing window can throw. One dialog is created and reused for later attempts.
     */
    private void showProgressDialog() {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage("正在登录中...");
            mProgressDialog.show();
        } else {
            mProgressDialog.show();
        }
    }

    /**
     * Safe to call when no dialog was ever created or it is already hidden.
     */
    private void dismissProgressbar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
    /**
     * Persists the session in a fixed order: current user, user id, user row, token header and
     * saved token, then permission flags, and finally the logged-in flag.
     */
    private void loginSuccess(UserBean userBean) {
        //保存当前登陆过后的用户（包含token）
        FieldCollectionApplication.setCurrentUser(userBean);
        //保存当前登陆过后的用户id
        SpUtil.setString(this, "SP_FLAG_USER_ID", userBean.getId());
        //保存登陆过后的用户列表,判断本地数据库是否存在当前用户，存在则更新数据，不存在则插入数据
        UserBeanDao userBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getUserBeanDao();
        // insertOrReplace updates an existing row with the same key or inserts a new one, so
        // logging in again with an account never creates a duplicate entry.
        userBeanDao.insertOrReplace(userBean);
        //登录请求方法回调后，需要给okgo添加相同的token
        String token = userBean.getToken();
        //给okGo设置请求头
        OkGoHelper.getInstance().setCommonTokenHeader(token);
        //保存token
        SpUtil.setString(this, "SP_USER_TOKEN", token);
        //设置用户权限
        String permission_create = userBean.getPermission_create();
        // Each permission is granted only when its field is exactly "1"; null, empty, "0" or any
        // other value store false.
        String permission_update = userBean.getPermission_update();
        String permission_trash = userBean.getPermission_trash();
        String permission_restore = userBean.getPermission_restore();
        String permission_rgtgbj = userBean.getPermission_rgtgbj();
        UserBean.setUserHasCreatePermissionToSp(!TextUtils.isEmpty(permission_create) && permission_create.equals("1"));
        UserBean.setUserHasUpdatePermissionToSp((!TextUtils.isEmpty(permission_update) && permission_update.equals("1")));
        UserBean.setUserHasTrashPermissionToSp((!TextUtils.isEmpty(permission_trash) && permission_trash.equals("1")));
        UserBean.setUserHasRestorePermissionToSp((!TextUtils.isEmpty(permission_restore) && permission_restore.equals("1")));
        //添加 "人工上报通过是否可以编辑" 权限：仅限江苏省
        UserBean.setUserHasManualPassCanEditPermissionToSp_OnlyJiangsu((!TextUtils.isEmpty(permission_rgtgbj) && permission_rgtgbj.equals("1")));

        //最后设置用户已登录状态
        SpUtil.setBoolean(this, "SP_FLAG_USER_LOGGED_IN", true);
        dismissProgressbar();
        ToastUtils.showShort("登录成功");
        // finish() removes the login screen, so Back from MainActivity does not return here.
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Tap counter for the hidden test-option toggle in the change-app popup.
     */
    private int mClickTotalCount;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within 2000 ms exits: a press at 5000 ms followed by one at 6500
            // ms exits, while a second press at 7500 ms only shows the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShort(R.string.press_again_to_exit_application);
                exitTime = System.currentTimeMillis();
            } else {
                // Exiting cancels all of the app's notifications, finishes the activity and ends
                // the process.
                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                nm.cancelAll();
                finish();
                System.exit(0);
            }
            // Returning false here means the back key never reaches the default handling, so this
            // screen is never closed by a single press.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes mHistoryUserBeanList directly, which relies on the adapter always
        // showing this same list in the same order.
        UserBean currentUserBean = mHistoryUserBeanList.get(position);
        switch (view.getId()) {
            // Choosing an account fills the number and decoded password and closes the popup;
            // nothing is sent until the login button is pressed.
            case R.id.ll_item_account_layout:
                mNumber.setText(currentUserBean.getMobile());
                String srcPassword = currentUserBean.getPassword();
                //将当前密码解码
                String password = MD5.decodeForLocal(srcPassword, PASSWORD_SAVE_LOCAL_KEY);
                mPassword.setText(password);
                mPopHistoryAccounts.dissmiss();
                break;
            case R.id.iv_delete_this_history_account:
                // The account is removed from the in-memory list, the adapter is refreshed and the
                // row is deleted from the database, so it stays gone after a restart.
                mHistoryUserBeanList.remove(currentUserBean);
                mHistoryUserAccountAdapter.replaceData(mHistoryUserBeanList);
                ActionDaoManager.getInstance(this).getDaoSession().getUserBeanDao().delete(currentUserBean);
                //在删除完成后，需要根据历史账号的集合是否为0判断
                //1.是否显示ivShowPopArrowTag的UI操作
                //2.判断是否消失mPopHistoryAccounts
                if (mHistoryUserBeanList.size() == 0) {
                    // When the last stored account is deleted, the arrow is hidden and the popup
                    // closed so an empty list can't be opened.
                    mIvShowPopArrowTag.setVisibility(View.GONE);
                    mPopHistoryAccounts.dissmiss();
                }
                break;
        }
    }

}
