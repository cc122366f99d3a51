/*
 * Binds a possibly null list of DCDWBean records to swipeable company cards in a RecyclerView and
 * sends taps on each card to an OnDcdwItemClickListener. getItemViewType sorts each record into
 * one of five action categories, using its review status, data id, data state, data source and the
 * user's trash permission. onBindViewHolder reuses that category to decide whether the menu button
 * shows. It also stores the category and the bean as tags on four clickable views, and onClick
 * reads those tags back so one shared listener knows which record and category was tapped.
 * Permissions are read once in the constructor, and replaceDataAndRefresh swaps the list and
 * redraws every row.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter.companyadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lfq.pulltorefresh.library.sideslip.SwipeMenuAdapter;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.BaseActivity;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NumberFormatUtil;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;

/**
 * The five constants are the category codes returned by getItemViewType and passed on to
 * onShowCompanyMenu; every category inflates the same item layout.
 */
public class CompanyListSwipeAdapter extends SwipeMenuAdapter<CompanyListSwipeHolder> implements View.OnClickListener {

    /**
     * 不可以删除或关闭的
     */
    public static final int DATA_CAN_NOT_DELETE_OR_CLOSE = 5;
    /**
     * 本地删除的
     */
    public static final int DATA_LOCAL_DELETE = 1;
    /**
     * 服务器关闭的
     */
    public static final int DATA_SERVER_CLOSE = 4;
    /**
     * 服务器删除到回收站的
     */
    public static final int DATA_SERVER_DELETE_TO_TRASH = 2;
    /**
     * 服务器彻底删除的并且要填充数据的
     */
    public static final int DATA_SERVER_DELETE_COMPLETE_FOR_FILL_DATA = 3;

    private Context mContext;
    /**
     * May be null or empty; getItemViewType, onBindViewHolder and getItemCount each check this
     * before indexing.
     */
    private List<DCDWBean> mDCDWBeanList;

    /**
     * Optional; while it is null, onClick ignores every tap.
     */
    private OnDcdwItemClickListener mOnDcdwItemClickListener;

    /**
     * Permission flags read once at construction; the create and update flags choose the edit or
     * view button label, and the trash flag gates the deletable categories in getItemViewType.
     */
    private boolean mIsUserCanCreate;
    private boolean mIsUserCanUpdateData;
    private boolean mIsUserCanDeleteOrClose;

    @Override
    public int getItemViewType(int position) {

        // Fallback for a null or empty list; onBindViewHolder returns before calling this in that
        // case.
        if (mDCDWBeanList == null || mDCDWBeanList.size() <= 0) {
            return DATA_SERVER_DELETE_TO_TRASH;
        }
        DCDWBean dcdwBean = mDCDWBeanList.get(position);
        // A record with review status "0" and a non-numeric data id counts as local-only. It is
        // checked before the permission flag, so such drafts are classed as locally deletable even
        // for users without trash permission.
        String shzt = dcdwBean.getShzt();

        //本地删除
        if (shzt != null && shzt.equals("0") && !NumberFormatUtil.isNumeric(dcdwBean.getData_id())) {
            return DATA_LOCAL_DELETE;
        }

        // In pre-fill mode, records with data state "5" get their own category ahead of the
        // permission check.
        String sjzt = dcdwBean.getSjzt();
        //服务器彻底删除的并且要填充数据的
        if (BaseActivity.isCurrentSupport预填报Mode() && "5".equals(sjzt)) {
            return DATA_SERVER_DELETE_COMPLETE_FOR_FILL_DATA;
        }

        // Without trash permission, every record not caught above is neither deletable nor
        // closable.
        if (!mIsUserCanDeleteOrClose) {
            return DATA_CAN_NOT_DELETE_OR_CLOSE;
        }

        String sjly = dcdwBean.getSjly();
        // An empty source gets the close category; past this check sjly is non-empty, so the
        // switch below never sees null.
        if (TextUtils.isEmpty(sjly)) {
            return DATA_SERVER_CLOSE;
        }

        if (NumberFormatUtil.isNumeric(sjly)) {
            // A numeric source at or above 2018 is a year, e.g. "2019" returns DATA_SERVER_CLOSE;
            // smaller numbers fall through to the code table.
            if (Integer.parseInt(sjly) >= Integer.parseInt("2018")) {
                return DATA_SERVER_CLOSE;
            }
        }

        //数据来源编码
        int dataCameFrom = -1;
        // Source codes are remapped before the checks below: "1", "4", "5" and "7" become 3, 4, 5
        // and 6 and give DATA_SERVER_CLOSE, and "6" becomes 7 and gives
        // DATA_CAN_NOT_DELETE_OR_CLOSE. "2" and "3" become 1 and 2, and unlisted codes stay -1;
        // all of these reach DATA_SERVER_DELETE_TO_TRASH.
        switch (sjly) {
            case "1":
                dataCameFrom = 3;
                break;
            case "2":
                dataCameFrom = 1;
                break;
            case "3":
                dataCameFrom = 2;
                break;
            case "4":
                dataCameFrom = 4;
                break;
            case "5":
                dataCameFrom = 5;
                break;
            case "6":
                dataCameFrom = 7;
                break;
            case "7":
                dataCameFrom = 6;
                break;
        }

        //不可删除资源类型单位
        if (dataCameFrom == 3
                || dataCameFrom == 4
                || dataCameFrom == 5
                || dataCameFrom == 6) {
            return DATA_SERVER_CLOSE;
        }
        if (dataCameFrom == 7) {
            return DATA_CAN_NOT_DELETE_OR_CLOSE;
        }

        return DATA_SERVER_DELETE_TO_TRASH;
    }

    /**
     * Returns the live list reference held by the adapter, the same one it binds from.
     */
    public List<DCDWBean> getDCDWBeanList() {
        return mDCDWBeanList;
    }

    public void setOnDcdwItemClickListener(OnDcdwItemClickListener onDcdwItemClickListener) {
        mOnDcdwItemClickListener = onDcdwItemClickListener;
    }

    /**
     * The list is stored by reference; the three permission flags are read from UserBean once here
     * and are not refreshed by replaceDataAndRefresh.
     */
    public CompanyListSwipeAdapter(Context context, List<DCDWBean> dcdwBeanList) {
        mContext = context;
        mDCDWBeanList = dcdwBeanList;

        mIsUserCanCreate = UserBean.isUserHasCreatePermission();
        mIsUserCanUpdateData = UserBean.isUserHasUpdatePermission();
        mIsUserCanDeleteOrClose = UserBean.isUserHasTrashPermission();
    }

    /**
     * Replaces the whole list, which may be null, and asks for a full redraw, so each row's
     * category and tags are recomputed on the next bind.
     */
    public void replaceDataAndRefresh(List<DCDWBean> dcdwBeanList) {
        mDCDWBeanList = dcdwBeanList;
        notifyDataSetChanged();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Every view type inflates the same item_company layout without a parent; the category
        // changes only what is shown and what the callbacks receive.
        return View.inflate(mContext, R.layout.item_company, null);
    }

    @Override
    public CompanyListSwipeHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new CompanyListSwipeHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(CompanyListSwipeHolder holder, int position) {
        if (mDCDWBeanList == null || mDCDWBeanList.size() <= 0) {
            return;
        }

        // The category is computed once per bind and reused for the menu button's visibility and
        // for the view tags.
        int viewType = getItemViewType(position);
        DCDWBean dcdwBean = mDCDWBeanList.get(position);

        String companyName = dcdwBean.getDwxxmc_02();
        // A missing or empty name shows a red placeholder; the color is set in both branches so a
        // recycled holder does not keep the previous row's color.
        if (companyName != null && !companyName.equals("")) {
            holder.mTvItemCompanyName.setTextColor(mContext.getResources().getColor(R.color.color_black));
            holder.mTvItemCompanyName.setText(companyName);
        } else {
            holder.mTvItemCompanyName.setTextColor(mContext.getResources().getColor(R.color.color_main_red));
            holder.mTvItemCompanyName.setText("未输入单位名");
        }

        String companyAddress = dcdwBean.getDwszdz_05_5();
        String provinceCityConcat = dcdwBean.getDwszdz_05_6();
        // Nulls become empty strings so the join below works; a non-empty province-city part is
        // prefixed with "-", e.g. prefix "A" and address "B" give "A-B", and prefix "A" with no
        // address gives "A-".
        provinceCityConcat = (provinceCityConcat == null) ? "" : provinceCityConcat;
        companyAddress = companyAddress == null ? "" : companyAddress;
        if (!provinceCityConcat.equals("")) {
            companyAddress = provinceCityConcat + "-" + companyAddress;
        }

        // The placeholder is shown only when both parts are empty.
        if (!companyAddress.equals("")) {
            holder.mTvItemCompanyAddress.setText(companyAddress);
        } else {
            holder.mTvItemCompanyAddress.setText("——未输入地址——");
        }

        String cdcw = dcdwBean.getCdcw();
        // Only cdcw value "3" shows the error tag.
        if (cdcw != null && cdcw.equals("3")) {
            holder.mTvCompanyCdHasErrorTag.setVisibility(View.VISIBLE);
        } else {
            holder.mTvCompanyCdHasErrorTag.setVisibility(View.GONE);
        }

        //设置viewType（用于区分item的类型）
        holder.mCardViewLayout.setTag(R.id.tag_view_type, viewType);
        holder.mIvLocateCompany.setTag(R.id.tag_view_type, viewType);
        holder.mTvEditOrCheckCompanyInfo.setTag(R.id.tag_view_type, viewType);
        holder.mIvShowMenu.setTag(R.id.tag_view_type, viewType);

        //设置Bean（用于操作item时获取bean所需要的各种id）
        holder.mCardViewLayout.setTag(R.id.tag_object_bean, dcdwBean);
        holder.mIvLocateCompany.setTag(R.id.tag_object_bean, dcdwBean);
        holder.mTvEditOrCheckCompanyInfo.setTag(R.id.tag_object_bean, dcdwBean);
        holder.mIvShowMenu.setTag(R.id.tag_object_bean, dcdwBean);

        // All four views share this adapter as their listener; onClick tells them apart by view id
        // and reads back the tags set above.
        holder.mCardViewLayout.setOnClickListener(this);
        holder.mIvLocateCompany.setOnClickListener(this);
        holder.mTvEditOrCheckCompanyInfo.setOnClickListener(this);
        holder.mIvShowMenu.setOnClickListener(this);

        // Collectors of type "2" never see the menu button; for other users it is hidden only for
        // the non-deletable category.
        String cjrlx = FieldCollectionApplication.getCurrentUser().getCjrlx();
        if (cjrlx != null && cjrlx.equals("2")) {
            holder.mIvShowMenu.setVisibility(View.GONE);
        } else {
            if (viewType == DATA_CAN_NOT_DELETE_OR_CLOSE) {
                holder.mIvShowMenu.setVisibility(View.GONE);
            } else {
                holder.mIvShowMenu.setVisibility(View.VISIBLE);
            }
        }

        // Gray is reset first because sources "6" and "7" switch the label to the pass color, and
        // the holder may be recycled.
        holder.mTvItemCompanyDataFrom.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
        String sjly = dcdwBean.getSjly();
        // Source code "6" below hides the menu a second time, matching its
        // DATA_CAN_NOT_DELETE_OR_CLOSE type.
        if (TextUtils.isEmpty(sjly)) {
            holder.mTvItemCompanyDataFrom.setText(mContext.getString(R.string.data_from_none));
        } else if (NumberFormatUtil.isNumeric(sjly) && Integer.parseInt(sjly) >= Integer.parseInt("2018")) {
            String showForUserText = "[" + sjly + "年]";
            holder.mTvItemCompanyDataFrom.setText(showForUserText);
        } else {
            switch (sjly) {
                case "1":
                    holder.mTvItemCompanyDataFrom.setText(mContext.getString(R.string.data_from_import));
                    break;
                case "2":
                    holder.mTvItemCompanyDataFrom.setText(mContext.getString(R.string.data_from_app_add));
                    break;
                case "3":
                    holder.mTvItemCompanyDataFrom.setText(mContext.getString(R.string.data_from_pc_add));
                    break;
                case "4":
                    holder.mTvItemCompanyDataFrom.setText(mContext.getString(R.string.data_from_base_data));
                    break;
                case "5":
                    holder.mTvItemCompanyDataFrom.setText(mContext.getString(R.string.data_from_map_net_data_for_company));
                    break;
                case "6":
                    holder.mIvShowMenu.setVisibility(View.GONE);
                    holder.mTvItemCompanyDataFrom.setText(mContext.getString(R.string.data_from_jiangsu_high_quality_edit_false));
                    holder.mTvItemCompanyDataFrom.setTextColor(mContext.getResources().getColor(R.color.data_check_status_final_passed));
                    break;
                case "7":
                    holder.mTvItemCompanyDataFrom.setText(mContext.getString(R.string.data_from_jiangsu_high_quality_edit_true));
                    holder.mTvItemCompanyDataFrom.setTextColor(mContext.getResources().getColor(R.color.data_check_status_final_passed));
                    break;
                default:
                    holder.mTvItemCompanyDataFrom.setText(mContext.getString(R.string.data_from_none));
                    break;
            }
        }


        String shzt = dcdwBean.getShzt();
        // Each review status sets both text and color, so a recycled holder keeps nothing from a
        // previous row. Status "0" with a non-null, non-numeric data id reads as a local-only
        // draft; any other data id reads as a draft waiting to be submitted.
        if (shzt != null) {
            switch (shzt) {
                case "0":
                    if (dcdwBean.getData_id() != null && !NumberFormatUtil.isNumeric(dcdwBean.getData_id())) {
                        holder.mTvItemCompanyStatus.setText("(暂存本地,可提交或删除)");
                    } else {
                        holder.mTvItemCompanyStatus.setText("(暂存本地,待提交)");
                    }
                    holder.mTvItemCompanyStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_save_local_not_commit));
                    break;
                case "1":
                    holder.mTvItemCompanyStatus.setText("(未审核)");
                    holder.mTvItemCompanyStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_status_first_not_check));
                    break;
                case "2":
                    holder.mTvItemCompanyStatus.setText("(核查后上报)");
                    holder.mTvItemCompanyStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_status_check_and_commit));
                    break;
                case "3":
                    holder.mTvItemCompanyStatus.setText("(警告)");
                    holder.mTvItemCompanyStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_status_warning_info));
                    break;
                case "4":
                    holder.mTvItemCompanyStatus.setText("(错误)");
                    holder.mTvItemCompanyStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_status_error_info));
                    break;
                case "5":
                    holder.mTvItemCompanyStatus.setText("(系统通过)");
                    holder.mTvItemCompanyStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_status_sys_passed));
                    break;
                case "6":
                    holder.mTvItemCompanyStatus.setText("(驳回)");
                    holder.mTvItemCompanyStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_status_rejection));
                    break;
                case "7":
                    holder.mTvItemCompanyStatus.setText("(平台完善)");
                    holder.mTvItemCompanyStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_status_change_by_pc));
                    break;
                case "8":
                    holder.mTvItemCompanyStatus.setText("(人工通过)");
                    holder.mTvItemCompanyStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_status_final_passed));
                    break;
                case "9":
                    holder.mTvItemCompanyStatus.setText("(申诉)");
                    holder.mTvItemCompanyStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_status_has_appealed));
                    break;
                default:
                    holder.mTvItemCompanyStatus.setText("(未审核)");
                    holder.mTvItemCompanyStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_status_first_not_check));
                    break;
            }
        } else {
            holder.mTvItemCompanyStatus.setText("(未审核)");
            holder.mTvItemCompanyStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_status_first_not_check));
            // A null status returns here, before the pre-fill tag, the button label and the
            // verification badge are set.
            return;
        }

        //是否是预填报
        String sjzt = dcdwBean.getSjzt();
        // The tag is hidden first and shown only in pre-fill mode, where data state "5" reads as a
        // blue pre-fill tag and everything else as a green formal tag.
        holder.mTvIsPreFillTag.setVisibility(View.GONE);
        if (BaseActivity.isCurrentSupport预填报Mode()) {
            holder.mTvIsPreFillTag.setVisibility(View.VISIBLE);
            int preFillTagTextColor;
            String preFillTagTextInfo;
            if (!TextUtils.isEmpty(sjzt) && sjzt.equals("5")) {
                preFillTagTextColor = mContext.getResources().getColor(R.color.text_color_blue);
                preFillTagTextInfo = "预填";
            } else {
                preFillTagTextColor = mContext.getResources().getColor(R.color.color_main_green);
                preFillTagTextInfo = "正式";
            }
            holder.mTvIsPreFillTag.setText(preFillTagTextInfo);
            holder.mTvIsPreFillTag.setBackgroundColor(preFillTagTextColor);
        }

        boolean isUserHasManualPassCanEditPermissionForJiangSu = UserBean.isUserHasManualPassCanEditPermission_OnlyJiangsu();

        @SuppressWarnings("ConstantConditions")
        boolean isJiangsuVersion = FlavorBigVersionUtils.isJiangSuFlavor();

        String viewDataButtonText = "查看";
        // shzt is non-null here because the null case returned above. In the Jiangsu flavor a
        // manually passed record ("8") stays view-only unless the user holds the Jiangsu-only edit
        // permission. Otherwise the label becomes edit when the user may update or create, except
        // for a create-only user on a record with a numeric data id, or for source "6".
        if (isJiangsuVersion && shzt.equals("8") && !isUserHasManualPassCanEditPermissionForJiangSu) {
            //江苏人工通过状态，按钮名称展示“查看”
            viewDataButtonText = "查看";
        } else {
            if ((mIsUserCanUpdateData || mIsUserCanCreate)
                    && !(!mIsUserCanUpdateData && mIsUserCanCreate && NumberFormatUtil.isNumeric(dcdwBean.getData_id()))
                    && !(!TextUtils.isEmpty(sjly) && sjly.equals("6"))) {
                viewDataButtonText = "编辑";
            }
        }

        // Pre-fill records (data state "5") in pre-fill mode always get the edit label, overriding
        // the choice above.
        if (BaseActivity.isCurrentSupport预填报Mode() && !TextUtils.isEmpty(sjzt) && sjzt.equals("5")) {
            viewDataButtonText = "编辑";
        }

        holder.mTvEditOrCheckCompanyInfo.setText(viewDataButtonText);

        //核验状态
        String hyState = dcdwBean.getHy_state();
        int hyTextColor = mContext.getResources().getColor(R.color.text_color_hy_state_not_check);
        int hyBackgroundRes = R.drawable.bg_res_color_hy_state_not_check;
        String hyTextInfo = "未核验";
        // Only hy_state "1" counts as verified; an empty or any other value keeps the unverified
        // text, color and background.
        if (!TextUtils.isEmpty(hyState)) {
            switch (hyState) {
                case "1":
                    hyTextColor = mContext.getResources().getColor(R.color.text_color_hy_state_has_checked);
                    hyBackgroundRes = R.drawable.bg_res_color_hy_state_has_checked;
                    hyTextInfo = "已核验";
                    break;
            }
        }
        holder.mTvItemCompanyHyState.setText(hyTextInfo);
        holder.mTvItemCompanyHyState.setTextColor(hyTextColor);
        holder.mTvItemCompanyHyState.setBackgroundResource(hyBackgroundRes);
        holder.mTvItemCompanyHyState.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView asks for no positions to bind.
        if (mDCDWBeanList == null || mDCDWBeanList.size() <= 0) {
            return 0;
        }
        return mDCDWBeanList.size();
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps are dropped before any tag is read.
        if (mOnDcdwItemClickListener == null) {
            return;
        }
        DCDWBean dcdwBean = (DCDWBean) v.getTag(R.id.tag_object_bean);
        // The cast to int relies on onBindViewHolder having set tag_view_type on all four
        // clickable views.
        int viewType = (int) v.getTag(R.id.tag_view_type);
        // Only the menu callback also receives the tapped view and the row's category.
        switch (v.getId()) {
            //CardView Parent Layout点击事件
            case R.id.item_company_cv_item:
                mOnDcdwItemClickListener.onParentLayoutClick(dcdwBean);
                break;
            case R.id.item_tv_edit_or_check_company_info:
                mOnDcdwItemClickListener.onEditOrCheckInfoClick(dcdwBean);
                break;
            case R.id.iv_locate_company:
                mOnDcdwItemClickListener.onLocateCompanyClick(dcdwBean);
                break;
            case R.id.iv_show_menu:
                mOnDcdwItemClickListener.onShowCompanyMenu(v, viewType, dcdwBean);
                break;
        }
    }

    /**
     * Callbacks for the four tappable parts of a row; each one receives the bean stored as a tag
     * on the tapped view.
     */
    public interface OnDcdwItemClickListener {
        void onParentLayoutClick(DCDWBean dcdwBean);

        void onEditOrCheckInfoClick(DCDWBean dcdwBean);

        void onLocateCompanyClick(DCDWBean dcdwBean);

        void onShowCompanyMenu(View view, int viewType, DCDWBean dcdwBean);
    }
}
