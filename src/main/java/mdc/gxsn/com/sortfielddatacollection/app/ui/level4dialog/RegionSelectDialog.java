/*
 * Walks the user down a region tree one level at a time. Lists come from an
 * OnRegionDataSetListener: showDialog asks for the first level, and each click on a level that is
 * not the last asks for the next one. That list arrives either at once or later through
 * refreshAreaListAndUi. Two lists indexed by level hold each level's loaded entries and its chosen
 * bean, and refreshUi redraws the tabs and the current list from them after every change.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.level4dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * 多级（省、市、区县、乡镇）区划选择对话框：
 * 上方每一级一个页签，显示该级已选的名称，点击可回到该级重新选择；下方为当前级的列表
 */
public class RegionSelectDialog extends Dialog {

    private final int mLevelCount;
    private OnRegionDataSetListener mOnRegionDataSetListener;
    //每一级的列表，未加载的级为null
    private final List<List<RegionBean>> mLevelRegionLists = new ArrayList<>();
    //每一级已选中的区划，未选的级为null
    private final List<RegionBean> mSelectedRegionBeans = new ArrayList<>();
    /**
     * Index of the level whose list is shown and whose tab is highlighted; it starts at 0 before
     * any list is loaded.
     */
    private int mCurrentLevel = 0;

    private final TextView[] mTvLevelTabs;
    private final ListView mLvRegionList;
    private final ArrayAdapter<String> mRegionNameAdapter;

    public RegionSelectDialog(@NonNull Context context, RegionLevel regionLevel) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_region_select);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mLevelCount = regionLevel.getLevelCount();
        // Both lists are filled with nulls first, so later set(level, ...) calls never go out of
        // range.
        for (int i = 0; i < mLevelCount; i++) {
            mLevelRegionLists.add(null);
            mSelectedRegionBeans.add(null);
        }

        // Exactly four tabs are looked up whatever the level count, and refreshUi hides those past
        // it. The layout must contain all four ids, because each tab is used without a null check.
        mTvLevelTabs = new TextView[]{findViewById(R.id.tv_region_level_1), findViewById(R.id.tv_region_level_2),
                findViewById(R.id.tv_region_level_3), findViewById(R.id.tv_region_level_4)};
        for (int i = 0; i < mTvLevelTabs.length; i++) {
            final int level = i;
            mTvLevelTabs[i].setOnClickListener(v -> {
                //回到已加载的某一级重新选择
                if (level < mLevelCount && mLevelRegionLists.get(level) != null) {
                    mCurrentLevel = level;
                    refreshUi();
                }
            });
        }
        findViewById(R.id.iv_close_region_dialog).setOnClickListener(v -> dismiss());

        mLvRegionList = findViewById(R.id.lv_region_list);
        mRegionNameAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        mLvRegionList.setAdapter(mRegionNameAdapter);
        mLvRegionList.setOnItemClickListener((parent, view, position, id) -> onRegionClicked(position));
    }

    public void setOnRegionDataSetListenr(OnRegionDataSetListener onRegionDataSetListener) {
        this.mOnRegionDataSetListener = onRegionDataSetListener;
    }

    /**
     * 显示对话框，第一次显示时加载第一级列表
     */
    public void showDialog() {
        // The first level is loaded only on the first show, so later shows keep the earlier
        // selections.
        if (mLevelRegionLists.get(0) == null && mOnRegionDataSetListener != null) {
            showLevelList(0, mOnRegionDataSetListener.setProvinceList());
        }
        show();
    }

    /**
     * 数据源异步取得某一级选中项的下级列表后，显示下一级
     *
     * @param areaList          下一级列表
     * @param parentRegionBean 已选中的上一级
     */
    public void refreshAreaListAndUi(List<RegionBean> areaList, RegionBean parentRegionBean) {
        // Finds the level at which the parent was chosen; indexOf compares by identity because
        // RegionBean does not override equals. A late reply for a bean that has since been
        // replaced or cleared gets -1 and is dropped. A parent at the last level has no next
        // level, so that reply is dropped as well.
        int parentLevel = mSelectedRegionBeans.indexOf(parentRegionBean);
        if (parentLevel < 0 || parentLevel + 1 >= mLevelCount) {
            return;
        }
        showLevelList(parentLevel + 1, areaList);
    }

    private void onRegionClicked(int position) {
        List<RegionBean> currentList = mLevelRegionLists.get(mCurrentLevel);
        if (currentList == null || position >= currentList.size()) {
            return;
        }
        RegionBean selectBean = currentList.get(position);
        int level = mCurrentLevel;
        // Example: choosing a new city at level 1 clears the selections and lists at levels 2 and
        // 3. Their tabs then disappear, and the old lists for those levels can no longer be shown.
        mSelectedRegionBeans.set(level, selectBean);
        //重新选择某一级后，其下各级作废
        for (int i = level + 1; i < mLevelCount; i++) {
            mSelectedRegionBeans.set(i, null);
            mLevelRegionLists.set(i, null);
        }
        if (mOnRegionDataSetListener == null) {
            refreshUi();
            return;
        }
        // The tab shows the final choice, and the dialog is dismissed before the listener is told.
        if (level == mLevelCount - 1) {
            //最后一级选中
            refreshUi();
            dismiss();
            mOnRegionDataSetListener.setOnAreaSelected(selectBean);
            return;
        }
        List<RegionBean> nextList;
        switch (level) {
            case 0:
                nextList = mOnRegionDataSetListener.setOnProvinceSelected(selectBean);
                break;
            case 1:
                nextList = mOnRegionDataSetListener.setOnCitySelected(selectBean);
                break;
            default:
                nextList = mOnRegionDataSetListener.setOnZoneSelected(selectBean);
                break;
        }
        // A null list means the next level will arrive later through refreshAreaListAndUi. Until
        // then the dialog stays on the current level and shows the new selection in its tab.
        if (nextList != null) {
            showLevelList(level + 1, nextList);
        } else {
            //下一级暂无，等待refreshAreaListAndUi
            refreshUi();
        }
    }

    private void showLevelList(int level, List<RegionBean> list) {
        // A null list is stored as an empty one, so the level still counts as loaded: its tab
        // appears and the list is blank.
        mLevelRegionLists.set(level, list == null ? new ArrayList<>() : list);
        mCurrentLevel = level;
        refreshUi();
    }

    private void refreshUi() {
        for (int i = 0; i < mTvLevelTabs.length; i++) {
            TextView tab = mTvLevelTabs[i];
            if (i >= mLevelCount || mLevelRegionLists.get(i) == null) {
                tab.setVisibility(View.GONE);
                continue;
            }
            tab.setVisibility(View.VISIBLE);
            RegionBean selected = mSelectedRegionBeans.get(i);
            // A loaded level with nothing chosen yet shows the "please select" string instead of a
            // name.
            tab.setText(selected != null ? selected.getName() : getContext().getString(R.string.region_please_select));
            tab.setTextColor(ContextCompat.getColor(getContext(), i == mCurrentLevel ? R.color.color_main_green : R.color.color_black));
        }
        List<String> names = new ArrayList<>();
        List<RegionBean> currentList = mLevelRegionLists.get(mCurrentLevel);
        if (currentList != null) {
            for (RegionBean regionBean : currentList) {
                names.add(regionBean.getName());
            }
        }
        // The adapter was built with its own list, so that list is cleared and refilled rather
        // than replaced.
        mRegionNameAdapter.clear();
        mRegionNameAdapter.addAll(names);
        mRegionNameAdapter.notifyDataSetChanged();
    }
}
