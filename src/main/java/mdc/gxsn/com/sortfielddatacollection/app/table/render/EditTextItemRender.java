/*
 * Shows one TableItem as an editable text field in mLlParentLayout, picking an integer or decimal
 * keyboard and a length cap from the item's settings. Each text change goes to the observer and
 * the data source, focus changes set the selected state, and mode or enable changes turn the field
 * on or off. getValue trims the text and upper-cases it for fields tyshxydm and tyshxydm_01.
 */
package mdc.gxsn.com.sortfielddatacollection.app.table.render;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.table.TableItemRenderFactory;

/**
 * 编辑框的render（文本、整数、小数输入）
 */
public class EditTextItemRender extends TableItemRender implements View.OnFocusChangeListener, TextWatcher {

    protected EditText mEditText;

    public EditTextItemRender(Context context, @NonNull TableItem tableItem) {
        super(context, tableItem);
    }

    @Override
    protected void initView() {
        super.initView();
        mEditText = buildEditText(false, -1, -1, mTableItem.zdmbz, mTableItem.defaultvalue);
        mEditText.setOnFocusChangeListener(this);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        //根据类型设置输入方式
        String bdlxB = mTableItem.bdlx_b;
        // Only the two numeric bdlx_b values change the input type; any other value keeps whatever
        // buildEditText set. The decimal flag adds a decimal point to plain digits.
        if (TableItemRenderFactory.ITEM_TYPE_INPUT_NUMBER.equals(bdlxB)) {
            mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (TableItemRenderFactory.ITEM_TYPE_INPUT_NUMBER_DOUBLE.equals(bdlxB)) {
            mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        // 进行长度判定，0表示不限长度
        if (mTableItem.size != 0) {
            // setFilters replaces any filters already on the field; with size 20, input stops at
            // 20 characters.
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mTableItem.size)});
        }
        // Added last, so text set earlier in initView notifies no one; later setValue calls do
        // notify, because setText fires the watcher.
        mEditText.addTextChangedListener(this);
        mLlParentLayout.addView(mEditText);
    }

    @Override
    public void setValue(String value) {
        this.mEditText.setText(value);
    }

    @Override
    public String getValue() {
        // afterTextChanged reports the raw text, but this value is trimmed; ' 91ab ' in field
        // tyshxydm returns '91AB'.
        String value = this.mEditText.getText().toString().trim();
        //这两个字段的值统一转为大写
        if ("tyshxydm_01".equals(mTableItem.field) || "tyshxydm".equals(mTableItem.field)) {
            value = value.toUpperCase();
        }
        return value;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mObserver != null) {
            mObserver.onTableItemValueUpdated(mTableItem, s.toString());
        }
        //输入内容改变，通知数据源
        if (mDataSource != null) {
            mDataSource.applyInputTextChange(mTableItem, s.toString());
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setSelected(hasFocus);
        invalidate();
    }

    @Override
    public void setMode(short mode) {
        super.setMode(mode);
        // Reads isEditable only after super.setMode has run.
        mEditText.setEnabled(isEditable);
    }

    @Override
    public void setItemEnable(boolean enable) {
        super.setItemEnable(enable);
        mEditText.setEnabled(enable);
    }
}
