// Stand-in for CalendarView (com.haibin.calendarview.WeekBar): the row of weekday names
// (Sunday first) above the month.
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        // The order is fixed, Sunday first; the library's WeekBar reorders itself when the week
        // start changes.
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView textView = new TextView(context);
            textView.setText(name);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, padding, 0, padding);
            addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
