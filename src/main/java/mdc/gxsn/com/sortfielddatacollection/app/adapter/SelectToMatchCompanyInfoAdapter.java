/*
 * Binds each candidate unit in the matching dialog to a row with its name, credit code and
 * comma-joined address. Clicks are registered on both the select icon and the whole row, so either
 * one can pick the unit. A single StringBuffer is reused and cleared on each bind.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;

/**
 * 选择单位后弹出的，展示了所有可供匹配的[单位信息]的Dialog,--选中某一项后关联单位信息
 */
public class SelectToMatchCompanyInfoAdapter extends BaseQuickAdapter<DCDWBean, BaseViewHolder> {

    private StringBuffer mStringBuilder;

    public SelectToMatchCompanyInfoAdapter(int layoutResId, List<DCDWBean> data) {
        super(layoutResId, data);
        this.mStringBuilder = new StringBuffer();
    }

    @Override
    protected void convert(BaseViewHolder helper, DCDWBean item) {
        helper.setText(R.id.tv_show_match_company_name, item.getDwxxmc_02());
        helper.setText(R.id.tv_show_match_company_unique_code, "信用代码：" + item.getTyshxydm_01());

        //清空StringBuffer内容
        mStringBuilder.delete(0, mStringBuilder.length());

        String area1 = item.getDwszdz_05_1() != null ? item.getDwszdz_05_1() : "";
        String area2 = item.getDwszdz_05_2() != null ? item.getDwszdz_05_2() : "";
        String area3 = item.getDwszdz_05_3() != null ? item.getDwszdz_05_3() : "";
        String area4 = item.getDwszdz_05_4() != null ? item.getDwszdz_05_4() : "";
        String area5 = item.getDwszdz_05_5() != null ? item.getDwszdz_05_5() : "";
        String area6 = item.getDwszdz_05_6() != null ? item.getDwszdz_05_6() : "";

        // Same order as the search list: the sixth part first down to the first, skipping empty
        // ones, with a comma after every part except the first. For example, parts 3 "X" and 1 "Y"
        // give "X,Y".
        if(!area6.equals("")){
            mStringBuilder.append(area6).append(",");
        }
        if(!area5.equals("")){
            mStringBuilder.append(area5).append(",");
        }
        if(!area4.equals("")){
            mStringBuilder.append(area4).append(",");
        }
        if(!area3.equals("")){
            mStringBuilder.append(area3).append(",");
        }
        if(!area2.equals("")){
            mStringBuilder.append(area2).append(",");
        }
        if(!area1.equals("")){
            mStringBuilder.append(area1);
        }

        helper.setText(R.id.tv_show_match_company_address_info, mStringBuilder.toString());
        // Both ids reach the base adapter's child click listener, and the host can tell them apart
        // by the clicked view's id.
        helper.addOnClickListener(R.id.iv_click_to_select_this_company_to_match, R.id.ll_show_match_company_parent_layout);
    }
}
