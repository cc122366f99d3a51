/*
 * Shows a map-derived result in a text view, with a right icon that reflects the item's bdlx_b
 * kind: point, line or polygon. Tapping the text asks the data source to open the map with that
 * same bdlx_b. getValue returns null, so the displayed text is never read back through this
 * render.
 */
package mdc.gxsn.com.sortfielddatacollection.app.table.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;

/**
 * 地图模块的render
 */
public class MapItemRender extends TextViewTableItemRender {


    public MapItemRender(Context context, TableItem tableItem) {
        super(context, tableItem);
        // The icon is chosen once, here; a null or empty bdlx_b, or any kind not listed below,
        // leaves no icon set.
        String bdlxB = tableItem.bdlx_b;
        if (TextUtils.isEmpty(bdlxB)) {
            return;
        }
        //判断原来的bdlx_b是什么类型
        switch (bdlxB) {
            case "MAP_POINT"://表明这版的属性标识是标点
                setRightIcon(R.drawable.ic_map_right_point_flag);
                break;
            case "MAP_NEW_DRAW_LINE"://属性标识是线型属性标识
                setRightIcon(R.drawable.ic_map_right_line_flag);
                break;
            case "MAP_NEW_DRAW_POLYGON"://属性标识是面型属性标识
                setRightIcon(R.drawable.ic_map_right_polygon_flag);
                break;
            // The older "MAP_POLYGON" kind shares the polygon icon with "MAP_NEW_DRAW_POLYGON".
            case "MAP_POLYGON"://这个是老的面属性标识
                setRightIcon(R.drawable.ic_map_right_polygon_flag);
                break;
            default:
                break;
        }
    }

    @Override
    public void setValue(String value) {
        mTextView.setText(value);
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // bdlx_b is read at tap time and passed on unchanged, even when it is null or empty.
        mTextView.setOnClickListener(v -> {
            if (mDataSource != null) {
                String bdlxB = mTableItem.bdlx_b;
                mDataSource.applyJumpMapToGetDrawResult(mTableItem, bdlxB);
            }
        });
    }

    @Override
    public void setItemEnable(boolean enable) {
        super.setItemEnable(enable);
        mTextView.setEnabled(enable);
    }
}
