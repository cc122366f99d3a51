// Stand-in for FlycoLabelView (com.flyco.labelview.LabelView): a square view with a diagonal label
// band across its top-right corner, filled with the background colour and showing the text.
package com.flyco.labelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class LabelView extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mDefaultSize;
    private final float mBandHeight;
    private String mText = "";

    public LabelView(Context context, AttributeSet attrs) {
        // attrs goes only to View, so the lv_ attributes that FlycoLabelView reads from XML, such
        // as lv_text, lv_background_color or lv_gravity, are ignored: text and colour change only
        // through the setters, and the band is always in the top-right corner.
        super(context, attrs);
        mDefaultSize = dp(40);
        mBandHeight = dp(14);
        mBgPaint.setColor(0xFF03A9F4);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setText(String text) {
        mText = text != null ? text : "";
        invalidate();
    }

    public void setBgColor(int bgColor) {
        mBgPaint.setColor(bgColor);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) mDefaultSize, widthMeasureSpec), resolveSize((int) mDefaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float right = getWidth();
        // 斜带中线到右上角的距离(沿两条边)为 center, 斜带沿边的宽度为 band
        float center = size * 0.55f;
        float band = mBandHeight * (float) Math.sqrt(2);
        float near = center - band / 2;
        float far = center + band / 2;
        mPath.reset();
        mPath.moveTo(right - far, 0);
        mPath.lineTo(right - near, 0);
        mPath.lineTo(right, near);
        mPath.lineTo(right, far);
        mPath.close();
        canvas.drawPath(mPath, mBgPaint);

        float cx = right - center / 2;
        float cy = center / 2;
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        canvas.save();
        canvas.rotate(45, cx, cy);
        canvas.drawText(mText, cx, cy - (fontMetrics.ascent + fontMetrics.descent) / 2, mTextPaint);
        canvas.restore();
    }
}
