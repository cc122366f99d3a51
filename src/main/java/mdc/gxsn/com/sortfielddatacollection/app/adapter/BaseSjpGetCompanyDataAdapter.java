/*
 * Binds company rows, each showing a pinyin initial header per run of names, the legal
 * representative, the credit code and an address joined from six parts. The header rule is the
 * same as in the court code list. One StringBuilder owned by the adapter is reused for the address
 * and cleared at the start of each bind.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BaseDcdwBean;
import mdc.gxsn.com.sortfielddatacollection.app.utils.PinyinUtil;

public class BaseSjpGetCompanyDataAdapter extends BaseQuickAdapter<BaseDcdwBean, BaseViewHolder> {

    /**
     * Reused across binds to build the address. Its text is copied out with toString before the
     * next row clears it.
     */
    private StringBuilder mStringBuilder;

    public BaseSjpGetCompanyDataAdapter(int layoutResId, List<BaseDcdwBean> data) {
        super(layoutResId, data);
        mStringBuilder = new StringBuilder();
    }

    @Override
    public int addFooterView(View footer) {
        return super.addFooterView(footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseDcdwBean item) {

        List<BaseDcdwBean> dataList = getData();
        String name = item.getDwxxmc_02();//名称
        int length = name.length();

        String firstWord = String.valueOf(PinyinUtil.getFirstSpell(name).charAt(0)).toUpperCase();
        int indexOf = dataList.indexOf(item);
        // The upper-cased pinyin initial is shown on the first row and whenever it differs from
        // the previous row's initial. Otherwise the header is hidden and the divider is shown.
        if (indexOf != 0) {
            BaseDcdwBean temp = dataList.get(indexOf - 1);
            String tempName = temp.getDwxxmc_02();
            String temp_FirstWord = String.valueOf(PinyinUtil.getFirstSpell(tempName).charAt(0)).toUpperCase();
            if (temp_FirstWord.equals(firstWord)) {
                helper.setGone(R.id.tv_unit_name_first_spell, false);
                helper.setGone(R.id.view_line, true);
            } else {
                helper.setGone(R.id.tv_unit_name_first_spell, true);
                helper.setText(R.id.tv_unit_name_first_spell, firstWord);
                helper.setGone(R.id.view_line, false);
            }
        } else {
            helper.setGone(R.id.tv_unit_name_first_spell, true);
            helper.setText(R.id.tv_unit_name_first_spell, firstWord);
            helper.setGone(R.id.view_line, false);
        }

        // Cleared first because the builder still holds the previous row's address.
        mStringBuilder.delete(0, mStringBuilder.length());
        String dwszdz_05_1 = item.getDwszdz_05_1() != null ? item.getDwszdz_05_1() : ""; //地址
        String dwszdz_05_2 = item.getDwszdz_05_2() != null ? item.getDwszdz_05_2() : ""; //地址
        String dwszdz_05_3 = item.getDwszdz_05_3() != null ? item.getDwszdz_05_3() : ""; //地址
        String dwszdz_05_4 = item.getDwszdz_05_4() != null ? item.getDwszdz_05_4() : ""; //地址
        String dwszdz_05_5 = item.getDwszdz_05_5() != null ? item.getDwszdz_05_5() : ""; //地址
        String dwszdz_05_6 = item.getDwszdz_05_6() != null ? item.getDwszdz_05_6() : ""; //地址
        // Parts run from level 6 down to level 1, and each non-empty part is followed by a comma
        // except part 1. With parts 6 and 5 set to "P6" and "P5" and the rest empty, the result is
        // "P6,P5,".
        if (!dwszdz_05_6.equals("")) {
            mStringBuilder.append(dwszdz_05_6).append(",");
        }
        if (!dwszdz_05_5.equals("")) {
            mStringBuilder.append(dwszdz_05_5).append(",");
        }
        if (!dwszdz_05_4.equals("")) {
            mStringBuilder.append(dwszdz_05_4).append(",");
        }
        if (!dwszdz_05_3.equals("")) {
            mStringBuilder.append(dwszdz_05_3).append(",");
        }
        if (!dwszdz_05_2.equals("")) {
            mStringBuilder.append(dwszdz_05_2).append(",");
        }
        if (!dwszdz_05_1.equals("")) {
            mStringBuilder.append(dwszdz_05_1);
        }

        String fddbr_03 = item.getFddbr_03();
        // Null or empty values show a fixed placeholder instead of an empty label.
        helper.setText(R.id.tv_base_company_manager, fddbr_03 != null && !fddbr_03.equals("") ? "法人 : " + fddbr_03 : "法人 : 无");

        helper.setText(R.id.tv_unit_name, name);
        helper.setText(R.id.tv_base_company_address, mStringBuilder.toString());
        String tyshxydm_01 = item.getTyshxydm_01();
        helper.setText(R.id.tv_base_company_code, "信用代码 : " + (tyshxydm_01 != null && !tyshxydm_01.equals("") ? tyshxydm_01 : "暂无"));

        helper.addOnClickListener(R.id.ll_base_company_data_layout);
    }
}
