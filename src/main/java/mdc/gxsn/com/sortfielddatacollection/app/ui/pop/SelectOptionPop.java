/*
 * Shows a popup with a RecyclerView list of options. Every constructor funnels into initPop, which
 * builds the window and the adapter. Tapping an option's text updates the adapter's selection,
 * reports the position and text to the listener, and then dismisses the popup. Each show method
 * dims the activity to 0.4 first. The dismiss callback restores full opacity and calls
 * onPopDismiss, so every way of closing the popup undoes the dimming.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Arrays;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.SelectOptionAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.utils.BgUtils;

/**
 * 通用popWindow，选择一个选项
 */
public class SelectOptionPop implements BaseQuickAdapter.OnItemChildClickListener {

    private static final int DEFAULT_ANIMATION_STYLE = R.style.styles_pop_center_in_center_out;
    private Activity mActivity;
    private BasePopWindow mBasePopWindow;

    private RecyclerView mRvShowOptions;
    private OnSelectOptionListener mOnSelectOptionListener;
    private SelectOptionAdapter mSelectOptionAdapter;

    /**
     * The array overloads wrap the options with Arrays.asList, so the array itself must not be
     * null; the list overloads pass the list straight to initPop.
     */
    public SelectOptionPop(Activity activity, String[] options, OnSelectOptionListener listener) {
        initPop(activity, Arrays.asList(options), DEFAULT_ANIMATION_STYLE, false, listener);
    }

    public SelectOptionPop(Activity activity, String[] options, boolean multipleSelect, OnSelectOptionListener listener) {
        initPop(activity, Arrays.asList(options), DEFAULT_ANIMATION_STYLE, multipleSelect, listener);
    }

    public SelectOptionPop(Activity activity, String[] options, int animationStyle, boolean multipleSelect, OnSelectOptionListener listener) {
        initPop(activity, Arrays.asList(options), animationStyle, multipleSelect, listener);
    }

    public SelectOptionPop(Activity activity, List<String> list, OnSelectOptionListener listener) {
        initPop(activity, list, DEFAULT_ANIMATION_STYLE, false, listener);
    }

    public SelectOptionPop(Activity activity, List<String> list, boolean multipleSelect, OnSelectOptionListener listener) {
        initPop(activity, list, DEFAULT_ANIMATION_STYLE, multipleSelect, listener);
    }

    public SelectOptionPop(Activity activity, List<String> list, int animationStyle, boolean multipleSelect, OnSelectOptionListener listener) {
        initPop(activity, list, animationStyle, multipleSelect, listener);
    }

    private void initPop(Activity activity, List<String> list, int animationStyle, boolean multipleSelect, OnSelectOptionListener listener) {
        // A null or empty list shows a short toast and returns before anything is built, so the
        // activity, window and adapter fields stay null in that case.
        if (list == null || list.size() == 0) {
            ToastUtils.showShort("开发人员注意，pop的选项数量至少为1");
            return;
        }
        mActivity = activity;
        mOnSelectOptionListener = listener;
        View inflate = View.inflate(activity, R.layout.pop_select_option, null);
        mBasePopWindow = new BasePopWindow.PopupWindowBuilder(activity)
                .setView(inflate)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(animationStyle)
                .enableOutsideTouchableDissmiss(true)
                .setOnDissmissListener(() -> {
                    BgUtils.setBackgroundAlpha(activity, 1f);
                    if (listener != null) listener.onPopDismiss();
                })
                .create();
        mRvShowOptions = inflate.findViewById(R.id.rv_show_options);
        // The multipleSelect flag is handed to the adapter; any effect it has on selection lives
        // there, since this class treats every tap the same way.
        mSelectOptionAdapter = new SelectOptionAdapter(R.layout.item_select_option, list, multipleSelect);
        mSelectOptionAdapter.setOnItemChildClickListener(this);
        mRvShowOptions.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvShowOptions.setAdapter(mSelectOptionAdapter);
        mRvShowOptions.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only clicks on the option's text child count; clicks on other children of the row are
        // ignored.
        if (view.getId() == R.id.tv_select_option) {
            // The selection is refreshed before the listener runs, and dismiss comes last, so
            // onItemClick is always called before onPopDismiss.
            mSelectOptionAdapter.setSelectIndexAndRefreshUI(position);
            String selectOption = mSelectOptionAdapter.getData().get(position);
            if (mOnSelectOptionListener != null)
                mOnSelectOptionListener.onItemClick(position, selectOption);
            dismiss();
        }
    }

    /**
     * 重置选项的位置、并立即刷新UI
     */
    public void resetOptionSelectIndexAndRefreshUI(int position) {
        // This guard covers the case where initPop returned early and never created the adapter.
        if (mSelectOptionAdapter == null) return;
        mSelectOptionAdapter.setSelectIndexAndRefreshUI(position);
    }

    //显示pop
    public void showPopBelowOfView(View view) {
        BgUtils.setBackgroundAlpha(mActivity, 0.4f);
        // The popup drops down under the given view with no offset, using BOTTOM gravity.
        mBasePopWindow.showAsDropDown(view, 0, 0, Gravity.BOTTOM);
    }

    public void showPopInViewCenter(View view) {
        BgUtils.setBackgroundAlpha(mActivity, 0.4f);
        mBasePopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public void showPopInViewBottom(View view) {
        BgUtils.setBackgroundAlpha(mActivity, 0.4f);
        mBasePopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        mBasePopWindow.dissmiss();
    }

    /**
     * onItemClick runs once for each option tap, and onPopDismiss runs on every dismissal,
     * including the one that follows a selection.
     */
    public interface OnSelectOptionListener {
        void onItemClick(int position, String selectOption);

        void onPopDismiss();
    }
}
