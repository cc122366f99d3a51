/*
 * Renders a table item as a RecyclerView of labelled input rows, whose rows are defined by a JSON
 * array of MultiTypeLineKxxOrSaveBean in the item's kxx. initView inflates the layout, creates the
 * adapter and then loads the rows from kxx. setValue fills each row's value from a saved JSON
 * array, matched by key. getValue turns the adapter's whole row list back into JSON. The same bean
 * type therefore describes both the row templates and the saved value, and setValue can read what
 * getValue writes.
 */
package mdc.gxsn.com.sortfielddatacollection.app.table.render;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.InputMultiTypeLineTextAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;

/**
 * 输入的多行，表格的形式填写的render
 */
public class InputMultiTypeLineTextItemRender extends TableItemRender {

    private static final String TAG = "InputMultiTypeLineTextI";
    private RecyclerView mRvShowMultiLineInputTextListView;
    private InputMultiTypeLineTextAdapter mInputMultiTypeLineTextAdapter;


    public InputMultiTypeLineTextItemRender(Context context, @NonNull TableItem tableItem) {
        super(context, tableItem);
    }

    @Override
    protected void initView() {
        super.initView();
        View v = View.inflate(mContext, R.layout.item_render_table_input_multi_type_line_text, null);
        mRvShowMultiLineInputTextListView = v.findViewById(R.id.rv_show_multi_line_input_text_list_view);
        //该控件需要占满整行，所以把宽度设为MATCH_PARENT
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        v.setLayoutParams(layoutParams);
        // initRv must run before initData, because initData calls replaceData on the adapter that
        // initRv creates.
        initRv();
        initData();
        mLlParentLayout.addView(v);
    }

    private void initData() {
        //初始化数据
        String kxx = this.mTableItem.kxx;
        if (TextUtils.isEmpty(kxx)) {
            return;
        }
        try {
            // Example kxx: [{"key":"a","label":"Length","type":"number","unit":"m"}] gives one
            // row; a parse failure is logged and the list stays empty.
            List<MultiTypeLineKxxOrSaveBean> list = GsonUtils.fromJson(kxx, GsonUtils.getListType(MultiTypeLineKxxOrSaveBean.class));
            this.mInputMultiTypeLineTextAdapter.replaceData(list);
        } catch (Exception e) {
            Log.e(TAG, "解析kxx异常：" + e.getMessage());
        }
    }

    private void initRv() {
        // The adapter starts with no data; bindToRecyclerView attaches it to the inflated list
        // view.
        mInputMultiTypeLineTextAdapter = new InputMultiTypeLineTextAdapter(null);
        mRvShowMultiLineInputTextListView.setLayoutManager(new LinearLayoutManager(mContext));
        mInputMultiTypeLineTextAdapter.bindToRecyclerView(mRvShowMultiLineInputTextListView);
    }

    @Override
    public void setValue(String value) {
        // value must be non-null; an empty value, or one that does not start with "[", is ignored
        // and leaves the rows unchanged.
        value = value.trim();
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (!value.startsWith("[")) {
            return;
        }
        //设置值
        if (TextUtils.isEmpty(mTableItem.kxx)) {
            return;
        }
        try {
            List<MultiTypeLineKxxOrSaveBean> valueList = GsonUtils.fromJson(value, GsonUtils.getListType(MultiTypeLineKxxOrSaveBean.class));
            List<MultiTypeLineKxxOrSaveBean> data = this.mInputMultiTypeLineTextAdapter.getData();
            // Each row takes the value of the first saved entry with the same key, and a row with
            // no match is set to null; saved keys that match no row are dropped. Example: rows a
            // and b with the saved value [{"key":"a","value":"5"}] give a=5 and b=null.
            for (MultiTypeLineKxxOrSaveBean multiTypeLineKxxOrSaveBean : data) {
                String tmpKey = multiTypeLineKxxOrSaveBean.getKey();
                String tmpValue = null;
                for (MultiTypeLineKxxOrSaveBean child : valueList) {
                    if (tmpKey.equals(child.getKey())) {
                        tmpValue = child.getValue();
                        break;
                    }
                }
                multiTypeLineKxxOrSaveBean.setValue(tmpValue);
            }
            // Passes the same, now updated list back in so the list view redraws with the new
            // values.
            this.mInputMultiTypeLineTextAdapter.replaceData(data);
        } catch (Exception e) {
            Log.e(TAG, "解析value异常：" + e.getMessage());
        }
    }

    @Override
    public String getValue() {
        // Serializes every row with its key, label, type, unit and value, not just the values.
        return GsonUtils.toJson(this.mInputMultiTypeLineTextAdapter.getData());
    }

    @Override
    public void setItemEnable(boolean enable) {
        super.setItemEnable(enable);
        // Switches editing inside the adapter's rows rather than in any single view.
        this.mInputMultiTypeLineTextAdapter.setCanEdit(enable);
    }

    /**
     * Its field names are the JSON keys that Gson reads from kxx and from saved values, and writes
     * in getValue.
     */
    public static class MultiTypeLineKxxOrSaveBean {
        public final static String TYPE_VALUE_NUMBER = "number";
        private String key;
        private String label;
        private String type;
        private String unit;
        private String value;

        public MultiTypeLineKxxOrSaveBean(String key, String label, String type, String unit, String value) {
            this.key = key;
            this.label = label;
            this.type = type;
            this.unit = unit;
            this.value = value;
        }

        /**
         * Only value has a setter; key, label, type and unit stay fixed after construction or
         * parsing.
         */
        public void setValue(String value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getLabel() {
            return label;
        }

        public String getType() {
            return type;
        }

        public String getUnit() {
            return unit;
        }

        public String getValue() {
            return value;
        }
    }


}
