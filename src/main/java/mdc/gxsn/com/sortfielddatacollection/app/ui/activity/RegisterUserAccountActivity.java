/*
 * Collects a new site manager's phone number, name, occupation and company from a form, then
 * registers the account on the server for the survey unit passed in through the intent. onCreate
 * binds the views, reads the intent bean and attaches the gender listener, in that order. A tap on
 * register validates the input, checks connectivity and asks for confirmation before
 * registerNewUserBean runs. That method builds a UserBean, posts it as JSON, stores the returned
 * user locally, clears the cached new-company values, broadcasts the phone number over EventBus
 * and closes the screen. Both the hardware back key and the toolbar back button ask before
 * leaving.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MD5;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;

public class RegisterUserAccountActivity extends BaseActivity {


  @BindView(R.id.toolbar_title)
  TextView        mToolbarTitle;
  @BindView(R.id.et_user_account)
  EditText        mEtUserAccount;
  @BindView(R.id.et_user_real_name)
  EditText        mEtUserRealName;
  @BindView(R.id.tv_user_company_name)
  TextView        mTvUserCompanyName;
  @BindView(R.id.et_user_profession)
  EditText        mEtUserProfession;
  @BindView(R.id.et_user_belong_company_name)
  EditText        mEtUserBelongCompanyName;
  @BindView(R.id.rg_select_gender)
  RadioGroup      mRgSelectGender;
  /**
   * The survey unit from the intent. It supplies the unit id, the area code and the address parts
   * used in the request.
   */
  private DCDWBean        mDCDWBean;
  /**
   * Created on first use, then reused with a new message on each later call.
   */
  private ProgressDialog  mProgressDialog;
  public static final String INTENT_FLAG_BUNDLE_DCDW_BEAN = "INTENT_FLAG_BUNDLE_DCDW_BEAN";
  /**
   * Holds the label of the checked gender button. It starts at the male value, so an untouched
   * group still sends a gender.
   */
  private String mGender = "男";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register_user_account);
    // Binding must come first, because initView and initGetIntentData both write to bound fields.
    ButterKnife.bind(this);
    initView();
    initGetIntentData();
    setListener();
  }

  private void setListener() {
    mRgSelectGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unknown id leaves the previous gender unchanged.
        switch (checkedId) {
          case R.id.rb_male:
            mGender = "男";
            break;
          case R.id.rb_female:
            mGender = "女";
            break;
          default:
            break;
        }
      }
    });
  }

  private void initGetIntentData() {
    // Expects the bean under INTENT_FLAG_BUNDLE_DCDW_BEAN and shows its unit name. The register
    // check later requires that name to be non-empty.
    mDCDWBean = (DCDWBean) getIntent().getSerializableExtra(INTENT_FLAG_BUNDLE_DCDW_BEAN);
    mTvUserCompanyName.setText(mDCDWBean.getDwxxmc_02());
  }

  private void initView() {
    mToolbarTitle.setText("申请场地管理员");
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {//监控/拦截/屏蔽系统返回按钮点击事件
    // Only the back key is intercepted; every other key falls through to the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      DialogUtils.createDialogForPortrait(RegisterUserAccountActivity.this, "此时退出，将取消注册\n是否确认?",
          new DialogUtils.OnOkOrCancelClickListener() {
            @Override
            public void clickRightOKButton() {
              RegisterUserAccountActivity.this.finish();
            }

            @Override
            public void clickLeftCancelButton() {

            }
          });

      // Returning without calling super keeps the activity open, so only OK in the dialog finishes
      // it.
      return false;  //拦截,不再继续传递
    }
    return super.onKeyDown(keyCode, event);
  }

  private void registerNewUserBean(String mobile, String realName, String rylx, String szdw) {
    createOrShowProgressbar("注册用户中，请稍候");
    String data_id = mDCDWBean.getData_id();
    UserBean userBean = new UserBean();
    userBean.setRealname(realName);
    userBean.setMobile(mobile);
    userBean.setRylx(rylx);
    userBean.setSex(mGender);
    userBean.setSzdw(szdw);
    // The department id is the first six characters of the area code, so the code must have at
    // least six. For example, 123456789 becomes 123456.
    userBean.setDepartmentid(mDCDWBean.getArea_code().substring(0, 6));
    userBean.setCjrlx("2");
    userBean.setDwdm(data_id);
    userBean.setSfjy("1");
    String name = null;
    String dwszdz_05_1 = mDCDWBean.getDwszdz_05_1();
    String dwszdz_05_2 = mDCDWBean.getDwszdz_05_2();
    String dwszdz_05_3 = mDCDWBean.getDwszdz_05_3();
    // Picks the most specific non-empty address part: _05_3 first, then _05_2, then _05_1. For
    // example, if _05_3 is empty and _05_2 is X, the name is X. If all three are empty, name stays
    // null.
    if (dwszdz_05_3 != null && !dwszdz_05_3.equals("")) {
      name = dwszdz_05_3;
    } else if (dwszdz_05_2 != null && !dwszdz_05_2.equals("")) {
      name = dwszdz_05_2;
    } else if (dwszdz_05_1 != null && !dwszdz_05_1.equals("")) {
      name = dwszdz_05_1;
    }
    userBean.setName(name);

    String userBeanStr = new Gson().toJson(userBean);
    // The unit id is sent both as its own argument and inside the JSON as dwdm.
    OkGoHelper.getInstance().registerCourtManager(data_id, userBeanStr, new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        ResultNode resultNode = ResultNodeUtils.getSingleDataFromJson(response.body(), UserBean.class);
        // Only code 1 counts as success. Any other code, or a body that could not be parsed, goes
        // to the else branch.
        if (resultNode != null && resultNode.getCode() == 1) {//判断注册请求是否成功
          UserBean responseBean = (UserBean) resultNode.getData();

          if (responseBean == null) {//判断数据JSON转换是否成功
            ToastUtils.showShort("注册用户失败——服务器返回json异常，请联系管理员");
            return;
          }

          // Stamps the local record with the current time in milliseconds, stored as a string.
          responseBean.setLoginTimeStamp(String.valueOf(System.currentTimeMillis()));
          // The local copy gets a fixed default password passed through MD5.encodeForLocal with a
          // fixed key. insertOrReplace then overwrites any existing row with the same key.
          responseBean.setPassword(MD5.encodeForLocal("123456", "PASSWORD_SAVE_LOCAL_KEY"));

          //注册成功存入users表
          ActionDaoManager.getInstance(RegisterUserAccountActivity.this).getDaoSession().getUserBeanDao().insertOrReplace(responseBean);//替换用户数据库表
          ToastUtils.showShort("注册成功，请等候平台端审核帐号");

          //清空缓存
          SpUtil.setString(RegisterUserAccountActivity.this, "SP_FLAG_ADD_NEW_COMPANY_DATA_ID", "");
          // Resets the three cached new-company values to empty strings, so a later registration
          // does not reuse them.
          SpUtil.setString(RegisterUserAccountActivity.this, "SP_FLAG_ADD_NEW_COMPANY_NAME", "");
          SpUtil.setString(RegisterUserAccountActivity.this, "SP_FLAG_ADD_NEW_COMPANY_AREA_CODE_6", "");

          // The phone number is read again from the already validated field, and subscribers to
          // BUS_REGISTER_SUCCESS_MOBILE receive it.
          EventBus.getDefault().post(new EventBusMessageBean("BUS_REGISTER_SUCCESS_MOBILE", mEtUserAccount.getText().toString().trim()));
          finish();
        } else {
          // Includes the server's message when the response was parsed, and falls back to a
          // generic text when it was not. The progress dialog is then closed so the form can be
          // used again.
          ToastUtils.showShort(resultNode != null ? "注册场地管理员失败——" + resultNode.getMsg() : "注册场地管理员失败，请联系管理员");
          dismissProgressbar();
        }
      }

      @Override
      public void onError(Response<String> response) {
        // Covers transport and server errors: the user sees a message and the dialog closes,
        // leaving the form as it was.
        super.onError(response);
        ToastUtils.showShort("注册失败——服务器响应异常，请稍后再试");
        dismissProgressbar();
      }
    });
  }

  @OnClick({R.id.toolbar_back, R.id.bt_register})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.toolbar_back://返回
        DialogUtils.createDialogForPortrait(RegisterUserAccountActivity.this, "此时退出，将取消注册\n是否确认?",
            new DialogUtils.OnOkOrCancelClickListener() {
              @Override
              public void clickRightOKButton() {
                RegisterUserAccountActivity.this.finish();
              }

              @Override
              public void clickLeftCancelButton() {

              }
            });
        break;

      case R.id.bt_register://注册
        // The values are trimmed and made final so the confirmation callback can pass them on
        // unchanged.
        final String mobile = mEtUserAccount.getText().toString().trim();
        final String realName = mEtUserRealName.getText().toString().trim();
        final String rylx = mEtUserProfession.getText().toString().trim();
        final String szdw = mEtUserBelongCompanyName.getText().toString().trim();

        // The checks run in order and stop at the first failure, which sets an error on that field
        // and moves focus to it.
        if (mobile.equals("")) {
          mEtUserAccount.setError("手机号不能为空");
          mEtUserAccount.requestFocus();
          return;
        }

        if(!checkInputMobilePhone(mobile)){
          mEtUserAccount.setError("请输入正确格式的11位手机号");
          mEtUserAccount.requestFocus();
          return;
        }

        if (realName.equals("")) {
          mEtUserRealName.setError("姓名不能为空");
          mEtUserRealName.requestFocus();
          return;
        }

        if (rylx.equals("")) {
          mEtUserProfession.setError("职业不能为空");
          mEtUserProfession.requestFocus();
          return;
        }

        if (szdw.equals("")) {
          mEtUserBelongCompanyName.setError("所属单位名不能为空");
          mEtUserBelongCompanyName.requestFocus();
          return;
        }

        // Guards against a missing survey unit or a blank unit name before any network work.
        if (mDCDWBean == null || mTvUserCompanyName.getText().toString().trim().equals("")) {
          ToastUtils.showShort("暂未选择调查单位");
          return;
        }

        // Connectivity is checked before the confirmation dialog, so the user is not asked to
        // confirm a request that cannot be sent.
        if (!NetUtil.isConnected(this)) {
          ToastUtils.showShort("网络未连接，请稍后再试");
          return;
        }

        DialogUtils.createDialogForPortrait(this, "请确认您填写信息正确，是否确认开始注册?", new DialogUtils.OnOkOrCancelClickListener() {
          @Override
          public void clickRightOKButton() {
            // The request starts only after the user picks OK.
            registerNewUserBean(mobile, realName, rylx, szdw);
          }

          @Override
          public void clickLeftCancelButton() {

          }
        });
        break;

      default:
        break;
    }
  }

  private void createOrShowProgressbar(String tipMsg) {
    // Skips the dialog while the activity is finishing, since showing a window on a finishing
    // activity can fail.
    if (this.isFinishing()) {
      return;
    }
    if (mProgressDialog == null) {
      mProgressDialog = new ProgressDialog(this);
      // A touch outside the dialog does not dismiss it, so the user cannot leave the wait while a
      // request is pending.
      mProgressDialog.setCanceledOnTouchOutside(false);
      mProgressDialog.setMessage(tipMsg);
      mProgressDialog.show();
    } else {
      mProgressDialog.setMessage(tipMsg);
      mProgressDialog.show();
    }
  }


  private void dismissProgressbar() {
    // Safe to call when no dialog was ever created or it is already hidden.
    if (mProgressDialog != null && mProgressDialog.isShowing()) {
      mProgressDialog.dismiss();
    }
  }

  public boolean checkInputMobilePhone(String inputMobilePhone){//判断手机号格式是否符合
    // matches() needs the whole input to be 11 digits: a 1, then a digit from 3 to 9, then nine
    // more digits. For example, 13812345678 passes, while 12812345678 and any 10-digit input fail.
    Pattern p = Pattern.compile("((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
    Matcher m = p.matcher(inputMobilePhone);
    return m.matches();
  }
}
