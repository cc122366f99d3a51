/*
 * Holds the single title view of a section header row, found once by id; the adapter sets its text
 * and type icon and hides it for empty sections.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter.courtadapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * section的标题布局
 */

public class CourtTitleHolder extends RecyclerView.ViewHolder {

    public TextView mTvCourtTypeTitle;

    public CourtTitleHolder(View itemView) {
        super(itemView);
        mTvCourtTypeTitle = itemView.findViewById(R.id.tv_court_type_title);
    }
}
