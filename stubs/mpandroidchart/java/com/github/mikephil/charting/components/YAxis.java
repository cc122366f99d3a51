// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.YAxis): a left or right value
// axis with labels outside the content, their offset and an optionally dashed axis line.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /**
     * Only OUTSIDE_CHART exists here; MPAndroidChart also offers INSIDE_CHART.
     */
    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mXOffset = 5f;
    private float[] mAxisLineDash;

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    /** 标签与轴线的距离, dp */
    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public float getXOffset() {
        return mXOffset;
    }

    public void enableAxisLineDashedLine(float lineLength, float spaceLength, float phase) {
        mAxisLineDash = new float[]{lineLength, spaceLength, phase};
    }

    /** {线段长, 间隔长, 相位}, 为 null 时画实线 */
    public float[] getAxisLineDash() {
        return mAxisLineDash;
    }
}
