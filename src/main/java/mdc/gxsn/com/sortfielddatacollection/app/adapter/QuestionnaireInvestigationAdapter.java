/*
 * Shows a questionnaire's title, receive time and end time, plus a fill-in status label coloured
 * by that status. The adapter is created without data, so its list must be supplied later through
 * the base adapter.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.get.QuestionnaireInvestigationInfoBean;

public class QuestionnaireInvestigationAdapter extends BaseQuickAdapter<QuestionnaireInvestigationInfoBean, BaseViewHolder> {

    public QuestionnaireInvestigationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionnaireInvestigationInfoBean item) {
        helper.setText(R.id.tv_questionnaire_investigation_title, item.getTitle());
        helper.setText(R.id.tv_questionnaire_investigation_receive_time, "接收时间：" + item.getReceiveTime());
        helper.setText(R.id.tv_questionnaire_investigation_end_time, "截止时间：" + item.getEndTime());
        int textTint;
        String fillInStatus;
        String status = item.getStatus();
        // Any status ending in "1", such as "1" or "11", counts as filled and turns green. Empty,
        // null or other values show as pending in orange.
        if (!TextUtils.isEmpty(status) && status.endsWith("1")) {
            fillInStatus = "已填报";
            textTint = mContext.getResources().getColor(R.color.color_main_green);
        } else {
            fillInStatus = "待填报";
            textTint = mContext.getResources().getColor(R.color.color_orange);
        }
        helper.setText(R.id.tv_questionnaire_investigation_status, fillInStatus);
        helper.setTextColor(R.id.tv_questionnaire_investigation_status, textTint);
    }
}
