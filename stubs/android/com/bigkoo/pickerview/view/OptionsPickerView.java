// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.view.OptionsPickerView): one wheel of
// options, the index picked goes to OnOptionsSelectListener on confirm.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker options1;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        options1 = new NumberPicker(context);
        options1.setWrapSelectorWheel(pickerOptions.cyclic);
        options1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheelsLayout.addView(options1);
    }

    public void setPicker(List<T> optionsItems) {
        String[] texts = new String[optionsItems.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(optionsItems.get(i));
        options1.setDisplayedValues(null);
        options1.setMinValue(0);
        options1.setMaxValue(Math.max(texts.length - 1, 0));
        if (texts.length > 0) options1.setDisplayedValues(texts);
        options1.setValue(0);
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            // Passes 0, 0 and a null view here, unlike Android-PickerView, which passes all three
            // wheel indexes and the clicked view.
            mPickerOptions.optionsSelectListener.onOptionsSelect(options1.getValue(), 0, 0, null);
        }
    }
}
