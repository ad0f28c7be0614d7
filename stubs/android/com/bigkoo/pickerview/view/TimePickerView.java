// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.view.TimePickerView): year, month and
// day wheels kept inside the range given, the date picked goes to OnTimeSelectListener on confirm.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        year = addWheel(pickerOptions.label_year);
        month = addWheel(pickerOptions.label_month);
        day = addWheel(pickerOptions.label_day);
        Calendar start = pickerOptions.startDate, end = pickerOptions.endDate;
        year.setMinValue(start != null ? start.get(Calendar.YEAR) : 1900);
        year.setMaxValue(end != null ? end.get(Calendar.YEAR) : 2100);
        Calendar date = pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance();
        year.setValue(date.get(Calendar.YEAR));
        updateRange();
        month.setValue(date.get(Calendar.MONTH) + 1);
        updateRange();
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> updateRange();
        year.setOnValueChangedListener(listener);
        month.setOnValueChangedListener(listener);
    }

    private NumberPicker addWheel(String label) {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(mPickerOptions.cyclic);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheelsLayout.addView(picker);
        addLabel(label);
        return picker;
    }

    /** Month and day bounds follow the year and month shown and the range's ends. */
    private void updateRange() {
        Calendar start = mPickerOptions.startDate, end = mPickerOptions.endDate;
        int y = year.getValue();
        boolean atStart = start != null && y == start.get(Calendar.YEAR);
        boolean atEnd = end != null && y == end.get(Calendar.YEAR);
        month.setMinValue(atStart ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(atEnd ? end.get(Calendar.MONTH) + 1 : 12);
        int m = month.getValue();
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(y, m - 1, 1);
        day.setMinValue(atStart && m == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1);
        day.setMaxValue(atEnd && m == end.get(Calendar.MONTH) + 1 ? end.get(Calendar.DAY_OF_MONTH)
                : first.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener == null) return;
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(year.getValue(), month.getValue() - 1, day.getValue());
        // Passes a null view here, unlike Android-PickerView, which passes the clicked view.
        mPickerOptions.timeSelectListener.onTimeSelect(picked.getTime(), null);
    }
}
