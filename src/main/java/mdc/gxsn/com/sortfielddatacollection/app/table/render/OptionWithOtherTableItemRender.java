/*
 * Shows a single-choice field whose stored value is a JSON object with the chosen code and, when
 * that code is "0", free text typed into an extra input row. The layout, parsing and rebuilding
 * follow the multi-select-with-other render, but with one code instead of a list. setValue finds
 * the option line whose code matches and shows the row only for "0"; getValue builds the JSON from
 * the shown option and the EditText. A tap calls mDataSource.applySingleSelectOptionValue with a
 * null tag.
 */
package mdc.gxsn.com.sortfielddatacollection.app.table.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;

import java.util.Arrays;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;

public class OptionWithOtherTableItemRender extends TableItemRender {

    private TextView mTvSelectValueForOptionOrMultiSelect;
    private LinearLayout mLlBottomInputOtherParentLayout;


    private EditText mEtInputOtherValue;

    public static final String VALUE_OTHER_FOR_OPTION_OTHER = "0";

    public OptionWithOtherTableItemRender(Context context, TableItem tableItem) {
        super(context, tableItem);
    }

    @Override
    protected void initView() {
        super.initView();

        View mInputSelectView = View.inflate(mContext, R.layout.item_render_table_option_or_multi_select_with_other, null);
        mTvSelectValueForOptionOrMultiSelect = mInputSelectView.findViewById(R.id.tv_select_value_for_option_or_multi_select);
        mLlBottomInputOtherParentLayout = mInputSelectView.findViewById(R.id.ll_bottom_input_other_parent_layout);
        mEtInputOtherValue = mInputSelectView.findViewById(R.id.et_input_other_value);

        ViewGroup.LayoutParams viewGroupLayoutParam = mInputSelectView.getLayoutParams();
        // The view was inflated without a parent, so missing params are created as full-width,
        // wrap-content; existing ones only get their width forced to match the parent.
        if (viewGroupLayoutParam == null) {
            viewGroupLayoutParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            viewGroupLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mInputSelectView.setLayoutParams(viewGroupLayoutParam);

        mTvSelectValueForOptionOrMultiSelect.setOnClickListener(v -> {
            if (mDataSource != null) {
                List<String> selectOptionList = Arrays.asList(mTableItem.kxx.split(";"));
                String selectValue = mTvSelectValueForOptionOrMultiSelect.getText().toString();

                // Passes a null tag, where OptionTableItemRender passes the tag it was built with.
                mDataSource.applySingleSelectOptionValue(mTableItem, selectOptionList, selectValue, null);
            }
        });

        mLlParentLayout.addView(mInputSelectView);
    }


    @Override
    public void setValue(String value) {
        value = value.trim();
        // value must not be null; non-JSON text or a field without kxx options clears both inputs
        // and hides the row.
        if (TextUtils.isEmpty(value) ||
                !value.startsWith("{") ||
                TextUtils.isEmpty(mTableItem.kxx)) {
            mTvSelectValueForOptionOrMultiSelect.setText("");
            mEtInputOtherValue.setText("");
            mLlBottomInputOtherParentLayout.setVisibility(View.GONE);
            return;
        }

        // Gson maps the keys "value" and "otherValue" onto the bean's fields.
        OptionWithOtherBean selectWithOtherBean = GsonUtils.fromJson(value, OptionWithOtherBean.class);
        if (selectWithOtherBean == null || TextUtils.isEmpty(selectWithOtherBean.value)) {
            mTvSelectValueForOptionOrMultiSelect.setText("");
            mEtInputOtherValue.setText("");
            mLlBottomInputOtherParentLayout.setVisibility(View.GONE);
            return;
        }

        String valueInjson = selectWithOtherBean.value;

        String[] options = mTableItem.kxx.split(";");
        for (String option : options) {
            // Example: kxx "1 A;0 Other" with {"value":"0","otherValue":"x"} shows "0 Other" and
            // reveals the row holding "x"; for "1" the text "1 A" is shown, and "x" is still
            // loaded into the hidden EditText.
            if (option.split(" ")[0].equals(valueInjson)) {
                mTvSelectValueForOptionOrMultiSelect.setText(option);
                mEtInputOtherValue.setText(selectWithOtherBean.otherValue);
                if (VALUE_OTHER_FOR_OPTION_OTHER.equals(option.split(" ")[0])) {
                    mLlBottomInputOtherParentLayout.setVisibility(View.VISIBLE);
                } else {
                    mLlBottomInputOtherParentLayout.setVisibility(View.GONE);
                }
                return;
            }
        }

        // A code that matches no option leaves everything cleared and the row hidden.
        mTvSelectValueForOptionOrMultiSelect.setText("");
        mEtInputOtherValue.setText("");
        mLlBottomInputOtherParentLayout.setVisibility(View.GONE);
    }

    @Override
    public String getValue() {
        String str = mTvSelectValueForOptionOrMultiSelect.getText().toString();
        // The shown text must contain a space to carry a code; otherwise nothing is stored.
        if (TextUtils.isEmpty(str) || !str.contains(" ")) {
            return "";
        }

        String selectValue = str.split(" ")[0];
        String otherValue = "";
        // Free text is saved only when the "other" code is selected, so text left in the hidden
        // row is dropped.
        if (VALUE_OTHER_FOR_OPTION_OTHER.equals(selectValue)) {
            otherValue = mEtInputOtherValue.getText().toString().trim();
        }

        OptionWithOtherBean selectWithOtherBean = new OptionWithOtherBean(selectValue, otherValue);

        return GsonUtils.toJson(selectWithOtherBean);
    }

    @Override
    public void setItemEnable(boolean isEnable) {
        super.setItemEnable(isEnable);
        mTvSelectValueForOptionOrMultiSelect.setEnabled(isEnable);
        mEtInputOtherValue.setEnabled(isEnable);
    }

    /**
     * value:选中项的值
     * otherValue:选中“其他”项时输入的内容
     */
    public static class OptionWithOtherBean {
        /**
         * These names are the JSON keys read by setValue and written by getValue.
         */
        private String value;
        private String otherValue;

        public OptionWithOtherBean(String value, String otherValue) {
            this.value = value;
            this.otherValue = otherValue;
        }
    }
}
