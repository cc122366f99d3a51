// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.LineChart): draws the line data
// simply: X axis labels (formatted, stepped by the granularity, rotated), left / right Y axis with
// rounded steps, optional grid background and border, each line with its point circles, fill and
// value texts, and the legend. Dragging and zooming are not offered (the switches are kept).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LineChart extends Chart<LineData> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.#");
    /**
     * On here by default, while MPAndroidChart's line chart leaves the grid background off until
     * it is turned on.
     */
    private boolean mDrawGridBackground = true;
    private boolean mDrawBorders = false;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** 约 range / 5 的整齐步长(1、2、5 乘 10 的幂), 不小于 granularity */
    private static float niceStep(float range, float granularity) {
        float raw = range / 5f;
        float step = 1f;
        if (raw > 0) {
            float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
            float normalized = raw / magnitude;
            step = (normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10) * magnitude;
        }
        return Math.max(step, granularity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasNoData()) {
            drawNoData(canvas);
            return;
        }
        List<String> legendLabels = new ArrayList<>();
        List<Integer> legendColors = new ArrayList<>();
        for (LineDataSet set : mData.getDataSets()) {
            legendLabels.add(set.getLabel());
            legendColors.add(set.getColor(0));
        }
        float legendHeight = getLegendHeight(legendLabels);
        float pad = dp(5);

        // 数值范围
        float dataXMax = mData.getXMax();
        float xMin = mXAxis.getAxisMinimum(mData.getXMin());
        float xMax = dataXMax > xMin ? dataXMax : xMin + 1;
        float yMin = mAxisLeft.getAxisMinimum(mData.getYMin());
        float yMax = mData.getYMax() > yMin ? mData.getYMax() : yMin + 1;
        float yStep = niceStep(yMax - yMin, mAxisLeft.getGranularity());
        yMax = yMin + (float) Math.ceil((yMax - yMin) / yStep) * yStep;
        List<Float> yValues = new ArrayList<>();
        for (float v = yMin; v <= yMax + yStep / 1000f; v += yStep) {
            yValues.add(v);
        }
        float yLabelWidth = 0;
        for (float v : yValues) {
            yLabelWidth = Math.max(yLabelWidth, mTextPaint.measureText(mAxisLeft.getFormattedLabel(v)));
        }
        float leftWidth = mAxisLeft.isEnabled() ? yLabelWidth + dp(mAxisLeft.getXOffset()) : 0;
        float rightWidth = mAxisRight.isEnabled() ? yLabelWidth + dp(mAxisRight.getXOffset()) : 0;

        // X 轴标签(旋转后的外框大小)
        float xStep = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : niceStep(xMax - xMin, 0f);
        List<Float> xValues = new ArrayList<>();
        for (float v = (float) Math.ceil(xMin / xStep) * xStep; v <= Math.min(xMax, dataXMax) + xStep / 1000f; v += xStep) {
            xValues.add(v);
        }
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        float textHeight = mTextPaint.getFontSpacing();
        float xLabelBoxWidth = 0;
        float xLabelBoxHeight = 0;
        List<String> xLabels = new ArrayList<>();
        for (float v : xValues) {
            String label = mXAxis.getFormattedLabel(v);
            xLabels.add(label);
            float w = mTextPaint.measureText(label);
            xLabelBoxWidth = Math.max(xLabelBoxWidth, (float) (Math.abs(w * Math.cos(angle)) + Math.abs(textHeight * Math.sin(angle))));
            xLabelBoxHeight = Math.max(xLabelBoxHeight, (float) (Math.abs(w * Math.sin(angle)) + Math.abs(textHeight * Math.cos(angle))));
        }
        float xAxisSpace = mXAxis.isEnabled() ? xLabelBoxHeight + dp(4) : 0;
        boolean xAtBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;

        RectF content = new RectF(pad + leftWidth + xLabelBoxWidth / 2f * (mAxisLeft.isEnabled() ? 0 : 1),
                pad + textHeight + (xAtBottom ? 0 : xAxisSpace),
                getWidth() - pad - Math.max(rightWidth, xLabelBoxWidth / 2f),
                getHeight() - pad - legendHeight - (xAtBottom ? xAxisSpace : 0));
        float scaleX = content.width() / (xMax - xMin);
        float scaleY = content.height() / (yMax - yMin);

        mPaint.setPathEffect(null);
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xFFF0F0F0);
            canvas.drawRect(content, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(0xFF9E9E9E);
        if (mDrawBorders) {
            canvas.drawRect(content, mPaint);
        }

        // Y 轴
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textCenterOffset = -(fm.ascent + fm.descent) / 2f;
        YAxis[] axes = {mAxisLeft, mAxisRight};
        for (int a = 0; a < axes.length; a++) {
            YAxis axis = axes[a];
            if (!axis.isEnabled()) {
                continue;
            }
            float x = a == 0 ? content.left : content.right;
            float[] dash = axis.getAxisLineDash();
            mPaint.setPathEffect(dash != null ? new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]) : null);
            canvas.drawLine(x, content.top, x, content.bottom, mPaint);
            mTextPaint.setTextAlign(a == 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float labelX = a == 0 ? x - dp(axis.getXOffset()) : x + dp(axis.getXOffset());
            // Both Y axes show the left axis's range and steps here, while MPAndroidChart gives
            // each Y axis its own range from the data sets bound to it.
            for (float v : yValues) {
                canvas.drawText(axis.getFormattedLabel(v), labelX, content.bottom - (v - yMin) * scaleY + textCenterOffset, mTextPaint);
            }
        }
        mPaint.setPathEffect(null);

        // X 轴
        if (mXAxis.isEnabled()) {
            float axisY = xAtBottom ? content.bottom : content.top;
            canvas.drawLine(content.left, axisY, content.right, axisY, mPaint);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float boxCenterY = xAtBottom ? axisY + dp(4) + xLabelBoxHeight / 2f : axisY - dp(4) - xLabelBoxHeight / 2f;
            // 放不下时隔几个画一个标签
            int fits = Math.max(1, (int) (content.width() / (xLabelBoxWidth + dp(4))));
            int every = (int) Math.ceil(xValues.size() / (float) fits);
            for (int i = 0; i < xValues.size(); i += every) {
                canvas.save();
                canvas.translate(content.left + (xValues.get(i) - xMin) * scaleX, boxCenterY);
                canvas.rotate(mXAxis.getLabelRotationAngle());
                canvas.drawText(xLabels.get(i), 0, textCenterOffset, mTextPaint);
                canvas.restore();
            }
        }

        // 折线、填充、圆点、数值
        canvas.save();
        canvas.clipRect(0, content.top - textHeight, getWidth(), content.bottom + dp(1));
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            List<Entry> entries = set.getValues();
            int count = (int) Math.ceil(entries.size() * mPhaseX);
            if (count == 0) {
                continue;
            }
            float[] px = new float[count];
            float[] py = new float[count];
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = entries.get(i);
                px[i] = content.left + (e.getX() - xMin) * scaleX;
                py[i] = content.bottom - (e.getY() - yMin) * mPhaseY * scaleY;
                if (i == 0) {
                    path.moveTo(px[i], py[i]);
                } else {
                    path.lineTo(px[i], py[i]);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(px[count - 1], content.bottom);
                fill.lineTo(px[0], content.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                // The fill takes the line colour at alpha 0x55, while MPAndroidChart fills with a
                // separate fill colour (light blue by default) at that same default alpha of 85.
                mPaint.setColor((set.getColor(0) & 0x00FFFFFF) | 0x55000000);
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(path, mPaint);
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                // Circles are solid here, while MPAndroidChart draws a white hole in each circle
                // by default.
                mPaint.setColor(set.getCircleColor());
                for (int i = 0; i < count; i++) {
                    canvas.drawCircle(px[i], py[i], dp(set.getCircleRadius()), mPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                valuePaint.setTextAlign(Paint.Align.CENTER);
                valuePaint.setColor(set.getValueTextColor());
                valuePaint.setTextSize(dp(set.getValueTextSize()));
                IValueFormatter formatter = set.getValueFormatter();
                float above = (set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) : 0) + dp(3);
                for (int i = 0; i < count; i++) {
                    Entry e = entries.get(i);
                    String text = formatter != null ? formatter.getFormattedValue(e.getY(), e, s, mViewPortHandler) : mValueFormat.format(e.getY());
                    canvas.drawText(text, px[i], py[i] - above, valuePaint);
                }
            }
        }
        canvas.restore();
        mPaint.setStrokeWidth(dp(1));
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        drawLegend(canvas, legendLabels, legendColors);
    }
}
