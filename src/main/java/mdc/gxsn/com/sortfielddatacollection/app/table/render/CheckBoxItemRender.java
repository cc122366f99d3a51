/*
 * Renders a table item as a set of check boxes built from the item's kxx option string, and
 * converts between their checked state and a comma-separated string of option keys. initView
 * splits kxx on semicolons and creates one box per option, adding each to mCheckBoxList and to the
 * parent layout. setValue checks the boxes that match the stored keys, and getValue writes back
 * the leading key of each checked box. setValue, getValue and setItemEnable all walk
 * mCheckBoxList, so they need the list that initView fills.
 */
package mdc.gxsn.com.sortfielddatacollection.app.table.render;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;

/**
 * 多选框的render
 */
public class CheckBoxItemRender extends TableItemRender {

    /**
     * 所有的选择控件
     */
    private List<CheckBox> mCheckBoxList;

    public CheckBoxItemRender(Context context, @NonNull TableItem tableItem) {
        super(context, tableItem);
    }

    @Override
    public void setValue(String value) {
        // value must be non-null, since trim runs before the empty check; a blank value returns at
        // once, and no path here unchecks a box that is already checked.
        value = value.trim();
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // Example: with options "1 Forest;2 Grass" and the value "2", the box "2 Grass" has the
        // key "2" and is checked, while "1 Forest" is left as it was.
        String[] items = value.split(",");
        for (CheckBox checkBox : mCheckBoxList) {
            String text = checkBox.getText().toString();
            // 循环把值遍历一次
            for (String item : items) {
                // Matching is by whole key (or whole text), so a stored key "1" does not check an
                // option whose text starts with "12".
                if (text.equals(item) || item.equals(getOptionKey(text))) {
                    // 把值设置为选中状态
                    checkBox.setChecked(true);
                    break;
                }
            }
        }
    }

    /**
     * Returns the part of the trimmed option text before its first space, so "3 Water" gives "3";
     * text with no space gives null, and such an option can only match in setValue by its whole
     * text.
     */
    private String getOptionKey(String allText) {
        if (allText != null && allText.contains(" ")) {
            allText = allText.trim(); // 去掉两端的空格
            int index = allText.indexOf(" ");
            return allText.substring(0, index);
        } else {
            return null;
        }
    }

    @Override
    public String getValue() {
        // Keys are joined in check-box order, so checking "1 Forest" and "3 Water" gives "1,3";
        // with nothing checked the result is an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        for (CheckBox checkBox : mCheckBoxList) {
            String text = checkBox.getText().toString();
            if (checkBox.isChecked()) {
                stringBuilder.append(getOptionKey(text));
                stringBuilder.append(",");
            }
        }
        // 去除最后的逗号
        if (stringBuilder.length() > 0) {
            // The length check keeps deleteCharAt from running on an empty builder, where the
            // index would be -1.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }


    /**
     * The box is returned unattached and shows the full option text, key included; initView adds
     * it to both the list and the parent layout.
     */
    private CheckBox addCheckBoxView(String model) {
        CheckBox checkBox = new CheckBox(mContext);
        checkBox.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        checkBox.setText(model);
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, LABEL_TEXT_SIZE);
        checkBox.setTextColor(EDIT_TEXT_COLOR);
        return checkBox;
    }


    @Override
    protected void initView() {
        super.initView();
        // The list is created once and cleared on later calls, so it holds only the boxes built by
        // this run of initView.
        if (mCheckBoxList == null) {
            mCheckBoxList = new ArrayList<>();
        } else if (mCheckBoxList.size() > 0) {
            mCheckBoxList.clear();
        }
        // kxx must be non-null; each semicolon-separated entry becomes one box, in order.
        String[] items = mTableItem.kxx.split(";");
        for (String str : items) {
            CheckBox checkBox = addCheckBoxView(str);
            mCheckBoxList.add(checkBox);
            mLlParentLayout.addView(checkBox);
        }
    }

    @Override
    public void setItemEnable(boolean enable) {
        super.setItemEnable(enable);
        for (CheckBox checkBox : mCheckBoxList) {
            checkBox.setEnabled(enable);
        }
    }
}
