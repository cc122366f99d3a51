// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.Chart): the base chart view that
// keeps the data, description and legend, animates the drawing in (animateX /
// animateXY) and draws the legend below the content.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {

    private static final String NO_DATA_TEXT = "No chart data available.";

    protected T mData;
    /**
     * This stub keeps the description but never draws it, while MPAndroidChart draws an enabled
     * description's text in the chart's bottom-right corner.
     */
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 动画进度: X 方向(折线的点数、饼图的角度)与 Y 方向(折线的高度) */
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(dp(10));
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** 数据变了之后重新计算并重画 */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void animateX(int durationMillis) {
        animatePhase(durationMillis, true);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animatePhase(durationMillisX, true);
        animatePhase(durationMillisY, false);
    }

    private void animatePhase(int durationMillis, final boolean isX) {
        // No interpolator is set, so Android's ValueAnimator eases in and out, whereas
        // MPAndroidChart's animateX and animateXY run linearly unless given an easing.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            if (isX) {
                mPhaseX = (float) animation.getAnimatedValue();
            } else {
                mPhaseY = (float) animation.getAnimatedValue();
            }
            invalidate();
        });
        animator.start();
    }

    protected boolean hasNoData() {
        if (mData == null || mData.getDataSetCount() == 0) {
            return true;
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            if (!mData.getDataSetByIndex(i).getValues().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    protected void drawNoData(Canvas canvas) {
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, mTextPaint);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    private Paint legendPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(dp(mLegend.getTextSize()));
        return paint;
    }

    /** 图例分行: 每行为 {起始下标, 结束下标(不含), 行宽} */
    private List<float[]> legendRows(List<String> labels, float maxWidth, Paint paint) {
        List<float[]> rows = new ArrayList<>();
        float formSize = dp(mLegend.getFormSize());
        float formToText = dp(mLegend.getFormToTextSpace());
        float entrySpace = dp(6);
        int start = 0;
        float rowWidth = 0;
        for (int i = 0; i < labels.size(); i++) {
            float entryWidth = formSize + formToText + paint.measureText(labels.get(i) != null ? labels.get(i) : "");
            float added = (i == start ? 0 : entrySpace) + entryWidth;
            if (mLegend.isWordWrapEnabled() && i > start && rowWidth + added > maxWidth) {
                rows.add(new float[]{start, i, rowWidth});
                start = i;
                rowWidth = entryWidth;
            } else {
                rowWidth += added;
            }
        }
        if (start < labels.size()) {
            rows.add(new float[]{start, labels.size(), rowWidth});
        }
        return rows;
    }

    private float legendRowHeight(Paint paint) {
        return Math.max(paint.getFontSpacing(), dp(mLegend.getFormSize())) + dp(3);
    }

    /** 图例在内容区下方占用的高度 */
    protected float getLegendHeight(List<String> labels) {
        if (!mLegend.isEnabled() || mLegend.isDrawInsideEnabled() || labels.isEmpty()) {
            return 0;
        }
        Paint paint = legendPaint();
        return legendRows(labels, getWidth() - dp(10), paint).size() * legendRowHeight(paint) + dp(5);
    }

    /** 在视图底部居中画图例: 每项一个颜色形状(圆或方)加文字 */
    protected void drawLegend(Canvas canvas, List<String> labels, List<Integer> colors) {
        if (!mLegend.isEnabled() || labels.isEmpty()) {
            return;
        }
        Paint paint = legendPaint();
        List<float[]> rows = legendRows(labels, getWidth() - dp(10), paint);
        float rowHeight = legendRowHeight(paint);
        float formSize = dp(mLegend.getFormSize());
        float formToText = dp(mLegend.getFormToTextSpace());
        float y = getHeight() - dp(5) - rows.size() * rowHeight;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (float[] row : rows) {
            // Each row is centred across the view, whereas MPAndroidChart's legend is left-aligned
            // by default; a legend set to draw inside is still drawn here below the content.
            float x = (getWidth() - row[2]) / 2f;
            float centerY = y + rowHeight / 2f;
            for (int i = (int) row[0]; i < (int) row[1]; i++) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(colors.get(i));
                if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + formSize / 2f, centerY, formSize / 2f, mPaint);
                } else {
                    canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, mPaint);
                }
                x += formSize + formToText;
                String label = labels.get(i) != null ? labels.get(i) : "";
                canvas.drawText(label, x, centerY - (fm.ascent + fm.descent) / 2f, paint);
                x += paint.measureText(label) + dp(6);
            }
            y += rowHeight;
        }
    }
}
