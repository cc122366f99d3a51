/*
 * Lets a user set a new password for the account identified by a mobile number passed in when the
 * screen opens. openActivity puts the number into the intent, and onCreate reads it and shows it.
 * The save button checks the two password fields before changePassword sends the request through
 * OkGoHelper. A progress dialog covers the request. On a reply with code 1 the typed password is
 * posted on EventBus and the screen closes; any other reply shows a toast. The dialog is created
 * once, reused, and released in onDestroy.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MultiClickUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MyPasswordEncryptUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 通过手机号修改新密码
 */
public class ChangePasswordNewByMobileActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_show_user_account_mobile)
    TextView mTvShowUserAccountMobile;
    @BindView(R.id.et_user_new_password)
    EditText mEtUserNewPassword;
    @BindView(R.id.et_user_make_sure_new_password)
    EditText mEtUserMakeSureNewPassword;

    private String mIntentUserAccountMobile;
    private ProgressDialog mProgressDialog;

    /**
     * Extra key shared by openActivity and initIntentData, so both read and write the same entry.
     */
    private static final String INTENT_USER_ACCOUNT_MOBILE = "INTENT_USER_ACCOUNT_MOBILE";

    public static void openActivity(Activity activity, String userAccountMobile) {
        Intent intent = new Intent(activity, ChangePasswordNewByMobileActivity.class);
        intent.putExtra(INTENT_USER_ACCOUNT_MOBILE, userAccountMobile);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_new_by_mobile);
        ButterKnife.bind(this);

        // Intent data is read before initView because initView displays the mobile number.
        initIntentData();
        initView();
    }

    /**
     * 接收的传入
     */
    private void initIntentData() {
        // If the extra is missing this is null, and the label built in initView then ends in the
        // text null.
        mIntentUserAccountMobile = getIntent().getStringExtra(INTENT_USER_ACCOUNT_MOBILE);
    }


    private void initView() {
        mToolbarTitle.setText("更改密码");
        mTvShowUserAccountMobile.setText("帐号：" + mIntentUserAccountMobile);
    }


    @OnClick({R.id.toolbar_back, R.id.btn_save_new_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_save_new_password:
                // Taps that isFastMultiClick reports as too quick return here before any check or
                // request runs.
                if (MultiClickUtils.isFastMultiClick()) {
                    return;
                }
                String userNewPassword = mEtUserNewPassword.getText().toString();
                String userMakeSureNewPassword = mEtUserMakeSureNewPassword.getText().toString();

                // Checks run in order and stop at the first failure: empty new password, then
                // empty confirmation, then mismatch. Example: "abc" and "abd" pass both emptiness
                // checks and fail the match, so the error appears on the confirmation field.
                // Values are not trimmed, so a password made only of spaces passes.
                if (userNewPassword.equals("")) {
                    mEtUserNewPassword.requestFocus();
                    mEtUserNewPassword.setError("新密码不能为空");
                    return;
                }

                if (userMakeSureNewPassword.equals("")) {
                    mEtUserMakeSureNewPassword.requestFocus();
                    mEtUserMakeSureNewPassword.setError("确认密码不能为空");
                    return;
                }

                if (!userNewPassword.equals(userMakeSureNewPassword)) {
                    mEtUserMakeSureNewPassword.requestFocus();
                    mEtUserMakeSureNewPassword.setError("两次密码输入不相同");
                    return;
                }

                // The typed text is passed as entered; it is transformed only inside
                // changePassword.
                changePassword(mIntentUserAccountMobile, userNewPassword);
                break;
        }
    }

    /**
     * 显示进度条
     */
    private void showProgressDialog() {
        // Showing a dialog for an activity that is already finishing can fail, so nothing is shown
        // then.
        if (this.isFinishing()) { // 调用isFinishing()来判断
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage("正在修改密码");
            mProgressDialog.show();
        } else {
            mProgressDialog.show();
        }
    }

    /**
     * 销毁进度条
     */
    private void dismissProgressbar() {
        // Does nothing when the dialog was never created or is already hidden, so both onFinish
        // and onDestroy can call it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the window still exists, and the field is cleared so the
        // dialog is not kept after destruction.
        dismissProgressbar();
        mProgressDialog = null;
        super.onDestroy();
    }

    /**
     * 修改密码
     */
    private void changePassword(String registWithUserAccountMobile, final String newSrcInputPassword) {
        showProgressDialog(); // 显示进度条
        // Only the value returned by getRsaBase64EncryptPassword is sent. The typed text stays in
        // newSrcInputPassword for the EventBus message.
        String newPassword = MyPasswordEncryptUtils.getRsaBase64EncryptPassword(newSrcInputPassword);
        OkGoHelper.getInstance().changeRegularAccountPassword(registWithUserAccountMobile, newPassword, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A null node and any code other than 1 are both handled as failure.
                ResultNode resultNode = ResultNodeUtils.getRawSringDataFromJson(response.body());
                if (resultNode != null && resultNode.getCode() == 1) {
                    // Subscribers get the typed new password as the message payload, not the
                    // encrypted value.
                    EventBus.getDefault().post(new EventBusMessageBean("BUS_CHANGE_REGULAR_NEW_PASSWORD_SUCCESS", newSrcInputPassword));
                    ChangePasswordNewByMobileActivity.this.finish();
                } else {
                    String errMsg = resultNode != null ? "密码修改失败——" + resultNode.getMsg() : "密码修改失败";
                    ToastUtils.showShort(errMsg);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgressbar(); // 关闭进度条
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Request errors show the generic server_no_response text without reading the
                // reply body.
                ToastUtils.showShort(ChangePasswordNewByMobileActivity.this.getString(R.string.server_no_response));
            }
        });
    }
}
