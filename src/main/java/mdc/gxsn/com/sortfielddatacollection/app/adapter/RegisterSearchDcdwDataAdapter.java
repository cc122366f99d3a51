/*
 * Binds each unit search result to a row showing its name, legal representative, credit code and
 * an address built from six address parts, and registers a click on the row layout for the host. A
 * single StringBuilder is reused for every bind and cleared at the start of each convert.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;

/**
 * 实时更新【单位注册搜索结果】Recycler的Adapter
 */
public class RegisterSearchDcdwDataAdapter extends BaseQuickAdapter<DCDWBean, BaseViewHolder> {

    /**
     * Shared by all rows. Its content is only meaningful during one convert call, because the next
     * bind clears it.
     */
    private StringBuilder mStringBuilder;

    public RegisterSearchDcdwDataAdapter(int layoutResId, List<DCDWBean> data) {
        super(layoutResId, data);
        this.mStringBuilder = new StringBuilder();
    }

    @Override
    protected void convert(BaseViewHolder helper, DCDWBean item) {
        // The first-letter label is hidden on every row of this list.
        helper.setGone(R.id.tv_unit_name_first_spell, false);

        //清空StringBuilder内容
        mStringBuilder.delete(0, mStringBuilder.length());

        String area1 = item.getDwszdz_05_1() != null ? item.getDwszdz_05_1() : "";
        String area2 = item.getDwszdz_05_2() != null ? item.getDwszdz_05_2() : "";
        String area3 = item.getDwszdz_05_3() != null ? item.getDwszdz_05_3() : "";
        String area4 = item.getDwszdz_05_4() != null ? item.getDwszdz_05_4() : "";
        String area5 = item.getDwszdz_05_5() != null ? item.getDwszdz_05_5() : "";
        String area6 = item.getDwszdz_05_6() != null ? item.getDwszdz_05_6() : "";

        // Address parts are joined from the sixth down to the first, skipping empty ones. Only the
        // first part is written without a trailing comma, so with part 6 "A", part 5 "B" and the
        // rest empty, the text is "A,B,".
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
        //法定代表人
        String fddbr = item.getFddbr_03();
        // A null or empty representative shows "无".
        if(fddbr != null && !fddbr.equals("")){
            helper.setText(R.id.tv_base_company_manager, "法人 : " + fddbr);
        }else{
            helper.setText(R.id.tv_base_company_manager, "法人 : 无");
        }

        helper.setText(R.id.tv_unit_name, item.getDwxxmc_02());
        helper.setText(R.id.tv_base_company_address, mStringBuilder.toString());
        //信用代码
        String creditCode = item.getTyshxydm_01();
        // A null or empty credit code falls back to "暂无".
        if(creditCode == null || creditCode.equals("")){
            creditCode = "暂无";
        }
        helper.setText(R.id.tv_base_company_code, "信用代码 : " + creditCode);
        String areaCode = item.getArea_code();
        String sfzrwh = item.getSfzrwh();
        helper.setImageResource(R.id.iv_icon, R.drawable.ic_can_import);
        helper.addOnClickListener(R.id.ll_base_company_data_layout);
    }
}
