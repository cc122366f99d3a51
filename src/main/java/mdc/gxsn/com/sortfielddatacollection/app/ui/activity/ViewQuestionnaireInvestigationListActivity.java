/*
 * Fetches the questionnaire list from the server once, when the screen opens, and shows it in a
 * RecyclerView. getQuestionnaireInvestigationList shows a progress dialog and calls OkGoHelper.
 * Both callbacks dismiss the dialog before updating the list, the no-data image and a toast. A
 * response is accepted only when it parses, its code is 1 and it carries data.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.QuestionnaireInvestigationAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.get.QuestionnaireInvestigationInfoBean;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;

/**
 * 问卷调查列表
 */
public class ViewQuestionnaireInvestigationListActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rv_questionnaire_investigation_list)
    RecyclerView mRvQuestionnaireInvestigationList;
    @BindView(R.id.iv_no_data_img)
    ImageView mIvNoDataImg;

    private QuestionnaireInvestigationAdapter mQuestionnaireInvestigationAdapter;
    private ProgressDialog mProgressDialog;

    /**
     * Entry point for other screens; no extras are needed.
     */
    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, ViewQuestionnaireInvestigationListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_questionnaire_investigation_list);
        ButterKnife.bind(this);
        mToolbarTitle.setText("问卷调查");

        mQuestionnaireInvestigationAdapter = new QuestionnaireInvestigationAdapter(R.layout.item_questionnaire_investigation);
        mRvQuestionnaireInvestigationList.setLayoutManager(new LinearLayoutManager(this));
        mRvQuestionnaireInvestigationList.setAdapter(mQuestionnaireInvestigationAdapter);

        getQuestionnaireInvestigationList();
    }

    private void getQuestionnaireInvestigationList() {
        showProgressDialog();
        OkGoHelper.getInstance().getQuestionnaireInvestigationList(this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissProgressbar();
                // The body is parsed into QuestionnaireInvestigationInfoBean items; a null node
                // means the body could not be parsed.
                ResultNode resultNode = ResultNodeUtils.getListDataFromJson(response.body(), QuestionnaireInvestigationInfoBean.class);
                List<QuestionnaireInvestigationInfoBean> list = new ArrayList<>();
                if (resultNode != null && resultNode.getCode() == 1 && resultNode.getData() != null) {
                    // The unchecked cast relies on getListDataFromJson putting a list of the
                    // requested bean type into data.
                    list = (List<QuestionnaireInvestigationInfoBean>) resultNode.getData();
                    // A successful but empty list only adds a toast; the no-data image is set
                    // further down from the same list.
                    if (list.size() == 0) {
                        ToastUtils.showShort("暂无问卷调查");
                    }
                } else {
                    // The toast shows the server's msg when the node parsed, and a fixed text
                    // otherwise.
                    ToastUtils.showShort(resultNode != null ? "获取问卷调查失败——" + resultNode.getMsg() : "获取问卷调查失败，请联系管理员");
                }
                // The adapter is always replaced, so any failed response leaves the list empty and
                // shows the no-data image.
                mQuestionnaireInvestigationAdapter.replaceData(list);
                mIvNoDataImg.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissProgressbar();
                // A network error leaves the adapter as it was and only shows the no-data image
                // and a toast.
                mIvNoDataImg.setVisibility(View.VISIBLE);
                ToastUtils.showShort(getString(R.string.server_no_response));
            }
        });
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        finish();
    }

    private void showProgressDialog() {
        // No dialog is shown for an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        // The dialog is created once and reused; tapping outside it does not close it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage("问卷调查列表加载中，请稍候");
        }
        mProgressDialog.show();
    }

    private void dismissProgressbar() {
        // Does nothing when no dialog exists yet or it is already hidden, so both callbacks can
        // call it unconditionally.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
