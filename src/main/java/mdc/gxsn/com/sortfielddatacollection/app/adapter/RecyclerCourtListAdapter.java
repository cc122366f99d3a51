/*
 * Binds each court record to a list row. A row shows the court's name, a code label looked up in
 * the AllCourtCodeBean table, an icon chosen through the application's category list and icon map,
 * and a readable data-source label. Row checkboxes report to onCheckedChanged, which updates
 * mCheckedItems and passes each change to the listener set through
 * setOnCdBeanItemSelectedListener. convert restores each checkbox from mCheckedItems before
 * re-attaching the listener, so selections survive row recycling. A click on the restore button is
 * registered for the host through the base adapter's child click callback.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.AllCourtCodeBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.CDDLBBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.AllCourtCodeBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NumberFormatUtil;

/**
 * 绑定场地数据的Adapter
 */
public class RecyclerCourtListAdapter extends BaseQuickAdapter<BasicCourtBean, BaseViewHolder> implements CompoundButton.OnCheckedChangeListener {

    /**
     * Optional. When it is null, onCheckedChanged still tracks selection in mCheckedItems and only
     * skips the callback.
     */
    private OnCdBeanItemSelectedListener mOnCdBeanItemSelectedListener;

    /**
     * Holds the checked beans here rather than in the views, because rows are reused for other
     * items. Membership depends on BasicCourtBean's equals and hashCode.
     */
    private final Set<BasicCourtBean> mCheckedItems = new HashSet<>();

    /**
     * 设置CheckBox的点击事件监听器
     */
    public void setOnCdBeanItemSelectedListener(OnCdBeanItemSelectedListener onCdBeanItemSelectedListener) {
        this.mOnCdBeanItemSelectedListener = onCdBeanItemSelectedListener;
    }

    /**
     * @param layoutResId  条目的布局id
     * @param data         数据源
     */
    public RecyclerCourtListAdapter(int layoutResId, List<BasicCourtBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasicCourtBean item) {
        //设置场地名称
        String cdmc = item.getCdmc();
        // A row with no name gets red placeholder text. Both branches set the color, because a
        // reused row may still carry the other color.
        if(TextUtils.isEmpty(cdmc) || cdmc.equals("")){
            helper.setTextColor(R.id.tv_recycler_court_name, mContext.getResources().getColor(R.color.color_main_red));
            helper.setText(R.id.tv_recycler_court_name, "未输入场地名");
        }else{
            helper.setTextColor(R.id.tv_recycler_court_name, mContext.getResources().getColor(R.color.color_black));
            helper.setText(R.id.tv_recycler_court_name, cdmc);
        }

        //设置场地类型代码及名称
        TextView cddmTv = helper.getView(R.id.tv_recycler_court_type);
        String cddm = item.getCddm();
        //场地代码
        String cddmMc = null;
        AllCourtCodeBeanDao allCourtCodeBeanDao = ActionDaoManager.getInstance(mContext).getDaoSession().getAllCourtCodeBeanDao();
        // Clearing the DAO's identity scope makes load read the row from the database instead of
        // returning an entity it already holds in memory.
        allCourtCodeBeanDao.detachAll();
        // Looks up the record by the court code. A missing record gives the unknown label;
        // otherwise the label is the category name and the name joined by a dash.
        AllCourtCodeBean allCourtCodeBean = allCourtCodeBeanDao.load(cddm);
        if(allCourtCodeBean == null){
            cddmMc = "场地类未知";
        }else{
            cddmMc = allCourtCodeBean.getCdlxmc() + "-" + allCourtCodeBean.getMc();
        }
        cddmTv.setText(cddmMc);

        //场地类型代码
        String cdtype = item.getCdtype();
        Map<String, Integer> tempMap = FieldCollectionApplication.getmCdTypeAndIconResMap();

        //给每一个场地设置图标
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_default_other_cd);
        //如果场地类型代码不为空
        if(!TextUtils.isEmpty(cdtype) && !cdtype.equals("")){
            // The default icon stays unless cdtype equals the cdtype of an entry in the category
            // list. Only the first match counts, and a match with no entry in the icon map also
            // falls back to the default icon.
            for(CDDLBBean cddlbBean : FieldCollectionApplication.getmCddlbList()){
                if(cdtype.equals(cddlbBean.getCdtype())){
                    Integer icon = tempMap.get(cdtype);
                    if(icon != null){
                        drawable = mContext.getResources().getDrawable(icon);
                    }else{
                        drawable = mContext.getResources().getDrawable(R.drawable.ic_default_other_cd);
                    }
                    cddmMc = cddlbBean.getCdlxmc();
                    break;
                }
            }
        }
        // setCompoundDrawables only draws a drawable that has bounds, so the bounds are set from
        // the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        cddmTv.setCompoundDrawables(drawable, null, null, null);

        // The text set from the code lookup stays as it is. It is set again only when cddmMc still
        // holds the unknown label after the category loop.
        if(cddmMc.equals("场地类未知")){
            cddmTv.setText(cddmMc);
        }

        //设置数据来源
        String data_from = item.getSjly();
        if(TextUtils.isEmpty(data_from)){
            //未知
            helper.setText(R.id.tv_recycler_court_data_from, mContext.getString(R.string.data_from_none));
        }else{  //已知
            // A numeric value of 2018 or more is treated as a year, so "2019" shows "[2019年]".
            // Smaller or non-numeric values go through the code switch: for example "3" shows the
            // PC-added label, and any code not listed shows the none label.
            if(NumberFormatUtil.isNumeric(data_from) && Integer.parseInt(data_from) >= Integer.parseInt("2018")){
                //[2018年]
                helper.setText(R.id.tv_recycler_court_data_from,  "[" + data_from + "年" + "]");
            }else{
                switch (data_from){
                    //导入
                    case "1":
                        helper.setText(R.id.tv_recycler_court_data_from, mContext.getString(R.string.data_from_import));
                        break;
                    //APP增加
                    case "2":
                        helper.setText(R.id.tv_recycler_court_data_from, mContext.getString(R.string.data_from_app_add));
                        break;
                    //PC增加
                    case "3":
                        helper.setText(R.id.tv_recycler_court_data_from, mContext.getString(R.string.data_from_pc_add));
                        break;
                    //场地基础数据
                    case "4":
                        helper.setText(R.id.tv_recycler_court_data_from, mContext.getString(R.string.data_from_base_data));
                        break;
                    //推荐场地中选中
                    case "5":
                        helper.setText(R.id.tv_recycler_court_data_from, mContext.getString(R.string.data_from_push_court));
                        break;
                    //江苏-高质量-未修改
                    case "6":
                        helper.setText(R.id.tv_recycler_court_data_from, mContext.getString(R.string.data_from_jiangsu_high_quality_edit_false));
                        break;
                    //江苏-高质量-修改
                    case "7":
                        helper.setText(R.id.tv_recycler_court_data_from, mContext.getString(R.string.data_from_jiangsu_high_quality_edit_true));
                        break;
                    default:
                        helper.setText(R.id.tv_recycler_court_data_from, mContext.getString(R.string.data_from_none));
                        break;
                }
            }
        }

        // The listener is detached first, so restoring this item's check state does not report
        // anything for the item previously bound to this row.
        CompoundButton checkBox = helper.getView(R.id.checkbox_select_recycler_court_data);
        checkBox.setOnCheckedChangeListener(null);
        helper.setChecked(R.id.checkbox_select_recycler_court_data, mCheckedItems.contains(item));
        // The tag carries the bound bean, so onCheckedChanged can tell which record changed.
        helper.setTag(R.id.checkbox_select_recycler_court_data, item);
        helper.setOnCheckedChangeListener(R.id.checkbox_select_recycler_court_data, this);   //checkbox选中事件监听
        // The click reaches whatever child click listener the host has registered on the base
        // adapter.
        helper.addOnClickListener(R.id.tv_restore_court_data);
    }

    /**
     * CheckBox选择状态改变监听器
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean b) {
        // Only the row checkbox is handled; any other button is ignored.
        if(button.getId() == R.id.checkbox_select_recycler_court_data){
            if(b){
                mCheckedItems.add((BasicCourtBean) button.getTag());
            }else{
                // Removing a bean that is not in the set leaves the set unchanged.
                mCheckedItems.remove(button.getTag());
            }
            //如果Callback不为空，则回传选中状态
            if(mOnCdBeanItemSelectedListener != null){
                BasicCourtBean basicCourtBean = (BasicCourtBean) button.getTag();
                mOnCdBeanItemSelectedListener.onCdBeanItemSelected(basicCourtBean, b);
            }
        }
    }

    /**
     * 场地属性CheckBox点击回调
     */
    public interface OnCdBeanItemSelectedListener{
        /**
         * 场地属性CheckBox点击事件
         * @param basicCourtBean    当前被点击的条目
         * @param isSelected        此刻的选中状态
         */
        void onCdBeanItemSelected(BasicCourtBean basicCourtBean, boolean isSelected);
    }
}
