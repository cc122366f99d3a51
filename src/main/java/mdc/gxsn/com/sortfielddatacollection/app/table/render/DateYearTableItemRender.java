/*
 * Shows a year-style date in a text view and hands date picking to the data source when the text
 * is tapped. A full date is shortened to the part before its last dash, and getValue returns
 * exactly what is displayed.
 */
package mdc.gxsn.com.sortfielddatacollection.app.table.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;

/**
 * 年份日期选择的render
 */
public class DateYearTableItemRender extends TextViewTableItemRender {


    public DateYearTableItemRender(Context context, TableItem tableItem) {
        super(context, tableItem);
    }

    @Override
    public void setValue(String value) {
        // Only a 10-character value that contains a dash is cut, so a yyyy-MM-dd value becomes
        // yyyy-MM; any other value, including null or empty, is shown unchanged.
        if (!TextUtils.isEmpty(value) && value.contains("-") && value.length() == 10) {
            value = value.substring(0, value.lastIndexOf("-"));
        }
        mTextView.setText(value);
    }

    @Override
    public String getValue() {
        // Returns the displayed, already shortened text, so the stored value keeps the shortened
        // form.
        return mTextView.getText().toString();
    }

    @Override
    protected void initView() {
        super.initView();
        setRightIcon(R.drawable.ic_date_year_right_flag);
        // Without a data source the tap does nothing; the chosen date is expected to come back
        // through setValue.
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDataSource != null) {
                    mDataSource.applyDateValue(mTableItem);
                }
            }
        });
    }

    @Override
    public void setItemEnable(boolean enable) {
        super.setItemEnable(enable);
        mTextView.setEnabled(enable);
    }
}
