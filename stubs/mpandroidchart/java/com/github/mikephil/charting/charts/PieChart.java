// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.PieChart): draws the slices
// clockwise from the top with gaps between them, the centre hole and its translucent ring, each
// value (as percent of the total when asked) inside the slice or outside at the end of a two-part
// line, and the legend of slice labels. A tap on a slice shifts it out (highlight), a second tap
// puts it back.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.#");
    private boolean mUsePercentValues = false;
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mHighlightPerTapEnabled = true;
    private int mHighlightedIndex = -1;
    private float mCenterX;
    private float mCenterY;
    private float mRadius;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 数值显示为占总数的百分比 */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** 中间空心圆半径, 饼半径的百分比 */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    /** 空心圆外半透明圆环的半径, 饼半径的百分比 */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    private float total(PieDataSet set) {
        float total = 0;
        for (PieEntry entry : set.getValues()) {
            total += Math.abs(entry.getValue());
        }
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasNoData()) {
            drawNoData(canvas);
            return;
        }
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getValues();
        List<String> legendLabels = new ArrayList<>();
        List<Integer> legendColors = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            legendLabels.add(entries.get(i).getLabel());
            legendColors.add(set.getColor(i));
        }
        float legendHeight = getLegendHeight(legendLabels);
        float pad = dp(5);
        RectF content = new RectF(pad, pad, getWidth() - pad, getHeight() - pad - legendHeight);

        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float half = Math.min(content.width(), content.height()) / 2f;
        float margin = outside ? half * 0.35f : dp(set.getSelectionShift());
        mRadius = half - margin;
        mCenterX = content.centerX();
        mCenterY = content.centerY();
        float total = total(set);
        if (mRadius <= 0 || total == 0) {
            return;
        }

        Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(set.getValueTextColor());
        valuePaint.setTextSize(dp(set.getValueTextSize()));
        Paint.FontMetrics fm = valuePaint.getFontMetrics();
        float gapAngle = entries.size() > 1 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / mRadius) : 0f;
        IValueFormatter formatter = set.getValueFormatter();

        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = Math.abs(entry.getValue()) / total * 360f * mPhaseX;
            double mid = Math.toRadians(angle + sweep / 2f);
            float shift = i == mHighlightedIndex ? dp(set.getSelectionShift()) : 0f;
            float cx = mCenterX + (float) Math.cos(mid) * shift;
            float cy = mCenterY + (float) Math.sin(mid) * shift;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius),
                    angle + gapAngle / 2f, Math.max(sweep - gapAngle, 0f), true, mPaint);

            // Only the value is drawn on a slice; MPAndroidChart also draws each entry label on
            // its slice by default, while this stub shows labels only in the legend.
            if (set.isDrawValuesEnabled() && sweep > 0) {
                float value = mUsePercentValues ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
                String text = formatter != null ? formatter.getFormattedValue(value, entry, 0, mViewPortHandler) : mValueFormat.format(value);
                float cos = (float) Math.cos(mid);
                float sin = (float) Math.sin(mid);
                if (outside) {
                    float r0 = mRadius * set.getValueLinePart1OffsetPercentage() / 100f;
                    float r1 = mRadius + set.getValueLinePart1Length() * margin * 0.4f;
                    float x1 = cx + cos * r1;
                    float y1 = cy + sin * r1;
                    float x2 = x1 + (cos >= 0 ? 1 : -1) * set.getValueLinePart2Length() * margin * 0.4f;
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(dp(1));
                    canvas.drawLine(cx + cos * r0, cy + sin * r0, x1, y1, mPaint);
                    canvas.drawLine(x1, y1, x2, y1, mPaint);
                    valuePaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(text, x2 + (cos >= 0 ? dp(2) : -dp(2)), y1 - (fm.ascent + fm.descent) / 2f, valuePaint);
                } else {
                    float r = mRadius * 0.7f;
                    valuePaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, cx + cos * r, cy + sin * r - (fm.ascent + fm.descent) / 2f, valuePaint);
                }
            }
            angle += sweep;
        }

        if (mDrawHole) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.WHITE);
            mPaint.setAlpha(105);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mTransparentCircleRadiusPercent / 100f, mPaint);
            mPaint.setAlpha(255);
            canvas.drawCircle(mCenterX, mCenterY, mRadius * mHoleRadiusPercent / 100f, mPaint);
        }

        drawLegend(canvas, legendLabels, legendColors);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mHighlightPerTapEnabled || hasNoData()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - mCenterX;
            float dy = event.getY() - mCenterY;
            if (Math.sqrt(dx * dx + dy * dy) <= mRadius) {
                // 从顶部顺时针量的角度
                float touchAngle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360);
                PieDataSet set = mData.getDataSet();
                float total = total(set);
                float start = 0;
                for (int i = 0; i < set.getValues().size(); i++) {
                    float sweep = Math.abs(set.getValues().get(i).getValue()) / total * 360f;
                    if (touchAngle >= start && touchAngle < start + sweep) {
                        mHighlightedIndex = mHighlightedIndex == i ? -1 : i;
                        invalidate();
                        break;
                    }
                    start += sweep;
                }
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
