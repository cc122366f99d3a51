// Stand-in for FlycoDialog's NormalDialog (com.flyco.dialog.widget.NormalDialog): a plain dialog with an
// optional title, a content text and a row of buttons, built in code; a button without a listener
// dismisses the dialog.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

public class NormalDialog extends Dialog {

    private final TextView mTvTitle;
    private final TextView mTvContent;
    private final LinearLayout mLlBtns;
    private OnBtnClickL[] mOnBtnClickLs = new OnBtnClickL[0];

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp2px(context, 20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);

        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTvTitle.setPadding(0, 0, 0, padding / 2);
        // The title stays hidden until title() is called, whereas FlycoDialog's NormalDialog shows
        // a default title unless isTitleShow(false) is set.
        mTvTitle.setVisibility(View.GONE);
        root.addView(mTvTitle);

        mTvContent = new TextView(context);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTvContent.setGravity(Gravity.CENTER);
        root.addView(mTvContent);

        mLlBtns = new LinearLayout(context);
        mLlBtns.setOrientation(LinearLayout.HORIZONTAL);
        mLlBtns.setPadding(0, padding, 0, 0);
        root.addView(mLlBtns);

        btnText("取消", "确定");
        setContentView(root);
    }

    private static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public NormalDialog title(String title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public NormalDialog content(String content) {
        mTvContent.setText(content);
        return this;
    }

    /**
     * 按钮文字，从左到右，有几个文字就有几个按钮。
     */
    public NormalDialog btnText(String... btnTexts) {
        // Each text makes one more button here, so any number of buttons is possible;
        // FlycoDialog's NormalDialog instead puts texts on at most three buttons whose count is
        // set by btnNum.
        mLlBtns.removeAllViews();
        for (int i = 0; i < btnTexts.length; i++) {
            final int index = i;
            Button button = new Button(getContext());
            button.setText(btnTexts[i]);
            button.setOnClickListener(v -> {
                if (index < mOnBtnClickLs.length && mOnBtnClickLs[index] != null) {
                    mOnBtnClickLs[index].onBtnClick();
                } else {
                    dismiss();
                }
            });
            mLlBtns.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return this;
    }

    /**
     * 按钮点击监听，顺序与按钮一致。
     */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        mOnBtnClickLs = onBtnClickLs;
    }
}
