/*
 * Shows a single-choice field as one full option text from kxx, while storing only that option's
 * code, the text before its first space. A tap passes the option list, the current text and the
 * tag given at construction to mDataSource.applySingleSelectOptionValue.
 */
package mdc.gxsn.com.sortfielddatacollection.app.table.render;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;

public class OptionTableItemRender extends TextViewTableItemRender {

    /**
     * Passed unchanged to the data source on every tap.
     */
    private String mTag;

    public OptionTableItemRender(Context context, TableItem tableItem, String tag) {
        super(context, tableItem);
        mTag = tag;
    }

    @Override
    protected void initView() {
        super.initView();
        setRightIcon(R.drawable.ic_option_arrow);

        if (mTableItem.zdmbz != null) {
            mTextView.setHint(mTableItem.zdmbz);
        }

        mTextView.setOnClickListener(v -> {
            if (mDataSource != null) {
                List<String> selectOptionList = Arrays.asList(mTableItem.kxx.split(";"));
                String selectValue = mTextView.getText().toString();

                mDataSource.applySingleSelectOptionValue(mTableItem, selectOptionList, selectValue, mTag);
            }
        });
    }

    @Override
    public void setValue(String value) {
        // value must not be null, since it is trimmed before any check.
        value = value.trim();
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(mTableItem.kxx)) {
            mTextView.setText("");
        } else {
            String[] options = mTableItem.kxx.split(";");
            // The first option whose code equals value is shown; with no match the text is
            // cleared.
            for (String option : options) {
                if (option.split(" ")[0].equals(value)) {
                    mTextView.setText(option);
                    return;
                }
            }

            mTextView.setText("");
        }
    }

    @Override
    public String getValue() {
        String str = mTextView.getText().toString();
        // Text without a space yields ""; "2 B" yields "2".
        if (TextUtils.isEmpty(str) || !str.contains(" ")) {
            return "";
        }

        return str.split(" ")[0];
    }

    @Override
    public void setItemEnable(boolean isEnable) {
        super.setItemEnable(isEnable);
        mTextView.setEnabled(isEnable);
    }
}
