/*
 * Screen for changing the current user's password. Save checks the three inputs in order and
 * compares the old password with the stored one after MD5.decodeForLocal. Only then does it send
 * the user id and the new password, encrypted by MyPasswordEncryptUtils, to the server. On code 1
 * with non-null data, the cached user gets the new password re-encoded with MD5.encodeForLocal, is
 * saved to the local database, and the screen closes; every other outcome shows a toast and stays.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MD5;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MultiClickUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MyPasswordEncryptUtils;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.et_user_old_password)
    EditText mEtUserOldPassword;
    @BindView(R.id.et_user_new_password)
    EditText mEtUserNewPassword;
    @BindView(R.id.et_user_make_sure_new_password)
    EditText mEtUserMakeSureNewPassword;

    /**
     * These inputs are not trimmed, unlike the name screen, so spaces are part of the password and
     * "  " passes the empty checks.
     */
    private String mOldPassword;
    private String mNewPassword;
    private String mMakeSureNewPassword;
    private ProgressDialog mProgressDialog;
    private Gson mGson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(ChangePasswordActivity.this);
        initView();
    }

    private void initView(){
        mToolbarTitle.setText("更改密码");
    }

    @OnClick({R.id.toolbar_back,R.id.btn_save_new_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_save_new_password:
                //防止重复点击
                if (MultiClickUtils.isFastMultiClick()) {
                    // Fast repeat taps are dropped before any input is read or checked.
                    return;
                }
                mOldPassword = mEtUserOldPassword.getText().toString();
                mNewPassword = mEtUserNewPassword.getText().toString();
                mMakeSureNewPassword = mEtUserMakeSureNewPassword.getText().toString();
                // Checks stop at the first failure and focus that field with an error: empty old,
                // empty new, empty confirmation, then a mismatch. For example, new "abc" with
                // confirmation "abd" marks the confirmation field.
                if (mOldPassword.equals("")) {
                    mEtUserOldPassword.requestFocus();
                    mEtUserOldPassword.setError("原始密码不能为空");
                    return;
                }
                if (mNewPassword.equals("")) {
                    mEtUserNewPassword.requestFocus();
                    mEtUserNewPassword.setError("新密码不能为空");
                    return;
                }
                if (mMakeSureNewPassword.equals("")) {
                    mEtUserMakeSureNewPassword.requestFocus();
                    mEtUserMakeSureNewPassword.setError("确认密码不能为空");
                    return;
                }
                if (!mNewPassword.equals(mMakeSureNewPassword)) {
                    mEtUserMakeSureNewPassword.requestFocus();
                    mEtUserMakeSureNewPassword.setError("两次密码输入不相同");
                    return;
                }
                //检查旧密码是否正确
                String decodePassword = MD5.decodeForLocal(
                        FieldCollectionApplication.getCurrentUser().getPassword(), "PASSWORD_SAVE_LOCAL_KEY");
                // The old password is checked only on the device against the cached user's stored
                // value; the request below never carries it.
                if(!decodePassword.equals(mOldPassword)){
                    mEtUserOldPassword.setError("初始密码输入错误，请重新输入");
                    mEtUserOldPassword.requestFocus();
                 }else {
                    changePassword(mNewPassword);
                }
                break;
        }
    }

    private void showProgressDialog() {
        if (isFinishing()) {
            return;
        }
        // The dialog is created once and reused; nothing is shown while the activity is finishing.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage("正在修改密码");
            mProgressDialog.show();
        } else {
            mProgressDialog.show();
        }
    }

    private void dismissProgressbar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void changePassword(String password){
        showProgressDialog();
        //加密更改新密码
        String newPwdEncry = MyPasswordEncryptUtils.getRsaBase64EncryptPassword(password);
        // The server gets the encrypted form, while the local copy below uses encodeForLocal, so
        // the stored values on each side differ.
        UserBean userBean = new UserBean();
        userBean.setId(FieldCollectionApplication.getCurrentUser().getId());
        userBean.setPassword(newPwdEncry);
        String json = mGson.toJson(userBean);
        OkGoHelper.getInstance().createOrUpdateAppuserForApp(json, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultNode<UserBean> servicecaseResultNode = ResultNodeUtils.getSingleDataFromJson(response.body(),UserBean.class);
                if(servicecaseResultNode != null && servicecaseResultNode.getCode() == 1){
                    UserBean userBean = servicecaseResultNode.getData();
                    // A code-1 response with no data also counts as a failure, and the local user
                    // stays unchanged.
                    if (userBean == null) {
                        ToastUtils.showShort("密码修改失败，请稍后再试");
                        dismissProgressbar();
                        return;
                    }
                    UserBean currentUser = FieldCollectionApplication.getCurrentUser();
                    // Encoded with the same key that the old-password check decodes with, so the
                    // next change compares against this new value.
                    currentUser.setPassword(MD5.encodeForLocal(password, "PASSWORD_SAVE_LOCAL_KEY"));
                    FieldCollectionApplication.setCurrentUser(currentUser);
                    //新的对象更新到本地数据库中
                    ActionDaoManager.getInstance(ChangePasswordActivity.this)
                            .getDaoSession().getUserBeanDao()
                            .insertOrReplace(currentUser);
                    dismissProgressbar();
                    ToastUtils.showShort("密码修改成功,您的新密码是:"+password);
                    finish();
                }else {
                    ToastUtils.showShort(servicecaseResultNode!= null?"密码修改失败——"+servicecaseResultNode.getMsg():"密码修改失败");
                    dismissProgressbar();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a transport failure the dialog is closed and a generic message is shown; the
                // local user stays unchanged.
                dismissProgressbar();
                ToastUtils.showShort(getString(R.string.server_no_response));
            }
        });
    }
}
