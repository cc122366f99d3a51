/*
 * Shows a label whose last character, a red asterisk by default, marks a required field. The two
 * constructors that take attributes read the front text, suffix and colour, then pass their
 * concatenation to initTextSuffix, which colours only the final character. The context-only
 * constructor sets no text.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * 标题后面带有红色标识
 */

public class MyRequiredTextView extends AppCompatTextView {
    private String mSuffix = "*";
    private int mSuffixColor = Color.RED;

    public MyRequiredTextView(Context context) {
        super(context);
    }

    public MyRequiredTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyRequiredTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRequiredTextView);

        // Attributes are read by index in the R.styleable.MyRequiredTextView array: 0 is the front
        // text, 1 the suffix and 2 its colour. A missing suffix falls back to "*" and a missing
        // colour to red.
        mSuffix = typedArray.getString(1);
        mSuffixColor = typedArray.getInteger(2, Color.RED);
        String stringFront = typedArray.getString(0);
        if (TextUtils.isEmpty(mSuffix)) {
            mSuffix = "*";
        }
        if (TextUtils.isEmpty(stringFront)) {
            stringFront = "";
        }
        typedArray.recycle();
        initTextSuffix(stringFront + mSuffix);
    }

    public void initTextSuffix(String totalText) {
        SpannableString spannableString = new SpannableString(totalText);
        ForegroundColorSpan foregroundColorSpanRed = new ForegroundColorSpan(mSuffixColor);
        // The span covers only the last character. For "Name*" it runs from 4 to 5, and a
        // multi-character suffix gets only its final character coloured. totalText must be
        // non-empty, or the start index becomes -1.
        spannableString.setSpan(foregroundColorSpanRed, totalText.length() - 1, totalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannableString);
    }
}
