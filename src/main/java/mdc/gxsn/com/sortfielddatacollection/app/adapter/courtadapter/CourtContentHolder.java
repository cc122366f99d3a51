/*
 * Holds the views of one court content row, each looked up once by id in the constructor, so the
 * adapter can bind the name, type, audit status, verification state, data source, prefill tag and
 * delete-or-close icon without repeated lookups.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter.courtadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.labelview.LabelView;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * 场地布局
 */

public class CourtContentHolder extends RecyclerView.ViewHolder {

    public LinearLayout mLlCourtItemLayout;
    public TextView mTvCourtName;
    public TextView mTvCourtTypeName;
    public TextView mTvCourtStatus;
    public TextView mTvItemCourtHyState;
    public ImageView mIvDeleteOrCloseCourt;
    public TextView mTvCourtDataFrom;
    public LabelView mLvIsPreFillTag;

    /**
     * The row layout must contain every id below; findViewById returns null for a missing id, and
     * the adapter dereferences each of these fields when it binds.
     */
    public CourtContentHolder(View itemView) {
        super(itemView);
        mLlCourtItemLayout = itemView.findViewById(R.id.ll_item_court_layout);
        mTvCourtName = itemView.findViewById(R.id.item_court_name);
        mTvCourtTypeName = itemView.findViewById(R.id.item_court_type);
        mTvCourtStatus = itemView.findViewById(R.id.item_court_status);
        mTvItemCourtHyState = itemView.findViewById(R.id.item_court_hy_state);
        mIvDeleteOrCloseCourt = itemView.findViewById(R.id.iv_delete_or_close_court);
        mLvIsPreFillTag = itemView.findViewById(R.id.lv_is_pre_fill_tag);
        mTvCourtDataFrom = itemView.findViewById(R.id.item_court_data_from);
    }

}
