/*
 * A read-only text row that shows the ic_change_court_type icon on its right. When its text is
 * tapped, and a data source is set, it calls applyChangeCdType with this row's item; setValue and
 * getValue write and read that text.
 */
package mdc.gxsn.com.sortfielddatacollection.app.table.render;

import android.content.Context;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;

public class TextChangeCdTypeRender extends TextViewTableItemRender {
    public TextChangeCdTypeRender(Context context, TableItem item) {
        super(context, item);
    }

    @Override
    protected void initView() {
        super.initView();
        setRightIcon(R.drawable.ic_change_court_type);
        mTextView.setOnClickListener(v -> {
            if (mDataSource != null) {
                mDataSource.applyChangeCdType(mTableItem);
            }
        });
    }

    @Override
    public void setValue(String value) {
        this.mTextView.setText(value);
    }

    @Override
    public String getValue() {
        return this.mTextView.getText().toString();
    }
}
