/*
 * Lists previously used accounts by mobile number and lets the host react to taps on a row or on
 * its delete icon.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;

public class HistoryUserAccountAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {

    public HistoryUserAccountAdapter(int layoutResId, List<UserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        helper.setText(R.id.tv_item_account, item.getMobile());
        // Both views report through the adapter's child click callback, so the host tells select
        // from delete by view id.
        helper.addOnClickListener(R.id.ll_item_account_layout);
        helper.addOnClickListener(R.id.iv_delete_this_history_account);
    }
}
