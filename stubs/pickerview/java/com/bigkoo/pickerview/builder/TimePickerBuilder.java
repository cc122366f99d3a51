// Stand-in for Android-PickerView (com.bigkoo.pickerview.builder.TimePickerBuilder): collects the
// listener, shown fields, range and start date and builds a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    /**
     * Stays null unless setType is called, whereas the library's builder shows year, month and day
     * when no type is given.
     */
    private boolean[] mType;
    private Calendar mStartDate;
    private Calendar mEndDate;
    private Calendar mDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /** 是否显示: 年、月、日、时、分、秒 */
    public TimePickerBuilder setType(boolean[] type) {
        mType = type;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        mDate = date;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mListener, mType, mStartDate, mEndDate, mDate);
    }
}
