/*
 * Lays out text labels from left to right and wraps to a new line when the next label would pass
 * the available width. setLabels rebuilds one TextView child per string. A click clears every
 * label's selected state, selects the clicked label, then calls the listener. onMeasure and
 * onLayout apply the same wrap rule, with one margin used both between labels and between lines,
 * so the measured height matches where the labels are placed.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * 标签组控件：标签按行依次排列，一行放不下时换行；点击标签选中并回调
 */
public class MyNewIconLabelsView extends ViewGroup {

    /**
     * These sizes are converted from dp once, when the view is created.
     */
    private final int mLabelPaddingHor = SizeUtils.dp2px(10);
    private final int mLabelPaddingVer = SizeUtils.dp2px(5);
    private final int mLabelMargin = SizeUtils.dp2px(8);

    private OnLabelClickListener mOnLabelClickListener;

    public MyNewIconLabelsView(Context context) {
        super(context);
    }

    public MyNewIconLabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNewIconLabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置标签，null表示清空
     */
    public void setLabels(List<String> labels) {
        // Old labels are removed first, so each call replaces the whole set rather than appending
        // to it.
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            final String data = labels.get(i);
            TextView label = new TextView(getContext());
            label.setText(data);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // The text colour and background are selectors, so calling setSelected on a label is
            // what makes it look chosen.
            label.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.selector_label_view_text));
            label.setBackgroundResource(R.drawable.selector_label_view_item);
            label.setPadding(mLabelPaddingHor, mLabelPaddingVer, mLabelPaddingHor, mLabelPaddingVer);
            label.setOnClickListener(v -> {
                // Clearing every label first keeps at most one label selected.
                clearAllSelect();
                v.setSelected(true);
                if (mOnLabelClickListener != null) {
                    mOnLabelClickListener.onLabelClick((TextView) v, data, position);
                }
            });
            addView(label);
        }
    }

    /**
     * 取消所有标签的选中状态
     */
    public void clearAllSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener l) {
        this.mOnLabelClickListener = l;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // When the width is unspecified there is no limit, so all labels stay on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The lineWidth > 0 check places a label wider than the line alone on its own line,
            // instead of wrapping before it. Example with maxLineWidth 300, margin 24 and three
            // labels 120 wide: the first gives 120. The second gives 120 + 24 + 120 = 264, which
            // fits. The third would give 264 + 24 + 120 = 408, so it starts a second line.
            if (lineWidth > 0 && lineWidth + mLabelMargin + childWidth > maxLineWidth) {
                //换行
                totalHeight += lineHeight + mLabelMargin;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? mLabelMargin : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the height of the last line, which the loop never closes.
        totalHeight += lineHeight;
        // An exact width is kept as given. Otherwise the widest line plus padding is used, and
        // resolveSize caps it at an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // This matches the measure test: x already includes the padding, the earlier labels
            // and a trailing margin. So the line breaks match onMeasure when the laid-out width
            // equals the measured one.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mLabelMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + mLabelMargin;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * 标签点击回调
     */
    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }
}
