/*
 * Shows a location in a text view with a locate icon. Tapping the text asks the data source for
 * the user's current position, and getValue returns null.
 */
package mdc.gxsn.com.sortfielddatacollection.app.table.render;

import android.content.Context;
import android.text.Html;
import android.view.View;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;

public class MapUserLatlngItemRender extends TextViewTableItemRender {

    public MapUserLatlngItemRender(Context context, TableItem tableItem) {
        super(context, tableItem);
    }

    @Override
    protected void initView() {
        super.initView();
        setRightIcon(R.drawable.ic_locate_my_location_blue);
        mTextView.setOnClickListener(v -> {
            //请求定位
            if (mDataSource != null) {
                mDataSource.applyGetUserCurrentLatlng(mTableItem);
            }
        });
    }

    @Override
    public void setValue(String value) {
        mTextView.setText(value);
    }

    /**
     * 设置为新的文字，并不改变真实存进数据库中的值
     */
    public void setNewHtmlTextOnlyForShowNotChangeValue(String newText) {
        // Renders the given markup as styled text in the view only; nothing here stores newText.
        mTextView.setText(Html.fromHtml(newText));
    }

    @Override
    public String getValue() {
        return null;
    }
}
