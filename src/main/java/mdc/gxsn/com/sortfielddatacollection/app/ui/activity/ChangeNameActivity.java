/*
 * Screen for editing the current user's real name. The field is prefilled from the in-memory
 * current user, and a clear icon follows whether the trimmed text is empty. Save sends only the
 * user id and the new name to the server. On a response with code 1, the returned name is copied
 * into the current user, stored in memory and in the local database, a refresh event is posted on
 * EventBus and the screen closes. Any other outcome shows a toast and leaves the screen open.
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

public class ChangeNameActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.act_change_name_et_name)
    EditText mActChangeNameEtName;
    @BindView(R.id.iv_clear_name_input)
    ImageView mIvClearNameInput;
    private ProgressDialog mProgressDialog;
    private Gson mGson = new Gson();
    /**
     * Written in onViewClicked just before changeRealName reads it, and never empty when sent.
     */
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    private void initView(){
        mToolbarTitle.setText("更改名称");
        mActChangeNameEtName.setText(FieldCollectionApplication.getCurrentUser().getRealname());
    }

    private void setListener() {
        mActChangeNameEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                // Visibility flips only on a change between empty and non-empty trimmed text: "  "
                // counts as empty and hides the icon, while "a" shows it. initView's setText runs
                // before this watcher is added, so the prefilled name does not trigger it.
                if (mIvClearNameInput.getVisibility() == View.GONE && !str.equals("")) {
                    mIvClearNameInput.setVisibility(View.VISIBLE);
                } else if (mIvClearNameInput.getVisibility() == View.VISIBLE && str.equals("")) {
                    mIvClearNameInput.setVisibility(View.GONE);
                }
            }
        });
    }

    private void changeRealName(){
        showProgressDialog();
        // A fresh bean carries only id and realname; all other fields are left unset in the JSON
        // sent.
        UserBean userBean = new UserBean();
        userBean.setId(FieldCollectionApplication.getCurrentUser().getId());
        userBean.setRealname(userName);
        String json = mGson.toJson(userBean);
        OkGoHelper.getInstance().createOrUpdateAppuserForApp(json, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultNode<UserBean> servicecaseResultNode = ResultNodeUtils.getSingleDataFromJson(response.body(),UserBean.class);
                // Success needs a parsed node with code 1. A null node and any other code both
                // reach the failure toast, which adds the server's msg only when the node exists.
                if(servicecaseResultNode != null && servicecaseResultNode.getCode() == 1){
                    UserBean userBean = servicecaseResultNode.getData();
                    UserBean currentUser = FieldCollectionApplication.getCurrentUser();
                    // Only the name is taken from the response; the rest of the cached user is
                    // kept, and that same object is saved so the database row matches memory.
                    currentUser.setRealname(userBean.getRealname());
                    FieldCollectionApplication.setCurrentUser(currentUser);
                    //新的对象更新到本地数据库中
                    ActionDaoManager.getInstance(ChangeNameActivity.this)
                            .getDaoSession().getUserBeanDao()
                            .insertOrReplace(currentUser);
                    // Screens subscribed to this message string can rebuild the user info they
                    // show.
                    EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_USER_ALL_INFO_UI", null));
                    // The dialog is dismissed before finish, so it is not left on the closing
                    // window.
                    dismissProgressbar();
                    ToastUtils.showShort("修改成功");
                    finish();
                }else {
                    ToastUtils.showShort(servicecaseResultNode!= null?"修改失败——"+servicecaseResultNode.getMsg():"修改失败");
                    dismissProgressbar();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network or HTTP failure only closes the dialog and shows a generic message;
                // the user can retry.
                dismissProgressbar();
                ToastUtils.showShort(getString(R.string.server_no_response));
            }
        });
    }

    private void showProgressDialog() {
        // A dialog cannot be shown for a finishing activity, so nothing is shown then.
        if (isFinishing()) {
            return;
        }
        // The dialog is created once and reused, so later saves show the same instance again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage("正在保存");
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

    @OnClick({R.id.btn_save_new_realname, R.id.toolbar_back,R.id.iv_clear_name_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.iv_clear_name_input:
                mActChangeNameEtName.setText("");
                break;
            case R.id.btn_save_new_realname:
                //防止重复点击
                if (MultiClickUtils.isFastMultiClick()) {
                    // Fast repeat taps are dropped before the input is read, so a double tap sends
                    // one update.
                    return;
                }
                userName = mActChangeNameEtName.getText().toString().trim();
                if(userName.equals("")){
                    ToastUtils.showShort("名称不能为空");
                }else {
                    changeRealName();
                }
                break;
        }
    }
}
