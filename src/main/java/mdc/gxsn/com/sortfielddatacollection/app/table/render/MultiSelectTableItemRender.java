/*
 * Shows a multi-select table field as a tappable text listing the chosen options, one per line,
 * each as its full option text from the item's kxx string. kxx holds options separated by ";", and
 * the text before the first space of each option is the code that gets stored. setValue turns a
 * code list from StringAndListUtils.strings2StringListBy逗号 into those display lines, and getValue
 * turns the lines back into codes with stringList2StringsBy逗号. A tap hands the option list and the
 * current lines to mDataSource, and a layout listener keeps the view height in step with the line
 * count.
 */
package mdc.gxsn.com.sortfielddatacollection.app.table.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.utils.StringAndListUtils;

public class MultiSelectTableItemRender extends TextViewTableItemRender {

    public MultiSelectTableItemRender(Context context, TableItem tableItem) {
        super(context, tableItem);
    }

    @Override
    protected void initView() {
        super.initView();
        setRightIcon(R.drawable.ic_option_arrow);

        if (mTableItem.zdmbz != null) {
            mTextView.setHint(mTableItem.zdmbz);
        }

        mTextView.setOnClickListener(v -> {
            if (mDataSource != null) {
                // Each ";"-separated kxx entry is one option such as "2 B", code first.
                List<String> optionList = Arrays.asList(mTableItem.kxx.split(";"));
                String value = mTextView.getText().toString();
                List<String> inputSelectValueList = new ArrayList<>();
                if (!TextUtils.isEmpty(value)) {
                    // The display joins options with ";\n", so splitting on that yields the full
                    // option texts currently shown.
                    inputSelectValueList.addAll(Arrays.asList(value.split(";\n")));
                }

                mDataSource.applyMultiSelectValue(mTableItem, optionList, inputSelectValueList);
            }
        });

        ViewTreeObserver observer = mTextView.getViewTreeObserver();
        // Runs after every layout pass for as long as the view lives, so the height follows the
        // text whenever the lines wrap or the value changes.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustLineHeight(mTextView.getLineCount());
            }
        });
    }

    @Override
    public void setValue(String value) {
        if (TextUtils.isEmpty(value)) {
            mTextView.setText("");
        } else {
            List<String> valueList = StringAndListUtils.strings2StringListBy逗号(value);
            // Sorts codes as strings, so the display follows code order rather than selection
            // order; "10" sorts before "2".
            Collections.sort(valueList);

            String[] options = mTableItem.kxx.split(";");
            StringBuilder stringBuilder = new StringBuilder();
            for (String valueInList : valueList) {
                for (String option : options) {
                    // Matches on the first space-separated token; a code with no kxx entry is
                    // dropped. Example: kxx "1 A;2 B" and codes "2","1" give "1 A;\n2 B".
                    if (option.split(" ")[0].equals(valueInList)) {
                        stringBuilder.append(option);
                        stringBuilder.append(";\n");
                        break;
                    }
                }
            }

            String result = stringBuilder.toString();
            // Removes only the separator after the last option, leaving the ones between lines.
            if (result.endsWith(";\n")) {
                result = result.substring(0, result.lastIndexOf(";\n"));
            }
            mTextView.setText(result);
        }
    }

    @Override
    public String getValue() {
        String allOption = mTextView.getText().toString().trim();
        if (TextUtils.isEmpty(allOption)) {
            return "";
        }

        List<String> selectOptionValueList = new ArrayList<>();
        // Example: "1 A;\n2 B" splits into "1 A" and "2 B", whose first tokens "1" and "2" are
        // returned as the stored codes.
        String[] selectOptionArray = allOption.split(";\n");
        for (String selectOption : selectOptionArray) {
            selectOptionValueList.add(selectOption.split(" ")[0]);
        }


        String returnValue = "";
        if (!selectOptionValueList.isEmpty()) {
            returnValue = StringAndListUtils.stringList2StringsBy逗号(selectOptionValueList);
        }
        return returnValue;
    }

    @Override
    public void setItemEnable(boolean isEnable) {
        super.setItemEnable(isEnable);
        mTextView.setEnabled(isEnable);
    }

    // 设置TextView的高度
    public void adjustLineHeight(int lineCount) {
        int height;

        // Up to two lines keep one item height; from three lines on the height is a third of
        // ITEM_HEIGHT per line, in integer math, so 6 lines give 2 × ITEM_HEIGHT.
        if (lineCount < 3) {
            height = ITEM_HEIGHT;
        } else {
            height = lineCount * ITEM_HEIGHT / 3;
        }

        ViewGroup.LayoutParams layoutParams = mTextView.getLayoutParams();
        if (layoutParams == null) {
            // With no params yet, new LinearLayout params use TEXT_WIDTH for the width.
            layoutParams = new LinearLayout.LayoutParams(TEXT_WIDTH, height);
        } else {
            //高度未变时不再设置，否则每次布局后都会再次请求布局
            if (layoutParams.height == height) return;
            layoutParams.height = height;
        }
        mTextView.setLayoutParams(layoutParams);
    }
}
