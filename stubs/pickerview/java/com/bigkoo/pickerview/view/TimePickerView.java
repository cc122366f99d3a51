// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView): one NumberPicker
// column per shown field (year, month, day, hour, minute, second, as setType says), kept inside the
// range; 确定 calls OnTimeSelectListener with the chosen date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener mOnTimeSelectListener;
    private final Calendar mStartDate;
    private final Calendar mEndDate;
    private final int[] mValues = new int[FIELDS.length];
    private final NumberPicker[] mColumns = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          Calendar startDate, Calendar endDate, Calendar date) {
        super(context);
        mOnTimeSelectListener = listener;
        mStartDate = startDate != null ? startDate : dateOf(1900, 0, 1, 0, 0, 0);
        mEndDate = endDate != null ? endDate : dateOf(2100, 11, 31, 23, 59, 59);
        Calendar initial = date != null ? date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            mValues[i] = initial.get(FIELDS[i]);
            // A null type shows all six columns in this stub, while Android-PickerView defaults to
            // year, month and day only.
            if (type == null || (i < type.length && type[i])) {
                final int index = i;
                mColumns[i] = addColumn();
                if (FIELDS[i] == Calendar.MONTH) {
                    mColumns[i].setFormatter(value -> String.valueOf(value + 1));
                }
                mColumns[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    mValues[index] = newVal;
                    refreshColumns();
                });
            }
        }
        refreshColumns();
    }

    private static Calendar dateOf(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }

    /** 按起止日期限定每一列的范围, 并把当前值收进范围内 */
    private void refreshColumns() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int min = FIELDS[i] == Calendar.DAY_OF_MONTH ? 1 : 0;
            int max;
            switch (FIELDS[i]) {
                case Calendar.MONTH:
                    max = 11;
                    break;
                case Calendar.DAY_OF_MONTH:
                    max = dateOf(mValues[0], mValues[1], 1, 0, 0, 0).getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case Calendar.HOUR_OF_DAY:
                    max = 23;
                    break;
                case Calendar.YEAR:
                    max = Integer.MAX_VALUE;
                    break;
                default:
                    max = 59;
                    break;
            }
            int startValue = mStartDate.get(FIELDS[i]);
            int endValue = mEndDate.get(FIELDS[i]);
            if (atStart) {
                min = Math.max(min, startValue);
            }
            if (atEnd) {
                max = Math.min(max, endValue);
            }
            mValues[i] = Math.max(min, Math.min(max, mValues[i]));
            atStart = atStart && mValues[i] == startValue;
            atEnd = atEnd && mValues[i] == endValue;
            NumberPicker column = mColumns[i];
            if (column != null) {
                if (min > column.getMaxValue()) {
                    column.setMaxValue(max);
                    column.setMinValue(min);
                } else {
                    column.setMinValue(min);
                    column.setMaxValue(max);
                }
                column.setValue(mValues[i]);
            }
        }
    }

    @Override
    protected void onConfirm(View v) {
        Calendar calendar = dateOf(mValues[0], mValues[1], mValues[2], mValues[3], mValues[4], mValues[5]);
        mOnTimeSelectListener.onTimeSelect(calendar.getTime(), v);
    }
}
