/*
 * Binds company records to rows with name, address, credit code and data source, substituting
 * placeholder text for missing fields. Each row's checkbox carries its bean in the view tag. The
 * adapter itself is the checked-change listener and forwards the bean and new state to the
 * registered selection listener. Taps on the restore button are reported as child clicks.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NumberFormatUtil;

/**
 * 单位数据适配器
 */
public class RecyclerCompanyListAdapter extends BaseQuickAdapter<DCDWBean, BaseViewHolder> implements CompoundButton.OnCheckedChangeListener {

    /**
     * Can be null, in which case checkbox changes are ignored.
     */
    private OnDcdwBeanItemSelectedListener mOnDcdwBeanItemSelectedListener;

    public void setOnDcdwBeanItemSelectedListener(OnDcdwBeanItemSelectedListener onDcdwBeanItemSelectedListener) {
        mOnDcdwBeanItemSelectedListener = onDcdwBeanItemSelectedListener;
    }

    public RecyclerCompanyListAdapter(int layoutResId, List<DCDWBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DCDWBean item) {
        //单位名称
        String dwxxmc = item.getDwxxmc_02();
        // A missing name is shown in red as a prompt. The else branch sets black again, so
        // recycled rows do not keep the red colour.
        if (dwxxmc == null || dwxxmc.equals("")) {
            //需要提醒录入单位名称
            helper.setTextColor(R.id.tv_recycler_company_name, mContext.getResources().getColor(R.color.color_main_red));
            helper.setText(R.id.tv_recycler_company_name, "未输入单位名");
        } else {
            helper.setTextColor(R.id.tv_recycler_company_name, mContext.getResources().getColor(R.color.color_black));
            helper.setText(R.id.tv_recycler_company_name, dwxxmc);
        }

        //地址
        String addressForCounty = item.getDwszdz_05_5();//获取县名
        String addressForCity = item.getDwszdz_05_6();//获取市县
        if (addressForCity == null) addressForCity = "";
        if (addressForCounty == null) addressForCounty = "";
        // The city is prefixed only when present. For example, city "A" with an empty county gives
        // "A-", and county "B" alone gives "B".
        if (!addressForCity.equals("")) {
            addressForCounty = addressForCity + "-" + addressForCounty;
        }
        if (!addressForCounty.equals("")) {
            helper.setText(R.id.tv_recycler_company_address, addressForCounty);
        } else {
            helper.setText(R.id.tv_recycler_company_address, "——未输入地址——");
        }
        //信用代码
        String dwxycode = item.getTyshxydm_01();
        // Both null and an empty string are shown as "暂无".
        if (dwxycode == null || dwxycode.equals("")) dwxycode = "暂无";
        helper.setText(R.id.tv_recycler_company_code, "信用代码 : " + dwxycode);

        String dataSourceCode = item.getSjly();
        if (TextUtils.isEmpty(dataSourceCode)) {
            helper.setText(R.id.item_recycler_company_data_from, mContext.getString(R.string.data_from_none));
        } else if (NumberFormatUtil.isNumeric(dataSourceCode) && Integer.parseInt(dataSourceCode) >= Integer.parseInt("2018")) {
            helper.setText(R.id.item_recycler_company_data_from, "[" + dataSourceCode + "年]");
        } else {
            switch (dataSourceCode) {
                case "1":
                    helper.setText(R.id.item_recycler_company_data_from, mContext.getString(R.string.data_from_import));
                    break;
                case "4":
                    helper.setText(R.id.item_recycler_company_data_from, mContext.getString(R.string.data_from_base_data));
                    break;
                case "2":
                    helper.setText(R.id.item_recycler_company_data_from, mContext.getString(R.string.data_from_app_add));
                    break;
                case "3":
                    helper.setText(R.id.item_recycler_company_data_from, mContext.getString(R.string.data_from_pc_add));
                    break;
                case "5":
                    helper.setText(R.id.item_recycler_company_data_from, mContext.getString(R.string.data_from_map_net_data_for_company));
                    break;
                case "6":
                    helper.setText(R.id.item_recycler_company_data_from, mContext.getString(R.string.data_from_jiangsu_high_quality_edit_false));
                    break;
                case "7":
                    helper.setText(R.id.item_recycler_company_data_from, mContext.getString(R.string.data_from_jiangsu_high_quality_edit_true));
                    break;
                default:
                    helper.setText(R.id.item_recycler_company_data_from, mContext.getString(R.string.data_from_none));
                    break;
            }
        }
        // Every bind starts unchecked, so selection is not kept in the view across rebinds.
        helper.setChecked(R.id.checkbox_select_recycler_company_data, false);//默认没被选中
        // The tag must hold this bind's bean, because onCheckedChanged reads it back to know which
        // company changed.
        helper.setTag(R.id.checkbox_select_recycler_company_data, item);//添加tag
        helper.setOnCheckedChangeListener(R.id.checkbox_select_recycler_company_data, this);//单选框添加点击事件

        helper.addOnClickListener(R.id.tv_restore_company_data);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The id is checked before the tag is cast, so only this checkbox's tag is read as a
        // DCDWBean.
        if (buttonView.getId() == R.id.checkbox_select_recycler_company_data) {
            final DCDWBean dcdwBean = (DCDWBean) buttonView.getTag();
            if (mOnDcdwBeanItemSelectedListener != null) {
                mOnDcdwBeanItemSelectedListener.onDcdwBeanItemSelected(dcdwBean, isChecked);
            }
        }
    }

    /**
     * Receives the bound company and the checkbox's new checked state on each change.
     */
    public interface OnDcdwBeanItemSelectedListener {
        void onDcdwBeanItemSelected(DCDWBean dcdwBean, boolean isSelected);
    }

}
