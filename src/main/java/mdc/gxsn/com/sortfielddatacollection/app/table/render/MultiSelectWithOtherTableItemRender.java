/*
 * Shows a multi-select field whose stored value is a JSON object holding the chosen codes and,
 * when the code "0" is among them, free text typed into an extra input row. An inflated layout
 * supplies the selection text and a bottom row with an EditText that is hidden unless "0" is
 * chosen. setValue parses the JSON with GsonUtils, builds the display lines from kxx and shows or
 * hides the row. getValue rebuilds the JSON from the displayed lines and the EditText. A tap sends
 * the option list and the current lines to mDataSource.applyMultiSelectValue.
 */
package mdc.gxsn.com.sortfielddatacollection.app.table.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.utils.BitmapUtil;

public class MultiSelectWithOtherTableItemRender extends TableItemRender {

    private TextView mTvSelectValueForOptionOrMultiSelect;
    private LinearLayout mLlBottomInputOtherParentLayout;


    private EditText mEtInputOtherValue;

    /**
     * Code of the option that reveals the free-text row; it is compared with the first token of an
     * option.
     */
    public static final String VALUE_OTHER_FOR_OPTION_OTHER = "0";
    /**
     * Field name whose free-text input takes digits only and carries a unit label on its right.
     */
    private static final String FIELD_KTSKZDTYXM = "ktskzdtyxm";

    public MultiSelectWithOtherTableItemRender(Context context, TableItem tableItem) {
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
        // Inflating with a null parent can leave the view without params, so full-width,
        // wrap-content LinearLayout params are made; existing params only get their width forced
        // to match the parent.
        if (viewGroupLayoutParam == null) {
            viewGroupLayoutParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            viewGroupLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mInputSelectView.setLayoutParams(viewGroupLayoutParam);

        // 该字段的其他项只能输入数字，并在右侧显示“其他：总共项”
        if (FIELD_KTSKZDTYXM.equals(mTableItem.field)) {
            mEtInputOtherValue.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The unit text is drawn into a bitmap and set as the EditText's right drawable.
            setRightIcon(mEtInputOtherValue, BitmapUtil.text2BitmapForUnit(mContext, "其他：总共项"));
        }

        mTvSelectValueForOptionOrMultiSelect.setOnClickListener(v -> {
            if (mDataSource != null) {
                List<String> optionList = Arrays.asList(mTableItem.kxx.split(";"));
                String value = mTvSelectValueForOptionOrMultiSelect.getText().toString();
                List<String> inputSelectValueList = new ArrayList<>();
                if (!TextUtils.isEmpty(value)) {
                    inputSelectValueList.addAll(Arrays.asList(value.split(";\n")));
                }

                mDataSource.applyMultiSelectValue(mTableItem, optionList, inputSelectValueList);
            }
        });

        mLlParentLayout.addView(mInputSelectView);
    }

    /**
     * A null bitmap clears every compound drawable; otherwise the bitmap is wrapped and bounded to
     * its intrinsic size so it draws at its natural size.
     */
    protected void setRightIcon(EditText editText, Bitmap iconBitmap) {
        if (iconBitmap == null) {
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable drawable = new BitmapDrawable(mContext.getResources(), iconBitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    @Override
    public void setValue(String value) {
        // value must not be null, since it is trimmed before any check.
        value = value.trim();
        // Anything that isn't a JSON object, or a field without kxx options, clears both inputs
        // and hides the free-text row.
        if (TextUtils.isEmpty(value) ||
                !value.startsWith("{") ||
                TextUtils.isEmpty(mTableItem.kxx)) {
            mTvSelectValueForOptionOrMultiSelect.setText("");
            mEtInputOtherValue.setText("");
            mLlBottomInputOtherParentLayout.setVisibility(View.GONE);
            return;
        }

        // Gson fills the bean's private fields by name from the keys "value" and "otherValue".
        MultiSelectWithOtherBean selectWithOtherBean = GsonUtils.fromJson(value, MultiSelectWithOtherBean.class);
        if (selectWithOtherBean == null ||
                selectWithOtherBean.value == null ||
                selectWithOtherBean.value.isEmpty()) {
            mTvSelectValueForOptionOrMultiSelect.setText("");
            mEtInputOtherValue.setText("");
            mLlBottomInputOtherParentLayout.setVisibility(View.GONE);
            return;
        }


        List<String> valueList = selectWithOtherBean.value;
        // Sorts the parsed list in place; the same sorted list is later searched for the "other"
        // code.
        Collections.sort(valueList);

        String[] options = mTableItem.kxx.split(";");
        StringBuilder stringBuilder = new StringBuilder();
        for (String valueInList : valueList) {
            for (String option : options) {
                // Example: kxx "0 Other;1 A" with {"value":["1","0"],"otherValue":"x"} sorts to
                // "0","1", shows "0 Other;\n1 A", and reveals the row holding "x".
                if (option.split(" ")[0].equals(valueInList)) {
                    stringBuilder.append(option);
                    stringBuilder.append(";\n");
                    break;
                }
            }
        }

        String result = stringBuilder.toString();
        if (result.endsWith(";\n")) {
            result = result.substring(0, result.lastIndexOf(";\n"));
        }
        mTvSelectValueForOptionOrMultiSelect.setText(result);

        if (valueList.contains(VALUE_OTHER_FOR_OPTION_OTHER)) {
            mEtInputOtherValue.setText(selectWithOtherBean.otherValue);
            mLlBottomInputOtherParentLayout.setVisibility(View.VISIBLE);
        } else {
            // Only hides the row; its text stays, but getValue reads it only when "0" is selected.
            mLlBottomInputOtherParentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public String getValue() {
        String allOption = mTvSelectValueForOptionOrMultiSelect.getText().toString().trim();
        if (TextUtils.isEmpty(allOption)) {
            return "";
        }

        List<String> selectOptionValueList = new ArrayList<>();
        // Recovers the codes from the displayed lines by taking each line's first space-separated
        // token.
        String[] selectOptionArray = allOption.split(";\n");
        for (String selectOption : selectOptionArray) {
            selectOptionValueList.add(selectOption.split(" ")[0]);
        }

        if (selectOptionValueList.isEmpty()) {
            return "";
        }

        String otherValue = "";
        // Free text is saved only when "0" is selected, so text left in the hidden row is ignored.
        if (selectOptionValueList.contains(VALUE_OTHER_FOR_OPTION_OTHER)) {
            otherValue = mEtInputOtherValue.getText().toString().trim();
        }

        MultiSelectWithOtherBean selectWithOtherBean = new MultiSelectWithOtherBean(selectOptionValueList, otherValue);
        // Example output: {"value":["0","1"],"otherValue":"x"}, or "otherValue":"" when "0" isn't
        // chosen.
        return GsonUtils.toJson(selectWithOtherBean);
    }

    @Override
    public void setItemEnable(boolean isEnable) {
        super.setItemEnable(isEnable);
        mTvSelectValueForOptionOrMultiSelect.setEnabled(isEnable);
        mEtInputOtherValue.setEnabled(isEnable);
    }

    /**
     * value:选中的各项的值
     * otherValue:选中“其他”项时输入的内容
     */
    public static class MultiSelectWithOtherBean {
        /**
         * These field names are the JSON keys that setValue reads and getValue writes, so renaming
         * them changes the stored format.
         */
        private List<String> value;
        private String otherValue;

        public MultiSelectWithOtherBean(List<String> value, String otherValue) {
            this.value = value;
            this.otherValue = otherValue;
        }
    }
}
