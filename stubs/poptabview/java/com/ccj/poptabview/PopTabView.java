// Stand-in for poptabview (com.ccj.poptabview.PopTabView): a row of tabs, one per filter group;
// tapping a tab drops down the list of its items (single choice); choosing one shows it on the tab
// and calls OnPopTabSetListener.onPopTabSet(tab position, item name, item id, tab type).
package com.ccj.poptabview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ccj.poptabview.base.BaseFilterTabBean;
import com.ccj.poptabview.listener.OnPopTabSetListener;
import com.ccj.poptabview.loader.PopEntityLoaderImp;
import com.ccj.poptabview.loader.ResultLoaderImp;

import java.util.ArrayList;
import java.util.List;

public class PopTabView extends LinearLayout {

    private static final String ARROW = " \u25BE";

    private final List<TextView> mTabViews = new ArrayList<>();
    private final List<List<BaseFilterTabBean>> mTabData = new ArrayList<>();
    private final List<Integer> mTabTypes = new ArrayList<>();
    private final List<Integer> mCheckedPositions = new ArrayList<>();
    private PopEntityLoaderImp mPopEntityLoader = new PopEntityLoaderImp();
    private ResultLoaderImp mResultLoader = new ResultLoaderImp();
    private OnPopTabSetListener mOnPopTabSetListener;
    private PopupWindow mPopupWindow;

    public PopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public PopTabView setPopEntityLoader(PopEntityLoaderImp popEntityLoader) {
        mPopEntityLoader = popEntityLoader;
        return this;
    }

    public PopTabView setResultLoader(ResultLoaderImp resultLoader) {
        mResultLoader = resultLoader;
        return this;
    }

    public PopTabView setOnPopTabSetListener(OnPopTabSetListener onPopTabSetListener) {
        mOnPopTabSetListener = onPopTabSetListener;
        return this;
    }

    /** 添加一个筛选 tab; 本实现为单选 */
    public PopTabView addFilterItem(String title, List<BaseFilterTabBean> data, int tabGroupType, int singleOrMultiply) {
        // singleOrMultiply is never read, so every tab here allows only one checked item at a
        // time, while the library also supports multiple choice for tabs added with its multiple
        // flag.
        final int position = mTabViews.size();
        TextView tab = new TextView(getContext());
        tab.setText(title + ARROW);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(Color.DKGRAY);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setSingleLine(true);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        tab.setPadding(0, padding, 0, padding);
        tab.setOnClickListener(v -> showTabPop(position));
        addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mTabViews.add(tab);
        mTabData.add(data != null ? data : new ArrayList<BaseFilterTabBean>());
        mTabTypes.add(tabGroupType);
        mCheckedPositions.add(-1);
        return this;
    }

    /** 设置 tab 默认选中的条目, 不回调监听 */
    public void setDefaultCheckedItem(int tabPosition, int itemPosition) {
        mCheckedPositions.set(tabPosition, itemPosition);
        BaseFilterTabBean bean = mTabData.get(tabPosition).get(itemPosition);
        mTabViews.get(tabPosition).setText(mResultLoader.getResultValue(bean) + ARROW);
    }

    private void showTabPop(final int tabPosition) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        final List<BaseFilterTabBean> data = mTabData.get(tabPosition);
        View content = mPopEntityLoader.getPopEntity(getContext(), data, mCheckedPositions.get(tabPosition),
                (parent, view, itemPosition, id) -> {
                    mPopupWindow.dismiss();
                    onItemChosen(tabPosition, itemPosition);
                });
        mPopupWindow = new PopupWindow(content, getWidth() > 0 ? getWidth() : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(this);
    }

    private void onItemChosen(int tabPosition, int itemPosition) {
        BaseFilterTabBean bean = mTabData.get(tabPosition).get(itemPosition);
        mCheckedPositions.set(tabPosition, itemPosition);
        String value = mResultLoader.getResultValue(bean);
        mTabViews.get(tabPosition).setText(value + ARROW);
        if (mOnPopTabSetListener != null) {
            mOnPopTabSetListener.onPopTabSet(tabPosition, value, mResultLoader.getResultKey(bean), String.valueOf(mTabTypes.get(tabPosition)));
        }
    }
}
