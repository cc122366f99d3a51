/*
 * Lets the user enter a reason and appeal one rejected company or site, identified by the id and
 * name in the launching intent. The confirm click must pass a repeat-click check, a non-empty
 * reason and a network check before the request is sent behind a progress dialog. A reply with
 * code 1 posts an EventBus message carrying the id and closes the screen; otherwise the server
 * message or HTTP status is shown.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 对被驳回的单位或场地填写申诉理由并提交申诉
 */
public class AppealForRejectedCompanyOrCourtActivity extends BaseActivity {

    /**
     * Extra keys written by startActivityWithCompanyOrCourtInfo and read back in onCreate; both
     * sides use these same constants.
     */
    private static final String INTENT_IS_DCDW = "INTENT_IS_DCDW";
    private static final String INTENT_DATA_ID = "INTENT_DATA_ID";
    private static final String INTENT_DATA_NAME = "INTENT_DATA_NAME";

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_appeal_data_name)
    TextView mTvAppealDataName;
    @BindView(R.id.et_appeal_reason)
    EditText mEtAppealReason;
    @BindView(R.id.btn_sure_to_appeal)
    Button mBtnSureToAppeal;

    /**
     * Filled from the intent in onCreate and reused in the request and in the success event.
     */
    private boolean mIsDcdw;
    private String mDataId;
    private ProgressDialog mProgressDialog;

    /**
     * @param isDcdw true 申诉单位，false 申诉场地
     * @param dataId 数据id
     * @param name   单位或场地名称
     */
    public static void startActivityWithCompanyOrCourtInfo(Activity activity, boolean isDcdw, String dataId, String name) {
        Intent intent = new Intent(activity, AppealForRejectedCompanyOrCourtActivity.class);
        intent.putExtra(INTENT_IS_DCDW, isDcdw);
        intent.putExtra(INTENT_DATA_ID, dataId);
        intent.putExtra(INTENT_DATA_NAME, name);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal_for_rejected_company_or_court);
        ButterKnife.bind(this);

        // A missing flag defaults to true, so the screen then acts as a company appeal; a missing
        // id stays null and is passed to the request as it is.
        mIsDcdw = getIntent().getBooleanExtra(INTENT_IS_DCDW, true);
        mDataId = getIntent().getStringExtra(INTENT_DATA_ID);
        String name = getIntent().getStringExtra(INTENT_DATA_NAME);

        mToolbarTitle.setText(mIsDcdw ? "单位申诉" : "场地申诉");
        // A null name shows just the label, e.g. '场地名称：' with nothing after it.
        mTvAppealDataName.setText((mIsDcdw ? "单位名称：" : "场地名称：") + (name == null ? "" : name));
    }

    @OnClick({R.id.toolbar_back, R.id.btn_sure_to_appeal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_sure_to_appeal:
                //防止重复点击
                if (MultiClickUtils.isFastMultiClick()) {
                    return;
                }
                String reason = mEtAppealReason.getText().toString().trim();
                // Whitespace-only input counts as empty because the text is trimmed first.
                if (reason.equals("")) {
                    ToastUtils.showShort("申诉理由不能为空");
                    return;
                }
                if (!NetUtil.isConnected(this)) {
                    ToastUtils.showShort("网络未连接，申诉失败");
                    return;
                }
                appeal(reason);
                break;
        }
    }

    private void appeal(String reason) {
        // The dialog opens before the call and is closed in both onSuccess and onError, so each
        // callback path must dismiss it.
        showProgressDialog();
        OkGoHelper.getInstance().appealForCompanyOrCourt(mIsDcdw, mDataId, reason, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultNode resultNode = ResultNodeUtils.getSingleDataFromJson(response.body(), ResultNode.class);
                dismissProgressbar();
                // Success needs a parsed reply with code 1; any other code shows '申诉失败——' followed
                // by the server's msg.
                if (resultNode != null && resultNode.getCode() == 1) {
                    ToastUtils.showShort("申诉成功");
                    //通知采集页面关闭并刷新列表
                    EventBus.getDefault().post(new EventBusMessageBean(mIsDcdw ?
                            "BUS_APPEAL_FOR_COMPANY_SUCCESS_AND_FINISH_AND_REFRESH_COMPANY_LIST" :
                            "BUS_APPEAL_FOR_COURT_SUCCESS_AND_FINISH_AND_REFRESH_COURT_LIST", mDataId));
                    finish();
                } else {
                    // A null parse result gets a fixed message asking the user to contact the
                    // administrator.
                    ToastUtils.showShort(resultNode != null ? "申诉失败——" + resultNode.getMsg() : "申诉失败，请联系管理员");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissProgressbar();
                // The HTTP status from the response is shown in brackets to help tell failures
                // apart.
                ToastUtils.showShort("申诉失败，网络状态异常(" + response.code() + ")，请稍后再试");
            }
        });
    }

    private void showProgressDialog() {
        // No dialog once the activity is finishing; otherwise one dialog is created on first use,
        // cannot be closed by touching outside it, and is reused for later submissions.
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage("正在提交申诉，请稍候");
        }
        mProgressDialog.show();
    }

    private void dismissProgressbar() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
