/*
 * Edits the current user's rylx value, which this screen shows as the profession. The input starts
 * with the value from FieldCollectionApplication.getCurrentUser, and a clear icon follows whether
 * the trimmed text is empty. The save button sends a UserBean with only the id and the new value
 * as JSON through OkGoHelper. On a reply with code 1, the returned value is copied into the
 * in-memory user, saved to the local database and announced on EventBus, and the screen closes.
 * Other replies and errors show a toast and leave the screen open.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MultiClickUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 更改职业
 */
public class ChangeProfessionActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.iv_clear_profession_input)
    ImageView mIvClearProfessionInput;
    @BindView(R.id.act_change_profession_et)
    EditText mActChangeProfessionEt;

    /**
     * Set from the trimmed input on save and read by changeUserProfession, so it must be assigned
     * before that call.
     */
    private String mUserProfession;
    /**
     * One Gson instance is reused for every request body.
     */
    private Gson mGson = new Gson();
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_profession);
        ButterKnife.bind(this);

        initView();
        setListener();
    }


    private void initView() {
        mToolbarTitle.setText("更改职业");
        // This runs before setListener, so the initial text does not go through the watcher and
        // the clear icon keeps its layout visibility.
        mActChangeProfessionEt.setText(FieldCollectionApplication.getCurrentUser().getRylx());
    }

    private void setListener() {
        mActChangeProfessionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String data = s.toString().trim();
                // Visibility changes only when the emptiness of the trimmed text changes. Example:
                // typing a single space into an empty field trims to "", so a hidden icon stays
                // hidden.
                if (mIvClearProfessionInput.getVisibility() == View.GONE && !data.equals("")) {
                    mIvClearProfessionInput.setVisibility(View.VISIBLE);
                } else if (mIvClearProfessionInput.getVisibility() == View.VISIBLE && data.equals("")) {
                    mIvClearProfessionInput.setVisibility(View.GONE);
                }
            }
        });
    }

    private void changeUserProfession() {
        showProgressDialog(); // 显示进度条

        // Only id and rylx are set on this bean, so the JSON carries no other user data set here.
        UserBean userBean = new UserBean();
        userBean.setId(FieldCollectionApplication.getCurrentUser().getId());
        userBean.setRylx(mUserProfession);
        String jsonRequest = mGson.toJson(userBean);

        OkGoHelper.getInstance().createOrUpdateAppuserForApp(jsonRequest, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultNode resultNode = ResultNodeUtils.getSingleDataFromJson(response.body(), UserBean.class);
                if (resultNode != null && resultNode.getCode() == 1) {
                    // getSingleDataFromJson was given UserBean.class, so the data is cast to
                    // UserBean. Only its rylx is copied onto the existing current user, which
                    // keeps that user's other fields.
                    UserBean resultUserBean = (UserBean) resultNode.getData();
                    UserBean currentUser = FieldCollectionApplication.getCurrentUser();
                    currentUser.setRylx(resultUserBean.getRylx());
                    FieldCollectionApplication.setCurrentUser(currentUser);
                    // greenDAO's insertOrReplace overwrites the stored row with the same key, so
                    // the local copy matches memory.
                    ActionDaoManager.getInstance(ChangeProfessionActivity.this).getDaoSession().getUserBeanDao().insertOrReplace(currentUser);

                    // The event is posted after memory and the database are updated, so screens
                    // that refresh on it read the new value.
                    EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_USER_ALL_INFO_UI", null));

                    // No onFinish is overridden here, so each branch and onError must close the
                    // dialog themselves.
                    dismissProgressbar(); // 关闭进度条
                    ToastUtils.showShort("修改成功");
                    ChangeProfessionActivity.this.finish();
                } else {
                    String errMsg = resultNode != null ? "修改失败——" + resultNode.getMsg() : "修改失败";
                    ToastUtils.showShort(errMsg);
                    dismissProgressbar(); // 关闭进度条
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissProgressbar(); // 关闭进度条
                ToastUtils.showShort(ChangeProfessionActivity.this.getString(R.string.server_no_response));
            }
        });
    }

    /**
     * 显示进度条
     */
    private void showProgressDialog() {
        if (this.isFinishing()) { // 调用isFinishing()来判断
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage("正在保存");
            mProgressDialog.show();
        } else {
            mProgressDialog.show();
        }
    }

    /**
     * 销毁进度条
     */
    private void dismissProgressbar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @OnClick({R.id.toolbar_back, R.id.iv_clear_profession_input, R.id.btn_save_new_profession})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                this.finish();
                break;
            case R.id.iv_clear_profession_input:
                // Clearing the text fires the watcher, which hides the icon.
                mActChangeProfessionEt.setText("");
                break;
            case R.id.btn_save_new_profession:
                if (MultiClickUtils.isFastMultiClick()) {
                    return;
                }
                // The input is trimmed before the empty check, so input of only spaces is rejected
                // and edge spaces are never sent.
                mUserProfession = mActChangeProfessionEt.getText().toString().trim();
                if (mUserProfession.equals("")) {
                    ToastUtils.showShort("职业名称不能为空");
                } else {
                    changeUserProfession();
                }
                break;
        }
    }
}
