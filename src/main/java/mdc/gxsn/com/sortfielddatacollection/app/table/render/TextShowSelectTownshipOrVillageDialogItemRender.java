/*
 * A read-only text row with a right-arrow icon whose tap asks the data source to show the
 * township-or-village selection dialog for this row's item. The item's bdlx_b picks the flag:
 * "TEXT_SELECT_TOWNSHIP_DIALOG" passes false as titleIsTownship and "TEXT_SELECT_VILLAGE_DIALOG"
 * passes true. Any other value, or no data source yet, makes the tap do nothing.
 */
package mdc.gxsn.com.sortfielddatacollection.app.table.render;

import android.content.Context;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;

/**
 * 文本点击弹出选择乡镇或村的对话框
 */
public class TextShowSelectTownshipOrVillageDialogItemRender extends TextViewTableItemRender {

    public TextShowSelectTownshipOrVillageDialogItemRender(Context context, TableItem item) {
        super(context, item);
    }


    @Override
    protected void initView() {
        super.initView();
        setRightIcon(R.drawable.ic_arrow_right_gray);
        mTextView.setOnClickListener(v -> {
            // The type is read on each tap rather than fixed at construction, so later changes to
            // the item still take effect.
            String bdlx_b = mTableItem.bdlx_b;
            if (mDataSource != null) {
                if ("TEXT_SELECT_TOWNSHIP_DIALOG".equals(bdlx_b)) {
                    mDataSource.applyShowSelectTownshipOrVillageDialog(mTableItem, false);
                } else if ("TEXT_SELECT_VILLAGE_DIALOG".equals(bdlx_b)) {
                    mDataSource.applyShowSelectTownshipOrVillageDialog(mTableItem, true);
                }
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
