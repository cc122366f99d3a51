/*
 * Binds each task record to a card showing its name and area code, with fallback text for empty
 * values, and registers a card click for the host.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.RWXXBean;

public class TaskListAdapter extends BaseQuickAdapter<RWXXBean, BaseViewHolder> {

    public TaskListAdapter(int layoutResId, List<RWXXBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RWXXBean item) {
        String tak_name = item.getRwmc();
        // A null or empty name shows "暂无任务名称", and an empty area code shows "未知" after its label.
        helper.setText(R.id.item_task_name, TextUtils.isEmpty(tak_name) ? "暂无任务名称" : tak_name);
        String tak_area_code = item.getRwqhdm();
        helper.setText(R.id.item_task_area_code, "区划代码 : " + (TextUtils.isEmpty(tak_area_code) ? "未知": tak_area_code));
        helper.addOnClickListener(R.id.item_task_cv_item);
    }
}
