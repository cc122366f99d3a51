/*
 * Holds direct references to the views of one company list row, found once by id so the adapter
 * can fill and tag them on each bind without searching again.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter.companyadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * The fields are public and written by the adapter on every bind; the holder itself keeps no row
 * data.
 */
public class CompanyListSwipeHolder extends RecyclerView.ViewHolder {
    public TextView mTvItemCompanyName;
    public TextView mTvItemCompanyAddress;
    public TextView mTvItemCompanyStatus;
    public TextView mTvItemCompanyHyState;
    public TextView mTvIsPreFillTag;
    public TextView mTvEditOrCheckCompanyInfo;
    public TextView mTvCompanyCdHasErrorTag;
    public TextView mTvItemCompanyDataFrom;
    public CardView mCardViewLayout;
    public ImageView mIvLocateCompany;
    public ImageView mIvShowMenu;

    /**
     * The card, edit label, locate icon and menu icon found here are the four views the adapter
     * tags and listens on.
     */
    public CompanyListSwipeHolder(View itemView) {
        super(itemView);
        mCardViewLayout = itemView.findViewById(R.id.item_company_cv_item);
        mIvLocateCompany = itemView.findViewById(R.id.iv_locate_company);
        mTvItemCompanyName = itemView.findViewById(R.id.item_company_name);
        mTvItemCompanyAddress = itemView.findViewById(R.id.item_company_address);
        mTvItemCompanyStatus = itemView.findViewById(R.id.item_company_status);
        mTvItemCompanyHyState = itemView.findViewById(R.id.item_company_hy_state);
        mTvIsPreFillTag = itemView.findViewById(R.id.tv_is_pre_fill_tag);
        mTvEditOrCheckCompanyInfo = itemView.findViewById(R.id.item_tv_edit_or_check_company_info);
        mTvCompanyCdHasErrorTag = itemView.findViewById(R.id.tv_company_cd_has_error);
        mTvItemCompanyDataFrom = itemView.findViewById(R.id.item_company_data_from);
        mIvShowMenu = itemView.findViewById(R.id.iv_show_menu);
    }
}
