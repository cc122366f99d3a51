/*
 * Shows a TableItem's value as non-editable text built from zdmbz and defaultvalue and added to
 * the parent layout, with an optional icon at the right end for subclasses. setValue and getValue
 * pass the text through unchanged, without trimming.
 */
package mdc.gxsn.com.sortfielddatacollection.app.table.render;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;

/**
 * 只读文本展示的render，其他点击选择类render的基类
 */
public class TextViewTableItemRender extends TableItemRender {

    protected TextView mTextView;

    public TextViewTableItemRender(Context context, @NonNull TableItem tableItem) {
        super(context, tableItem);
    }

    @Override
    protected void initView() {
        super.initView();
        mTextView = buildTextView(-1, -1, mTableItem.zdmbz, mTableItem.defaultvalue);
        mLlParentLayout.addView(mTextView);
    }

    /**
     * 设置文本右侧的图标
     */
    protected void setRightIcon(int resId) {
        // The icon keeps its intrinsic size at the end of the text, DP_4 away from it, with
        // TEXT_PADDING on the left, DP_8 on the right and no vertical padding.
        Drawable drawable = ContextCompat.getDrawable(mContext, resId);
        mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mTextView.setCompoundDrawablePadding(DP_4);
        mTextView.setPadding(TEXT_PADDING, 0, DP_8, 0);
    }

    @Override
    public void setValue(String value) {
        mTextView.setText(value);
    }

    @Override
    public String getValue() {
        return mTextView.getText().toString();
    }
}
