// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.AxisBase): an axis' range
// start, label step and label formatter, read by the chart when it lays out and labels the axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {

    private final DecimalFormat mDefaultFormat = new DecimalFormat("###,###,##0.##");
    private IAxisValueFormatter mValueFormatter;
    /**
     * This is 0 by default here; MPAndroidChart defaults to 1 but applies it only once
     * setGranularity enables it.
     */
    private float mGranularity = 0f;
    private Float mAxisMinimum;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        return mValueFormatter != null ? mValueFormatter.getFormattedValue(value, this) : mDefaultFormat.format(value);
    }

    /** 相邻两个标签之间的最小间隔 */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }

    /** 轴的起始值; 不设时取数据的最小值 */
    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public float getAxisMinimum(float dataMin) {
        return mAxisMinimum != null ? mAxisMinimum : dataMin;
    }
}
