/*
 * Shows pushed venue details, namely the name, the area code, and a usage-state badge. The badge's
 * text and background colour are chosen from the state code. Taps on the card container are
 * reported as child clicks.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.get.ParsePushCourtInfoBean;

public class PushCourtDetailInfoAdapter extends BaseQuickAdapter<ParsePushCourtInfoBean.PushCourtDetailInfoBean, BaseViewHolder> {
    public PushCourtDetailInfoAdapter(int layoutResId, List<ParsePushCourtInfoBean.PushCourtDetailInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParsePushCourtInfoBean.PushCourtDetailInfoBean item) {
        helper.setText(R.id.tv_push_court_name, item.getCdmc());
        helper.setText(R.id.tv_push_court_area_code, "区划代码：" + item.getArea_code());
        final String usage_state = item.getUsage_state();

        String useStateStr;
        int backgroundColor;
        // An empty state, code "2", and any unknown code all produce the same "未使用" label and
        // colour. Only "1" and "3" give a different badge.
        if (TextUtils.isEmpty(usage_state)) {
            useStateStr = "未使用";
            backgroundColor = mContext.getResources().getColor(R.color.bg_color_for_court_not_use);
        } else {
            // The switch runs on a String, so the codes are compared with equals. A code like " 3"
            // with a space falls to the default case.
            switch (usage_state) {
                case "1"://忽略
                    useStateStr = "忽略";
                    backgroundColor = mContext.getResources().getColor(R.color.bg_color_for_court_ignore);
                    break;
                case "2"://未使用
                    useStateStr = "未使用";
                    backgroundColor = mContext.getResources().getColor(R.color.bg_color_for_court_not_use);
                    break;
                case "3"://已使用
                    useStateStr = "已使用";
                    backgroundColor = mContext.getResources().getColor(R.color.bg_color_for_court_has_used);
                    break;
                default://未使用
                    useStateStr = "未使用";
                    backgroundColor = mContext.getResources().getColor(R.color.bg_color_for_court_not_use);
                    break;
            }
        }
        helper.setText(R.id.tv_push_court_use_state, useStateStr);
        helper.setBackgroundColor(R.id.tv_push_court_use_state, backgroundColor);
        helper.addOnClickListener(R.id.cv_item_show_court_info_parent_layout);
    }
}
