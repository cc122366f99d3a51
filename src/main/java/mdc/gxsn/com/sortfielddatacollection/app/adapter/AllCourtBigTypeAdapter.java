/*
 * Lists court main categories and highlights the row whose id equals the selected id.
 * setSelectIdAndRefresh redraws all rows after a change.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.CDDLBBean;

/**
 * Description: 编辑查询条件的左侧 场地大类型
 */
public class AllCourtBigTypeAdapter extends BaseQuickAdapter<CDDLBBean, BaseViewHolder> {
    /**
     * Starts as "-100", so no row is highlighted until an id is set, unless an item's id is "-100"
     * itself.
     */
    private String mSelectID ="-100";

    public String getSelectID() {
        return mSelectID;
    }

    public void setSelectIdAndRefresh(String selectID) {
        this.mSelectID = selectID;
        notifyDataSetChanged();
    }

    public AllCourtBigTypeAdapter(int layoutResId, List<CDDLBBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CDDLBBean item) {
        helper.setText(R.id.tv_court_type_name,item.getCdlxmc());
        // Both branches set a colour, so a recycled row does not keep an earlier highlight. The
        // registered click reaches the host through the child click callback.
        if (mSelectID.equals(item.getId())){
            helper.setBackgroundColor(R.id.tv_court_type_name,mContext.getResources().getColor(R.color.white));
        }else {
            helper.setBackgroundColor(R.id.tv_court_type_name,mContext.getResources().getColor(R.color.bg_color));

        }
        helper.addOnClickListener(R.id.tv_court_type_name);
    }
}
