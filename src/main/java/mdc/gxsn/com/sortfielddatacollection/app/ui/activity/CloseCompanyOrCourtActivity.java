/*
 * Screen that closes either a Dcdw record or a Cd record on the server. Callers start it through
 * one of the two static starters, which put the id, the name, the mode flag and, for a Cd, the
 * parent Dcdw id into the Intent. onCreate reads them back into fields. The confirm button checks
 * that a reason was entered and that the network is up, then asks for confirmation. closeDcdwOrCd
 * then sends a one-id request with the current time and shows a progress dialog until the callback
 * answers. On success it posts EventBus refresh messages so other screens reload, then finishes.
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

import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DateUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MultiClickUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 注销（关闭）单位或场地，填写注销原因后连同注销时间提交到云端回收站接口（op 为 close）
 */
public class CloseCompanyOrCourtActivity extends BaseActivity {

    /**
     * Extra keys shared by the two starters and onCreate; the putExtra and getExtra calls must use
     * the same keys.
     */
    private static final String INTENT_IS_DCDW = "INTENT_IS_DCDW";
    private static final String INTENT_DATA_ID = "INTENT_DATA_ID";
    private static final String INTENT_DATA_NAME = "INTENT_DATA_NAME";
    private static final String INTENT_PARENT_DCDW_DATA_ID = "INTENT_PARENT_DCDW_DATA_ID";

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_close_data_name)
    TextView mTvCloseDataName;
    @BindView(R.id.et_close_reason)
    EditText mEtCloseReason;
    @BindView(R.id.btn_sure_to_close)
    Button mBtnSureToClose;

    /**
     * Chooses the mode for the title, the label, the confirm text, the request endpoint and the
     * refresh events sent after success.
     */
    private boolean mIsDcdw;
    private String mDataId;
    private String mDataName;
    /**
     * Set only by the Cd starter and used only in the Cd success branch; for a Dcdw it stays null.
     */
    private String mParentDcdwDataId;
    /**
     * Created on the first submission and reused for later ones.
     */
    private ProgressDialog mProgressDialog;

    /**
     * 注销单位
     */
    public static void startActivityToCloseDcdw(Activity activity, String dcdwDataId, String dcdwName) {
        Intent intent = new Intent(activity, CloseCompanyOrCourtActivity.class);
        intent.putExtra(INTENT_IS_DCDW, true);
        intent.putExtra(INTENT_DATA_ID, dcdwDataId);
        intent.putExtra(INTENT_DATA_NAME, dcdwName);
        activity.startActivity(intent);
    }

    /**
     * 注销场地
     */
    public static void startActivityToCloseCd(Activity activity, String cdDataId, String cdName, String parentDcdwDataId) {
        Intent intent = new Intent(activity, CloseCompanyOrCourtActivity.class);
        intent.putExtra(INTENT_IS_DCDW, false);
        intent.putExtra(INTENT_DATA_ID, cdDataId);
        intent.putExtra(INTENT_DATA_NAME, cdName);
        intent.putExtra(INTENT_PARENT_DCDW_DATA_ID, parentDcdwDataId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_company_or_court);
        ButterKnife.bind(this);

        // The fallback is true, so an Intent without the flag is treated as closing a Dcdw.
        mIsDcdw = getIntent().getBooleanExtra(INTENT_IS_DCDW, true);
        mDataId = getIntent().getStringExtra(INTENT_DATA_ID);
        mDataName = getIntent().getStringExtra(INTENT_DATA_NAME);
        mParentDcdwDataId = getIntent().getStringExtra(INTENT_PARENT_DCDW_DATA_ID);

        mToolbarTitle.setText(mIsDcdw ? "注销单位" : "注销场地");
        // A missing name shows only the label prefix instead of the text null.
        mTvCloseDataName.setText((mIsDcdw ? "单位名称：" : "场地名称：") + (mDataName == null ? "" : mDataName));
    }

    @OnClick({R.id.toolbar_back, R.id.btn_sure_to_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_sure_to_close:
                //防止重复点击
                if (MultiClickUtils.isFastMultiClick()) {
                    return;
                }
                // Trimmed, so a reason made only of spaces counts as empty and is rejected below.
                String closeReason = mEtCloseReason.getText().toString().trim();
                if (closeReason.equals("")) {
                    ToastUtils.showShort("注销原因不能为空");
                    return;
                }
                if (!NetUtil.isConnected(this)) {
                    ToastUtils.showShort("网络未开启，不能注销");
                    return;
                }
                // Nothing is sent until the right-hand OK button is pressed; cancel does nothing
                // and leaves the screen open.
                DialogUtils.createDialogForPortrait(this, (mIsDcdw ? "注销单位\n注销后该单位以及单位下的场地" : "注销场地\n注销后该场地")
                        + "都将不会在您的列表中显示，是否确认?", new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {
                        // The close time is taken when OK is pressed. It is the current epoch
                        // milliseconds as a string, formatted by DateUtil with the flag true.
                        closeDcdwOrCd(DateUtil.timeStamp2Date(String.valueOf(System.currentTimeMillis()), true), closeReason);
                    }

                    @Override
                    public void clickLeftCancelButton() {

                    }
                });
                break;
        }
    }

    private void closeDcdwOrCd(String closeTime, String closeReason) {
        showProgressDialog();
        // The trash endpoints take a list of ids, but this screen always sends exactly one.
        List<String> idList = new ArrayList<>();
        idList.add(mDataId);
        StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A null resultNode is handled below as a malformed response, with its own
                // message.
                ResultNode resultNode = ResultNodeUtils.getSingleDataFromJson(response.body(), ResultNode.class);
                dismissProgressbar();
                // Only code 1 counts as success. Any other code shows the server's msg and keeps
                // the screen open so the user can try again.
                if (resultNode != null && resultNode.getCode() == 1) {
                    ToastUtils.showShort("注销成功");
                    if (mIsDcdw) {
                        // A Dcdw refreshes only the server company list. A Cd refreshes the court
                        // list and also sends mParentDcdwDataId so its parent Dcdw can reload.
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_SERVER_COMPANY_LIST", null));
                    } else {
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_SERVER_COURT_LIST", null));
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_PARENT_DCDW_DATA_AFTER_CREATE_UPDATE_CD", mParentDcdwDataId));
                    }
                    finish();
                } else {
                    ToastUtils.showShort(resultNode != null ? "注销失败——" + resultNode.getMsg() : "注销失败——服务器返回json异常，请联系管理员");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissProgressbar();
                // response.code() is appended so the user sees the HTTP status; the screen stays
                // open for another attempt.
                ToastUtils.showShort("注销失败，网络状态异常(" + response.code() + ")，请稍后再试");
            }
        };
        // Both branches share the callback and the CHANGE_DCDW_CD_TRASH_OP_CLOSE op; only the
        // endpoint differs by mode.
        if (mIsDcdw) {
            OkGoHelper.getInstance().dcdwTrash(idList, OkGoHelper.CHANGE_DCDW_CD_TRASH_OP_CLOSE, closeTime, closeReason, callback);
        } else {
            OkGoHelper.getInstance().cdTrash(idList, OkGoHelper.CHANGE_DCDW_CD_TRASH_OP_CLOSE, closeTime, closeReason, callback);
        }
    }

    private void showProgressDialog() {
        // Skipped while the activity is finishing, so no dialog is attached to a window that is
        // going away.
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            // Touching outside does not close it, which keeps it up while the request is pending.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage("正在注销，请稍候");
        }
        mProgressDialog.show();
    }

    private void dismissProgressbar() {
        // Does nothing if the dialog was never created or is already hidden, since both callbacks
        // call this unconditionally.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
