/*
 * Shows each task's area name twice: once with an area prefix and once inside a sports-venue push
 * title. Taps on the row container are reported as child clicks.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.RWXXBean;

public class PushAreaTaskAdapter extends BaseQuickAdapter<RWXXBean, BaseViewHolder> {
    public PushAreaTaskAdapter(int layoutResId, List<RWXXBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RWXXBean item) {
        String taskPushAreaName = item.getRwqhmc();
        // A null area name is concatenated as the text "null" rather than left blank.
        String taskPushAreaTypeName = taskPushAreaName + "体育场地推送";
        helper.setText(R.id.tv_item_push_area_name, "调查区:" + taskPushAreaName);
        helper.setText(R.id.tv_item_push_area_task_push_name, taskPushAreaTypeName);//推送体育场地表

        helper.addOnClickListener(R.id.ll_item_push_area_parent_layout);
    }
}
