// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView): one option column
// (a NumberPicker over the items' text); 确定 calls OnOptionsSelectListener with the chosen index.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mOnOptionsSelectListener;
    private final NumberPicker mOptions1Picker;
    private List<T> mOptions1Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int contentTextSizeSp, Integer textColorCenter) {
        super(context);
        mOnOptionsSelectListener = listener;
        mOptions1Picker = addColumn();
        // Text size and centre colour take effect only from API 29, where NumberPicker gained
        // these setters, while Android-PickerView applies them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            if (contentTextSizeSp > 0) {
                mOptions1Picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSizeSp, context.getResources().getDisplayMetrics()));
            }
            if (textColorCenter != null) {
                mOptions1Picker.setTextColor(textColorCenter);
            }
        }
    }

    public void setPicker(List<T> options1Items) {
        mOptions1Items = options1Items;
        String[] labels = new String[options1Items.size()];
        for (int i = 0; i < labels.length; i++) {
            // Labels come only from String.valueOf here, while Android-PickerView uses
            // getPickerViewText() for items implementing IPickerViewData.
            labels[i] = String.valueOf(options1Items.get(i));
        }
        mOptions1Picker.setDisplayedValues(null);
        mOptions1Picker.setMinValue(0);
        mOptions1Picker.setMaxValue(Math.max(labels.length - 1, 0));
        if (labels.length > 0) {
            mOptions1Picker.setDisplayedValues(labels);
        }
        mOptions1Picker.setValue(0);
    }

    @Override
    protected void onConfirm(View v) {
        if (mOptions1Items != null && !mOptions1Items.isEmpty()) {
            mOnOptionsSelectListener.onOptionsSelect(mOptions1Picker.getValue(), 0, 0, v);
        }
    }
}
