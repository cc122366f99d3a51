/*
 * Connects the nine annotated view fields of StatisticsFragment to the inflated layout and later
 * detaches them. The constructor looks up each view by resource id with findRequiredViewAsType,
 * which throws if the id is absent or the view has another type. unbind then sets every one of
 * those fields back to null.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * Returned by ButterKnife.bind, so the fragment's stored Unbinder is this object.
 */
public class StatisticsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind uses it to tell a live binding from a cleared one.
     */
    private StatisticsFragment target;

    public StatisticsFragment_ViewBinding(StatisticsFragment target, View source) {
        this.target = target;

        target.mLineView = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'mLineView'", LineChart.class);
        target.mPieView = Utils.findRequiredViewAsType(source, R.id.pie_view, "field 'mPieView'", PieChart.class);
        target.mTvDailyCheckTitle = Utils.findRequiredViewAsType(source, R.id.tv_daily_check, "field 'mTvDailyCheckTitle'", TextView.class);
        target.mTvPieTitle = Utils.findRequiredViewAsType(source, R.id.tv_pie, "field 'mTvPieTitle'", TextView.class);
        target.mTvCountTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_count_total_num, "field 'mTvCountTotalNum'", TextView.class);
        target.mTvCountTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_count_total_title, "field 'mTvCountTotalTitle'", TextView.class);
        target.mTvCountCompletedNum = Utils.findRequiredViewAsType(source, R.id.tv_count_completed_num, "field 'mTvCountCompletedNum'", TextView.class);
        target.mTvCountCompletedTitle = Utils.findRequiredViewAsType(source, R.id.tv_count_completed_title, "field 'mTvCountCompletedTitle'", TextView.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        StatisticsFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer holds a reference to the fragment.
        this.target = null;

        target.mLineView = null;
        target.mPieView = null;
        target.mTvDailyCheckTitle = null;
        target.mTvPieTitle = null;
        target.mTvCountTotalNum = null;
        target.mTvCountTotalTitle = null;
        target.mTvCountCompletedNum = null;
        target.mTvCountCompletedTitle = null;
        target.mToolbarTitle = null;
    }
}
