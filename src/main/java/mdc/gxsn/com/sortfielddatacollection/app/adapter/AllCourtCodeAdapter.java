/*
 * Shows court code rows with a pinyin initial header whenever the initial changes, a must-fill
 * tag, a type icon and a highlight for one chosen code. The host sets the reference bean, the
 * search type and the chosen code through setters. Only setCurrentSelectShowTipCddmAndRefreshUI
 * redraws at once; the other setters take effect on the next bind. Icons come from the shared
 * type-to-icon map in the application class.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.AllCourtCodeBean;
import mdc.gxsn.com.sortfielddatacollection.app.utils.PinyinUtil;

/**
 * Description: 输入各种条件后，显示的场地代码列表
 */
public class AllCourtCodeAdapter extends BaseQuickAdapter<AllCourtCodeBean, BaseViewHolder> {
    /**
     * When false, every initial header is hidden, whatever the grouping decides.
     */
    private boolean mIsShowFirstWordViewLine = true;

    /**
     * 当前被选择的 cddm
     */
    private String mCurrentSelectShowTipCddm;

    public void setShowFirstWordViewLine(boolean showFirstWordViewLine) {
        this.mIsShowFirstWordViewLine = showFirstWordViewLine;
    }

    public void setCurrentSelectShowTipCddmAndRefreshUI(String currentSelectShowTipCddm) {
        this.mCurrentSelectShowTipCddm = currentSelectShowTipCddm;
        notifyDataSetChanged();
    }

    public void setCourtCodeBean(AllCourtCodeBean mCourtCodeBean) {
        this.mCourtCodeBean = mCourtCodeBean;
    }

    public void setSearchFxtycdOrFscdType(String mSearchFxtycdOrFscdType) {
        this.mSearchFxtycdOrFscdType = mSearchFxtycdOrFscdType;
    }

    /**
     * Supplies the must-fill code lists. While it is null, no must-fill tag is touched.
     */
    private AllCourtCodeBean mCourtCodeBean;
    /**
     * "1" selects the fxcd list and "2" the fscd list for the must-fill tag. Any other value
     * leaves the tag as it is.
     */
    private String mSearchFxtycdOrFscdType;

    public AllCourtCodeAdapter(int layoutResId, List<AllCourtCodeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCourtCodeBean item) {
        List<AllCourtCodeBean> dataList = getData();
        String dm = item.getDm();//代码
        String mc = item.getMc();//名称
        int cdtype = item.getCdtype();//类型
        String cdlxmc = item.getCdlxmc();//类型名称
        // The header letter is the upper-cased first character of the pinyin initials of the name.
        String firstWord = String.valueOf(PinyinUtil.getFirstSpell(mc).charAt(0)).toUpperCase();
        // The previous row is found through indexOf, which matches by equals. So the header
        // decision uses the first equal occurrence of the item in the list.
        int indexOf = dataList.indexOf(item);
        if (indexOf != 0) {
            AllCourtCodeBean temp = dataList.get(indexOf - 1);
            String tempName = temp.getMc();
            String temp_FirstWord = String.valueOf(PinyinUtil.getFirstSpell(tempName).charAt(0)).toUpperCase();
            // A row sharing the previous row's initial hides the header and shows a divider.
            // Otherwise it shows the letter and hides the divider. For example, names "An", "Ai",
            // "Bo" give header A, then a divider, then header B.
            if (temp_FirstWord.equals(firstWord)) {
                helper.setGone(R.id.tv_unit_name_first_spell, false);
                helper.setGone(R.id.view_line, true);
            } else {
                helper.setGone(R.id.tv_unit_name_first_spell, true);
                helper.setText(R.id.tv_unit_name_first_spell, firstWord);
                helper.setGone(R.id.view_line, false);
            }
        } else {
            helper.setGone(R.id.tv_unit_name_first_spell, true);
            helper.setText(R.id.tv_unit_name_first_spell, firstWord);
            helper.setGone(R.id.view_line, false);
        }
        // Applied after the grouping, so only the header is forced hidden; the divider keeps the
        // state chosen above.
        if (!mIsShowFirstWordViewLine) {
            helper.setGone(R.id.tv_unit_name_first_spell, false);
        }
        /* 输入各种条件后，展开的场地总列表
            设置 场地 必填选项的“是”标签的显示,
            通过判断当前标签的类型，来决定是否显示场地必填的“是”标签
        */
        if (mCourtCodeBean != null) {
            if (mSearchFxtycdOrFscdType != null) {
                if (mSearchFxtycdOrFscdType.equals("2")) {
                    String fscd_bt_isMustDm = mCourtCodeBean.getFscd_bt();
                    // contains is a substring test on the stored code string, so dm "0101" matches
                    // a list such as "0101,0203".
                    if (fscd_bt_isMustDm != null && fscd_bt_isMustDm.contains(dm)) {
                        helper.setGone(R.id.iv_cddm_must_has_tag, true);
                    } else {
                        helper.setGone(R.id.iv_cddm_must_has_tag, false);
                    }
                }
                if (mSearchFxtycdOrFscdType.equals("1")) {
                    String fxcd_bt_isMustDm = mCourtCodeBean.getFxcd_bt();
                    if (fxcd_bt_isMustDm != null && fxcd_bt_isMustDm.contains(dm)) {
                        helper.setGone(R.id.iv_cddm_must_has_tag, true);
                    } else {
                        helper.setGone(R.id.iv_cddm_must_has_tag, false);
                    }
                }
            }
        }
        helper.setText(R.id.tv_unit_name, mc);
        helper.setText(R.id.tv_court_type, cdlxmc);
        helper.setText(R.id.tv_court_code, dm);
        // Type 5 looks up "5". Types missing from the map fall back to the default icon.
        Integer iconRes = FieldCollectionApplication.getmCdTypeAndIconResMap().get(String.valueOf(cdtype));
        if (iconRes != null) {
            helper.setImageResource(R.id.iv_icon, iconRes);
        } else {
            helper.setImageResource(R.id.iv_icon, R.drawable.ic_default_other_cd);
        }
        helper.addOnClickListener(R.id.rl_unit_detail_info_layout);
        helper.addOnClickListener(R.id.rl_must_select_code_layout);
        helper.addOnClickListener(R.id.iv_icon);

        helper.addOnLongClickListener(R.id.rl_unit_detail_info_layout);
        helper.addOnLongClickListener(R.id.rl_must_select_code_layout);
        // The item is attached to the icon view so that a click handler can read it back from the
        // view.
        helper.setTag(R.id.iv_icon, item);

        // 记录当前编辑的是哪条数据, 然后设置item的背景颜色
        if (!TextUtils.isEmpty(mCurrentSelectShowTipCddm)) {
            if (mCurrentSelectShowTipCddm.equals(dm)) {
                View mustSelectCodeLayout = helper.getView(R.id.rl_must_select_code_layout);
                if (mustSelectCodeLayout != null) {
                    mustSelectCodeLayout.setBackgroundResource(R.drawable.item_bg_shallow_gray);
                }
                View unitDetailInfoLayout = helper.getView(R.id.rl_unit_detail_info_layout);
                if (unitDetailInfoLayout != null) {
                    unitDetailInfoLayout.setBackgroundResource(R.drawable.item_bg_shallow_gray);
                }
            } else {
                View mustSelectCodeLayout = helper.getView(R.id.rl_must_select_code_layout);
                if (mustSelectCodeLayout != null) {
                    mustSelectCodeLayout.setBackgroundResource(R.drawable.selector_layout_pressed_shallow_gray);
                }
                View unitDetailInfoLayout = helper.getView(R.id.rl_unit_detail_info_layout);
                if (unitDetailInfoLayout != null) {
                    unitDetailInfoLayout.setBackgroundResource(R.drawable.selector_layout_pressed_shallow_gray);
                }
            }
        }else {
            View mustSelectCodeLayout = helper.getView(R.id.rl_must_select_code_layout);
            if (mustSelectCodeLayout != null) {
                mustSelectCodeLayout.setBackgroundResource(R.drawable.selector_layout_pressed_shallow_gray);
            }
            View unitDetailInfoLayout = helper.getView(R.id.rl_unit_detail_info_layout);
            if (unitDetailInfoLayout != null) {
                unitDetailInfoLayout.setBackgroundResource(R.drawable.selector_layout_pressed_shallow_gray);
            }
        }
    }
}
