/*
 * Shows court records, grouped into titled sections, in a sectioned RecyclerView: each CourtEntity
 * becomes a header row followed by one content row per BasicCourtBean, with no footers. For each
 * row, getSectionItemViewType uses the audit status, data state, user permission and data source
 * to decide whether the record may be deleted locally, deleted to trash, closed, or left alone.
 * onBindItemViewHolder turns that decision into an icon and stores it with the bean in view tags.
 * onClick reads those tags back and hands the bean and action code to the registered
 * OnItemClickListener. A delete-or-close mode flag switches rows between whole-row clicks and icon
 * clicks.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter.courtadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.AllCourtCodeBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.CDDLBBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.AllCourtCodeBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.ui.activity.BaseActivity;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NumberFormatUtil;

/**
 * 分类场地的适配器
 */

public class SectionCourtAdapter extends SectionedRecyclerViewAdapter<CourtTitleHolder, CourtContentHolder, RecyclerView.ViewHolder>
        implements View.OnClickListener {

    private Context mContext;

    private List<CourtEntity> mTagsEntityList;
    /**
     * False by default, so rows start with whole-row clicks; only
     * setCurrentDeleteOrCloseModeAndRefresh changes it.
     */
    private boolean mIsCurrentDeleteOrCloseMode = false;//是否是删除模式的判断

    /**
     * Read once in the constructor, so a later permission change applies only to a new adapter.
     * When false, every record that passes the local-delete and prefill checks gets
     * DATA_CAN_NOT_DELETE_OR_CLOSE.
     */
    private boolean mIsUserCanDeleteOrClose;

    public SectionCourtAdapter(Context context, List<CourtEntity> tagsEntityList) {
        this.mContext = context;
        this.mTagsEntityList = tagsEntityList;
        this.mIsUserCanDeleteOrClose = UserBean.isUserHasTrashPermission();
    }

    /**
     * notifyDataSetChanged makes every visible row re-bind, so all rows swap between row clicks
     * and icon clicks at once.
     */
    public void setCurrentDeleteOrCloseModeAndRefresh(boolean isDeleteOrCloseMode) {
        this.mIsCurrentDeleteOrCloseMode = isDeleteOrCloseMode;
        notifyDataSetChanged();
    }

    /**
     * Row taps reach onCourtItemClick in normal mode and icon taps reach onDeleteOrCloseCourtClick
     * in delete-or-close mode; clickType is one of the DATA_ constants below, as chosen by
     * getSectionItemViewType.
     */
    public interface OnItemClickListener {
        void onCourtItemClick(BasicCourtBean basicCourtBean);

        //删除或者关闭本地数据的监听
        void onDeleteOrCloseCourtClick(int clickType, BasicCourtBean courtBean);
    }

    /**
     * May stay null; onClick then drops every tap.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the whole list and refreshes every row; a null list shows no sections.
     */
    public void setTagsEntityList(List<CourtEntity> tagsEntityList) {
        this.mTagsEntityList = tagsEntityList;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        // A null list yields zero sections.
        return mTagsEntityList == null ? 0 : mTagsEntityList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        List<BasicCourtBean> basicCourtList = mTagsEntityList.get(section).getBasicCourtList();
        // A null record list counts as an empty section.
        return basicCourtList == null ? 0 : basicCourtList.size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected CourtTitleHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_court_title, null);
        return new CourtTitleHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected CourtContentHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_court_content, null);
        return new CourtContentHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(CourtTitleHolder holder, int section) {
        List<BasicCourtBean> basicCourtList = mTagsEntityList.get(section).getBasicCourtList();
        // Hides the title when its section has no records; the text is still set at the end.
        if (basicCourtList.size() == 0) {
            holder.mTvCourtTypeTitle.setVisibility(View.GONE);
        } else {
            holder.mTvCourtTypeTitle.setVisibility(View.VISIBLE);
            //先判断当前的场地对应的类型，根据类型在map里面找到对应的id
            String cdtype = basicCourtList.get(0).getCdtype();
            Map<String, Integer> cdTypeAndIconResMap = FieldCollectionApplication.getmCdTypeAndIconResMap();
            // A null or empty cdtype skips setCompoundDrawables, so a recycled header keeps the
            // icon it showed before.
            if (cdtype != null && !cdtype.equals("")) {
                //遍历本地的场地类型列表
                for (CDDLBBean cddlbBean : FieldCollectionApplication.getmCddlbList()) {
                    if (cdtype.equals(cddlbBean.getCdtype())) {
                        //根据类型get到对应的资源id并显示
                        if (cdtype.equals(cddlbBean.getCdtype())) {
                            Integer integer = cdTypeAndIconResMap.get(cdtype);
                            // A type with no entry in the icon map falls back to the default icon.
                            Drawable drawable = mContext.getResources().getDrawable(integer == null ? R.drawable.ic_default_other_cd : integer);
                            // setCompoundDrawables draws the drawable within its own bounds, so
                            // they are set to its minimum size first; with empty bounds nothing
                            // would be drawn.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            holder.mTvCourtTypeTitle.setCompoundDrawables(drawable, null, null, null);
                        }
                        break;
                    }
                }
            }
        }
        holder.mTvCourtTypeTitle.setText(mTagsEntityList.get(section).getTagsName());
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    /**
     * 场地onCreateItemViewHolder的回调判断，也可以根据实际情况设置。
     */
    public static final int DATA_LOCAL_DELETE = 1; // 本地数据可以删除
    public static final int DATA_SERVER_DELETE_TO_TRASH = 2;// 服务器端数据可以删除到回收站
    public static final int DATA_SERVER_DELETE_COMPLETE_FOR_FILL_DATA = 3;// 填报模式下预填报的数据可以删除
    public static final int DATA_SERVER_CLOSE = 4; // 服务器端数据可以关闭
    public static final int DATA_CAN_NOT_DELETE_OR_CLOSE = 5; // 数据不能删除或关闭

    @Override
    protected int getSectionItemViewType(int section, int position) {
        // With a null list or an empty section, trash deletion is returned without reading a
        // record.
        if (mTagsEntityList == null || mTagsEntityList.get(section).getBasicCourtList().size() <= 0) {
            return DATA_SERVER_DELETE_TO_TRASH;
        }
        // position is the index within this section's record list.
        BasicCourtBean basicCourtBean = mTagsEntityList.get(section).getBasicCourtList().get(position);
        String shzt = basicCourtBean.getShzt();
        //场地的审核状态
        // 删除 审核状态0的场地 0 暂存本地,可提交或删除
        // 审核状态是0且data_id不是数字的，就可以删除。
        String data_id = basicCourtBean.getData_id();
        // Checked before the permission test, so this case applies even to users without delete or
        // close permission. For example, audit status "0" with data_id "abc" gives
        // DATA_LOCAL_DELETE, while data_id "123" falls through.
        if (shzt != null && shzt.equals("0")) {
            if (!NumberFormatUtil.isNumeric(data_id)) {
                return DATA_LOCAL_DELETE;//返回本地可以删除的数据。
            }
        }

        //如果当前模式是填报模式，那么允许删除预填报的数据。   数据状态为5的
        String sjzt = basicCourtBean.getSjzt();
        // Also ahead of the permission test: in prefill mode, a record with sjzt "5" can be
        // removed whatever the user's permission.
        if (BaseActivity.isCurrentSupport预填报Mode() && "5".equals(sjzt)) {
            return DATA_SERVER_DELETE_COMPLETE_FOR_FILL_DATA;
        }

        //如果用户未授权删除或者关闭的功能，那么什么数据都不允许删除
        if (!mIsUserCanDeleteOrClose) {
            return DATA_CAN_NOT_DELETE_OR_CLOSE;
        }


        //数据来源  1：自动导入 ，2：App手工新增，3：pc手工新增，4：基础数据，5：推送数据，6：江苏高质量数据编辑false，7：江苏高质量数据编辑true
        String sjly = basicCourtBean.getSjly();
        //sjly为不小于2018的年份时，数据可以关闭
        if (TextUtils.isEmpty(sjly)) {
            return DATA_SERVER_CLOSE;
        }
        // Any numeric sjly of 2018 or above is taken as a year and is closable. For example,
        // "2020" returns DATA_SERVER_CLOSE, while "3" is numeric but below 2018 and goes on to the
        // switch.
        if (NumberFormatUtil.isNumeric(sjly)) {
            if (Integer.parseInt(sjly) >= Integer.parseInt("2018")) {
                return DATA_SERVER_CLOSE;
            }
        }

        // Maps sjly to an internal code: "1"→3, "2"→1, "3"→2, "4"→4, "5"→5, "6"→7, "7"→6. Any
        // other value keeps -1.
        int dataFrom = -1;
        switch (sjly) {
            case "1":
                dataFrom = 3;
                break;
            case "2":
                dataFrom = 1;
                break;
            case "3":
                dataFrom = 2;
                break;
            case "4":
                dataFrom = 4;
                break;
            case "5":
                dataFrom = 5;
                break;
            case "6":
                dataFrom = 7;
                break;
            case "7":
                dataFrom = 6;
                break;
        }
        // Codes 3, 4, 5 and 6 (sjly "1", "4", "5", "7") are closable, and code 7 (sjly "6") can be
        // neither deleted nor closed. Codes 1 and 2, and unmatched values such as "abc" that stay
        // -1, reach the trash default.
        if (dataFrom == 3 || dataFrom == 4 || dataFrom == 5 || dataFrom == 6) {
            return DATA_SERVER_CLOSE;
        }
        if (dataFrom == 7) {
            return DATA_CAN_NOT_DELETE_OR_CLOSE;
        }
        return DATA_SERVER_DELETE_TO_TRASH;
    }

    @Override
    protected void onBindItemViewHolder(CourtContentHolder holder, int section, int position) {
        BasicCourtBean basicCourtBean = mTagsEntityList.get(section).getBasicCourtList().get(position);
        // A null record returns before touching the holder, so the recycled row keeps its previous
        // content.
        if (basicCourtBean == null) {
            return;
        }
        // 根据view的类型设置触发删除或者关闭的不同图标出来
        int itemViewType = getSectionItemViewType(section, position);
        //进入关闭模式之后，需要禁用条目的点击事件，只显示图标。退出关闭模式之后，还原条目的点击事件。
        if (mIsCurrentDeleteOrCloseMode) {
            holder.mLlCourtItemLayout.setTag(basicCourtBean);
            holder.mLlCourtItemLayout.setOnClickListener(null);
            holder.mIvDeleteOrCloseCourt.setVisibility(View.VISIBLE);
            holder.mIvDeleteOrCloseCourt.setTag(R.id.tag_object_bean, basicCourtBean);
            holder.mIvDeleteOrCloseCourt.setTag(R.id.tag_view_type, itemViewType);
            holder.mIvDeleteOrCloseCourt.setOnClickListener(this);
        } else {
            holder.mLlCourtItemLayout.setTag(basicCourtBean);
            holder.mLlCourtItemLayout.setOnClickListener(this);
            holder.mIvDeleteOrCloseCourt.setVisibility(View.GONE);
            holder.mIvDeleteOrCloseCourt.setTag(R.id.tag_object_bean, basicCourtBean);
            holder.mIvDeleteOrCloseCourt.setTag(R.id.tag_view_type, itemViewType);
            holder.mIvDeleteOrCloseCourt.setOnClickListener(null);
        }
        // Runs after the visibility set above, so DATA_CAN_NOT_DELETE_OR_CLOSE hides the icon even
        // in delete-or-close mode.
        switch (itemViewType) {
            case DATA_LOCAL_DELETE: // 本地可以删除的
            case DATA_SERVER_DELETE_COMPLETE_FOR_FILL_DATA://可以删除的预填报数据
                //对应  本地删除
                holder.mIvDeleteOrCloseCourt.setImageResource(R.drawable.ic_delete_company_or_court_red);
                break;
            case DATA_SERVER_CLOSE: //可关闭的
                //对应  关闭
                holder.mIvDeleteOrCloseCourt.setImageResource(R.drawable.ic_close_court);
                break;
            case DATA_SERVER_DELETE_TO_TRASH://可删除到回收站的
                //对应 删除到回收站
                holder.mIvDeleteOrCloseCourt.setImageResource(R.drawable.ic_delete_company_or_court_blue);
                break;
            case DATA_CAN_NOT_DELETE_OR_CLOSE:
                //用户未授权删除功能暂时隐藏掉按钮，但是还要支持长按等功能，因此不能删除，只能隐藏
                holder.mIvDeleteOrCloseCourt.setVisibility(View.GONE);
                break;
            default:
                holder.mIvDeleteOrCloseCourt.setImageResource(R.drawable.ic_delete_company_or_court_red);
                break;
        }

        String cdmc = basicCourtBean.getCdmc();
        // A null or empty name shows as a red placeholder. Otherwise the colour is reset to black,
        // since a recycled holder may still be red from an earlier record.
        if (cdmc == null || cdmc.equals("")) {
            holder.mTvCourtName.setTextColor(mContext.getResources().getColor(R.color.color_main_red));
            holder.mTvCourtName.setText("未输入场地名");
        } else {
            holder.mTvCourtName.setTextColor(mContext.getResources().getColor(R.color.color_black));
            holder.mTvCourtName.setText(cdmc);
        }
        String cddm = basicCourtBean.getCddm();//从本地找cddm找到对应的场地类型，显示出来。

        // The type name is loaded using cddm as the primary key.
        AllCourtCodeBeanDao allCourtCodeBeanDao = ActionDaoManager.getInstance(mContext).getDaoSession().getAllCourtCodeBeanDao();
        allCourtCodeBeanDao.detachAll(); //清除缓存，保证从数据库读取。
        AllCourtCodeBean result = allCourtCodeBeanDao.load(cddm);
        // A found record with an empty mc leaves the previous text in place; only a missing record
        // shows the unknown-type text.
        if (result != null) {
            String cdmc1 = result.getMc();
            if (cdmc1 != null && !cdmc1.equals("")) {
                holder.mTvCourtTypeName.setText(cdmc1);
            }
        } else {
            holder.mTvCourtTypeName.setText("场地类未知");
        }

        // Reset before noPrefillCode because sjly "6" and "7" switch the colour, which a recycled
        // row would otherwise keep.
        holder.mTvCourtDataFrom.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
        //设置数据来源，和圈点。
        noPrefillCode(holder, mContext, basicCourtBean);

        //设置颜色和内容
        String status = basicCourtBean.getShzt();
        // A null audit status shows the not-audited text and returns at once, so the prefill tag
        // and verification steps below are skipped for that record.
        if (status == null) {
            holder.mTvCourtStatus.setText("(未审核)");
            holder.mTvCourtStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_status_first_not_check));
            return;
        } else {
            // The string is first mapped to 0 through 9. Any other value stays -1 and reaches the
            // default branch, which shows it as not audited.
            int courtStatus = -1;
            //0：暂存本地  1：未审核  2：核查后上报 3：警告  4：错误  5：系统通过  6：驳回  7：平台完善  8：人工通过  9：申诉
            switch (status) {
                case "0":
                    courtStatus = 0;
                    break;
                case "1":
                    courtStatus = 1;
                    break;
                case "2":
                    courtStatus = 2;
                    break;
                case "3":
                    courtStatus = 3;
                    break;
                case "4":
                    courtStatus = 4;
                    break;
                case "5":
                    courtStatus = 5;
                    break;
                case "6":
                    courtStatus = 6;
                    break;
                case "7":
                    courtStatus = 7;
                    break;
                case "8":
                    courtStatus = 8;
                    break;
                case "9":
                    courtStatus = 9;
                    break;
                default:
                    break;
            }


            switch (courtStatus) {
                case 0:
                    // Same rule as DATA_LOCAL_DELETE: a non-numeric data_id gets the
                    // submit-or-delete text, while a numeric or null data_id gets the
                    // waiting-to-submit text.
                    String data_id = basicCourtBean.getData_id();

                    if (data_id != null) {
                        if (!NumberFormatUtil.isNumeric(data_id)) {
                            holder.mTvCourtStatus.setText("(暂存本地,可提交或删除)");
                        } else {
                            holder.mTvCourtStatus.setText("(暂存本地,待提交)");
                        }
                    } else {
                        holder.mTvCourtStatus.setText("(暂存本地,待提交)");
                    }
                    holder.mTvCourtStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_save_local_not_commit));
                    break;
                case 1:
                    holder.mTvCourtStatus.setText("(未审核)");
                    holder.mTvCourtStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_status_first_not_check));
                    break;
                case 2:
                    holder.mTvCourtStatus.setText("(核查后上报)");
                    holder.mTvCourtStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_status_check_and_commit));
                    break;
                case 3:
                    holder.mTvCourtStatus.setText("(警告)");
                    holder.mTvCourtStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_status_warning_info));
                    break;
                case 4:
                    holder.mTvCourtStatus.setText("(错误)");
                    holder.mTvCourtStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_status_error_info));
                    break;
                case 5:
                    holder.mTvCourtStatus.setText("(系统通过)");
                    holder.mTvCourtStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_status_sys_passed));
                    break;
                case 6:
                    holder.mTvCourtStatus.setText("(驳回)");
                    holder.mTvCourtStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_status_rejection));
                    break;
                case 7:
                    holder.mTvCourtStatus.setText("(平台完善)");
                    holder.mTvCourtStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_status_change_by_pc));
                    break;
                case 8:
                    holder.mTvCourtStatus.setText("(人工通过)");
                    holder.mTvCourtStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_status_final_passed));
                    break;
                case 9:
                    holder.mTvCourtStatus.setText("(申诉)");
                    holder.mTvCourtStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_status_has_appealed));
                    break;
                default:
                    holder.mTvCourtStatus.setText("(未审核)");
                    holder.mTvCourtStatus.setTextColor(mContext.getResources().getColor(R.color.data_check_status_first_not_check));
                    break;
            }
        }

        //判断当前是支持填报功能，如果支持 预填报功能，那么就找到对应的 预填报的数据。
        String sjzt = basicCourtBean.getSjzt();
        //数据状态。5：填报数据
        holder.mLvIsPreFillTag.setVisibility(View.GONE);
        // The tag is hidden first and shown only in prefill mode, so every bind resets it. In that
        // mode, sjzt "5" gets the blue prefill label and anything else the green formal label.
        if (BaseActivity.isCurrentSupport预填报Mode()) {
            holder.mLvIsPreFillTag.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(sjzt) && sjzt.equals("5")) {
                holder.mLvIsPreFillTag.setText("预填");
                holder.mLvIsPreFillTag.setBgColor(mContext.getResources().getColor(R.color.text_color_blue));//预填显示的内容
            } else {
                holder.mLvIsPreFillTag.setText("正式"); // 视为正式显示内容
                holder.mLvIsPreFillTag.setBgColor(mContext.getResources().getColor(R.color.color_main_green));
            }
        }

        // Text, colour and background are chosen from hy_state, with "1" meaning verified, but the
        // view is hidden at the end of the method in every case.
        String hy_state = basicCourtBean.getHy_state();
        //1表示已核验
        int hyBgColorRes = R.color.text_color_hy_state_not_check;
        int hyResBg = R.drawable.bg_res_color_hy_state_not_check;
        String hyValue = "未核验";
        if (!TextUtils.isEmpty(hy_state) && "1".equals(hy_state)) {
            hyBgColorRes = R.color.text_color_hy_state_has_checked;
            hyResBg = R.drawable.bg_res_color_hy_state_has_checked;
            hyValue = "已核验";
        }
        holder.mTvItemCourtHyState.setText(hyValue);
        holder.mTvItemCourtHyState.setTextColor(mContext.getResources().getColor(hyBgColorRes));//设置文字颜色
        holder.mTvItemCourtHyState.setBackgroundResource(hyResBg);
        //核验状态不显示
        holder.mTvItemCourtHyState.setVisibility(View.GONE);
    }

    /**
     * Writes the data-source label using the same sjly checks as getSectionItemViewType. An empty
     * value gives the none text, and a numeric value of 2018 or more shows as a bracketed year
     * ("2021" becomes [2021年]). The switch then covers "1" to "7", and anything else gets the none
     * text.
     */
    private void noPrefillCode(CourtContentHolder holder, final Context context, BasicCourtBean basicCourtBean) {
        //数据来源  1：自动导入 ，2：App手工新增，3：pc手工新增，4：基础数据，5：推送数据，6：江苏高质量数据编辑false，7：江苏高质量数据编辑true
        String sjly = basicCourtBean.getSjly();
        // Returning here also keeps a null sjly out of the string switch.
        if (TextUtils.isEmpty(sjly)) {
            holder.mTvCourtDataFrom.setText(context.getString(R.string.data_from_none));
            return;
        }
        if (NumberFormatUtil.isNumeric(sjly)) {
            if (Integer.parseInt(sjly) >= Integer.parseInt("2018")) {
                holder.mTvCourtDataFrom.setText("[" + sjly + "年]");
                return;
            }
        }
        // 确定当前场景的数据来源，用字符表示
        switch (sjly) {
            case "1":
                holder.mTvCourtDataFrom.setText(context.getString(R.string.data_from_import));
                break;
            case "2":
                holder.mTvCourtDataFrom.setText(context.getString(R.string.data_from_app_add));
                break;
            case "3":
                holder.mTvCourtDataFrom.setText(context.getString(R.string.data_from_pc_add));
                break;
            case "4":
                holder.mTvCourtDataFrom.setText(context.getString(R.string.data_from_base_data));
                break;
            case "5":
                holder.mTvCourtDataFrom.setText(context.getString(R.string.data_from_push_court));
                break;
            case "6":
                // sjly "6" also hides the icon, even in delete-or-close mode, since this runs
                // after the icon switch in onBindItemViewHolder; it matches
                // DATA_CAN_NOT_DELETE_OR_CLOSE for that source.
                holder.mIvDeleteOrCloseCourt.setVisibility(View.GONE);
                holder.mTvCourtDataFrom.setText(context.getString(R.string.data_from_jiangsu_high_quality_edit_false));
                holder.mTvCourtDataFrom.setTextColor(context.getResources().getColor(R.color.data_check_status_final_passed));
                break;
            case "7":
                holder.mTvCourtDataFrom.setText(context.getString(R.string.data_from_jiangsu_high_quality_edit_true));
                holder.mTvCourtDataFrom.setTextColor(context.getResources().getColor(R.color.data_check_status_final_passed));
                break;
            default:
                holder.mTvCourtDataFrom.setText(context.getString(R.string.data_from_none));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Taps are dropped when no listener is registered.
        if (mOnItemClickListener == null) {
            return;
        }
        // Dispatches by view id. The row layout carries the bean as its plain tag, and the icon
        // carries the bean and action code under the keyed tags set in onBindItemViewHolder.
        int i = view.getId();
        if (i == R.id.ll_item_court_layout) {
            BasicCourtBean basicCourtBean = (BasicCourtBean) view.getTag();
            mOnItemClickListener.onCourtItemClick(basicCourtBean);
        } else if (i == R.id.iv_delete_or_close_court) {
            BasicCourtBean basicCourtBean = (BasicCourtBean) view.getTag(R.id.tag_object_bean);
            // Unboxes the Integer action code stored at bind time.
            int itemViewType = (int) view.getTag(R.id.tag_view_type);
            mOnItemClickListener.onDeleteOrCloseCourtClick(itemViewType, basicCourtBean);
        }
    }

}
