/*
 * Renders a table item as a small caption text above a horizontal divider and a multi-line edit
 * text, both at the same small text size. The caption holds a secondary value, set and read
 * through setHalfTextViewValue and getHalfTextViewValue. setValue and getValue work only on the
 * edit text, and setItemEnable enables or disables only the edit text, so the caption stays
 * display-only.
 */
package mdc.gxsn.com.sortfielddatacollection.app.table.render;

import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;

/**
 * 带上半部分文字的界面显示的render
 */
public class EditTextWithHalfTextViewRender extends TableItemRender {

    /**
     * 带上半部分文字的显示
     */
    private TextView mTextView;
    /**
     * 主要是显示部分
     */
    private EditText mEditText;

    /**
     * Text size in sp applied to both the caption and the edit text.
     */
    private static final int HALF_TEXT_SIZE = 10;

    public EditTextWithHalfTextViewRender(Context context, @NonNull TableItem tableItem) {
        super(context, tableItem);
    }


    @Override
    public void setValue(String value) {
        mEditText.setText(value);
    }

    public void setHalfTextViewValue(String value) {
        mTextView.setText(value);
    }


    public String getHalfTextViewValue() {
        // Trimmed caption text; until setHalfTextViewValue is called, this is the placeholder set
        // in initView.
        return mTextView.getText().toString().trim();
    }

    @Override
    public String getValue() {
        // Trims the input and upper-cases it only for the two listed field names, so " 91ab "
        // becomes "91AB" for those fields; mTableItem.field must be non-null.
        String value = this.mEditText.getText().toString().trim();
        //这两个字段的值统一转为大写
        if (mTableItem.field.equals("tyshxydm_01") || mTableItem.field.equals("tyshxydm")) {
            value = value.toUpperCase();
        }
        return value;
    }

    @Override
    protected void initView() {
        super.initView();
        mTextView = new TextView(mContext);
        // The caption and the edit text each get weight 1, so they split the parent's spare space
        // evenly.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        mTextView.setLayoutParams(layoutParams);
        mTextView.setPadding(TEXT_PADDING, 0, 0, 0);
        mTextView.setHintTextColor(EDIT_HINT_TEXT_COLOR);
        mTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, HALF_TEXT_SIZE);
        mTextView.setTextColor(EDIT_TEXT_COLOR);
        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        // Placeholder caption, replaced only through setHalfTextViewValue.
        mTextView.setText("暂无");

        // The add order fixes the on-screen order: caption, then divider, then edit text.
        mLlParentLayout.addView(mTextView);
        mLlParentLayout.addView(buildHorizontalLineView());
        mEditText = new EditText(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        mEditText.setLayoutParams(params);
        if (mTableItem.zdmbz != null) {
            mEditText.setHint(mTableItem.zdmbz);
        }
        // The default value only pre-fills the field; a later setValue call overwrites it.
        if (mTableItem.defaultvalue != null) {
            mEditText.setText(mTableItem.defaultvalue);
        }
        // 设置居中
        mEditText.setGravity(Gravity.CENTER_VERTICAL);
        mEditText.setTextColor(EDIT_TEXT_COLOR);
        mEditText.setHintTextColor(EDIT_HINT_TEXT_COLOR);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, HALF_TEXT_SIZE);
        // Drops the platform's default edit-text background; the left padding is set again right
        // after.
        mEditText.setBackground(null);
        mEditText.setPadding(TEXT_PADDING, 0, 0, 0);
        // Multi-line text input with a "next" IME action, so the keyboard can move on to the
        // following field.
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mEditText.setHorizontalScrollBarEnabled(false);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mLlParentLayout.addView(mEditText);
    }

    @Override
    public void setItemEnable(boolean enable) {
        super.setItemEnable(enable);
        mEditText.setEnabled(enable);
    }
}
