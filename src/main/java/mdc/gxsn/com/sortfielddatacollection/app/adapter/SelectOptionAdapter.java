/*
 * Shows string options in a dialog. Each row gets a rounded top, plain center or rounded bottom
 * background depending on its position. When enabled at construction, a check mark appears on the
 * row whose index equals mSelectIndex. setSelectIndexAndRefreshUI moves the mark by rebinding
 * every row, and row clicks are registered for the host.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * 在对话框里展示可供选择的信息条的Adapter
 */
public class SelectOptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Defaults to the first option. An index outside the list marks no row.
     */
    private int mSelectIndex = 0;
    private boolean mIsShowSelectTag;

    public SelectOptionAdapter(int layoutResId, List<String> data, boolean isShowSelectTag) {
        super(layoutResId, data);
        this.mIsShowSelectTag = isShowSelectTag;
    }

    /**
     * 设置选中条的下标，并刷新UI
     */
    public void setSelectIndexAndRefreshUI(int selectIndex) {
        this.mSelectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_select_option, item);
        List<String> tempList = getData();
        // The position comes from indexOf, so a repeated string takes the index of its first
        // occurrence for both the background and the check mark.
        int indexOf = tempList.indexOf(item);
        //当数据源只有1项的时候
        if(tempList.size() == 1){
            //该条背景为居中背景
            helper.setBackgroundRes(R.id.tv_select_option, R.drawable.selector_layout_center_pressed_gray);
        }else{
            // With three options, index 0 gets the top corners, 1 the plain center and 2 the
            // bottom corners. A single option uses the center background.
            if(indexOf == 0){
                helper.setBackgroundRes(R.id.tv_select_option, R.drawable.selector_layout_top_circle_corner_pressed_gray);
            }else{
                if(indexOf == tempList.size() - 1){
                    helper.setBackgroundRes(R.id.tv_select_option, R.drawable.selector_layout_bottom_circle_corner_pressed_gray);
                }else{
                    helper.setBackgroundRes(R.id.tv_select_option, R.drawable.selector_layout_center_pressed_gray);
                }
            }
        }
        //当前显示的这一条，如果被选中，则在后面显示一个打钩的图案
        TextView tv = helper.getView(R.id.tv_select_option);
        if(mIsShowSelectTag){
            if(indexOf == mSelectIndex){
                setTextViewDrawableEndSelected(tv);
            }else{
                hideTextViewDrawableEndTag(tv);
            }
        }else{
            // Both unmarked paths clear the drawable, because a reused view may still show the
            // check.
            hideTextViewDrawableEndTag(tv);
        }
        helper.addOnClickListener(R.id.tv_select_option);
    }

    /**
     * 隐藏TextView后面的选中标识
     */
    private void hideTextViewDrawableEndTag(TextView tv) {
        if(tv != null){
            tv.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 设置TextView后面有选中标识(打钩的图案)
     */
    private void setTextViewDrawableEndSelected(TextView tv) {
        if(tv != null){
            Drawable selectedDrawable = mContext.getResources().getDrawable(R.drawable.ic_has_selected_this_item);
            // Bounds must be set before setCompoundDrawables, which draws using them. The
            // intrinsic size keeps the icon at its natural size.
            selectedDrawable.setBounds(0, 0, selectedDrawable.getIntrinsicWidth(), selectedDrawable.getIntrinsicHeight());
            tv.setCompoundDrawables(null, null, selectedDrawable, null);
        }
    }
}
