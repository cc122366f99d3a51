// Stand-in for WaveSideBar (com.gjiazhe.wavesidebar.WaveSideBar): the index letters A-Z and # drawn
// down the view; touching or sliding over a letter highlights it and calls the
// OnSelectIndexItemListener with that letter.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class WaveSideBar extends View {

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    /**
     * The index list is fixed in this stub, while the library's WaveSideBar lets it be replaced
     * through setIndexItems.
     */
    private static final String[] INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private static final int COLOR_TEXT = Color.GRAY;
    private static final int COLOR_SELECTED = 0xFF1E88E5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mItemHeight;
    private int mCurrentIndex = -1;
    private OnSelectIndexItemListener mOnSelectIndexItemListener;

    /**
     * The XML attributes in attrs are not read in this stub, unlike the library view, which takes
     * its text colour, size and position from them.
     */
    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mItemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        mOnSelectIndexItemListener = listener;
    }

    /** 字母列竖直居中时第一个字母的顶部 */
    private float getItemsTop() {
        return (getHeight() - mItemHeight * INDEX_ITEMS.length) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (mItemHeight * 1.5f), widthMeasureSpec);
        int height = resolveSize((int) (mItemHeight * INDEX_ITEMS.length), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only plain letters are drawn here; the library view also bulges the letters near the
        // finger outward as a wave.
        float top = getItemsTop();
        float x = getWidth() / 2f;
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        float baselineOffset = mItemHeight / 2f - (fontMetrics.ascent + fontMetrics.descent) / 2f;
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            mPaint.setColor(i == mCurrentIndex ? COLOR_SELECTED : COLOR_TEXT);
            canvas.drawText(INDEX_ITEMS[i], x, top + mItemHeight * i + baselineOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) Math.floor((event.getY() - getItemsTop()) / mItemHeight);
                index = Math.max(0, Math.min(INDEX_ITEMS.length - 1, index));
                if (index != mCurrentIndex) {
                    mCurrentIndex = index;
                    invalidate();
                    if (mOnSelectIndexItemListener != null) {
                        mOnSelectIndexItemListener.onSelectIndexItem(INDEX_ITEMS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrentIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
