/*
 * A read-only text row with a right-arrow icon whose tap hands this row's item to the data source,
 * choosing the call by the item's bdlx_b. "TEXT_SHOW_FOR_JUMP" calls
 * applyJumpToSubsidiaryCourtActivity and "TEXT_SHOW_FOR_MJ_DETAIL" calls
 * applyJumpToSportParkAreaDetailActivity. Any other bdlx_b, or no data source yet, makes the tap
 * do nothing.
 */
package mdc.gxsn.com.sortfielddatacollection.app.table.render;

import android.content.Context;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;

/**
 * 文本点击跳转其他activity 进行相关操作
 */
public class TextShowJumpActivityItemRender extends TextViewTableItemRender {

    public TextShowJumpActivityItemRender(Context context, TableItem item) {
        super(context, item);
    }

    @Override
    protected void initView() {
        super.initView();
        setRightIcon(R.drawable.ic_arrow_right_gray);
        mTextView.setOnClickListener(v -> {
            // bdlx_b is read on each tap, so a change to the item after construction still picks
            // the matching call.
            String bdlx_b = mTableItem.bdlx_b;
            if (mDataSource != null) {
                if ("TEXT_SHOW_FOR_JUMP".equals(bdlx_b)) {
                    mDataSource.applyJumpToSubsidiaryCourtActivity(mTableItem);
                } else if ("TEXT_SHOW_FOR_MJ_DETAIL".equals(bdlx_b)) {
                    mDataSource.applyJumpToSportParkAreaDetailActivity(mTableItem);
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
