/*
 * Shows confirmation rows before a court upload. Each row copies the bean's title, value and tips
 * into three text views of a fixed layout.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.UploadCourtConfirmInfoBean;

/**
 * 上传场地时再次确认的
 * 数据展示条的Adapter
 */
public class UploadCourtConfirmInfoAdapter extends BaseQuickAdapter<UploadCourtConfirmInfoBean, BaseViewHolder> {

    public UploadCourtConfirmInfoAdapter() {
        // The layout is fixed here, and no data list is passed at construction.
        super(R.layout.item_upload_court_confirm_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadCourtConfirmInfoBean item) {
        helper.setText(R.id.tv_show_confirm_info_title, item.getTitle());
        helper.setText(R.id.tv_show_confirm_info_value, item.getValue());
        helper.setText(R.id.tv_show_confirm_info_tips, item.getTips());
    }
}
