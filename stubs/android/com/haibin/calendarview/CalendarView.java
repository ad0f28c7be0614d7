// Stand-in for CalendarView (com.haibin.calendarview.CalendarView): a week bar over one month,
// drawn by the MonthView named in app:month_view (else a plain one); app:week_bar_view names the
// week bar. Reports the day tapped, turns months by fling (selecting today or the 1st and
// reporting both), and keeps the scheme markers set.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {

    private final MonthView mMonthView;
    private OnCalendarSelectListener mCalendarSelectListener;
    private OnMonthChangeListener mMonthChangeListener;
    private final Calendar mToday;
    private int mYear;
    private int mMonth;
    Calendar mSelectedCalendar;
    Map<String, Calendar> mSchemeDates;
    /** The 42 days the month view shows. */
    final List<Calendar> mItems = new ArrayList<>();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String monthViewClass = null, weekBarClass = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) monthViewClass = attrs.getAttributeValue(i);
            if ("week_bar_view".equals(attrs.getAttributeName(i))) weekBarClass = attrs.getAttributeValue(i);
        }
        MonthView monthView = create(monthViewClass, context);
        mMonthView = monthView != null ? monthView : new DefaultMonthView(context);
        mMonthView.mCalendarView = this;
        WeekBar weekBar = create(weekBarClass, context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(weekBar != null ? weekBar : new WeekBar(context));
        content.addView(mMonthView);
        addView(content);

        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        setMonth(mToday.getYear(), mToday.getMonth());
        mSelectedCalendar = mItems.get(mItems.indexOf(mToday));
    }

    @SuppressWarnings("unchecked")
    private static <V> V create(String className, Context context) {
        if (className == null) return null;
        try {
            return (V) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + className, e);
        }
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private void setMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, 1);
        // Weeks always start on Sunday in this stub, unlike CalendarView, which can also start
        // them on Monday or Saturday.
        date.add(java.util.Calendar.DAY_OF_MONTH, 1 - date.get(java.util.Calendar.DAY_OF_WEEK));
        mItems.clear();
        for (int i = 0; i < 42; i++) {
            Calendar item = day(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1,
                    date.get(java.util.Calendar.DAY_OF_MONTH));
            item.setCurrentMonth(item.getYear() == year && item.getMonth() == month);
            item.setCurrentDay(item.equals(mToday));
            mItems.add(item);
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        mMonthView.invalidate();
    }

    /** Turns the shown month by offset; selects today in the current month, else the 1st. */
    void showMonth(int offset) {
        // In this stub a fling turns the month at once, unlike CalendarView, which pages months in
        // a ViewPager.
        int index = mYear * 12 + mMonth - 1 + offset;
        setMonth(index / 12, index % 12 + 1);
        for (Calendar item : mItems) {
            if (item.isCurrentMonth() && (item.getDay() == 1 || item.isCurrentDay())) mSelectedCalendar = item;
        }
        if (mMonthChangeListener != null) mMonthChangeListener.onMonthChange(mYear, mMonth);
        if (mCalendarSelectListener != null) mCalendarSelectListener.onCalendarSelect(mSelectedCalendar, false);
    }

    void onDayClick(Calendar calendar) {
        mSelectedCalendar = calendar;
        if (!calendar.isCurrentMonth()) {
            setMonth(calendar.getYear(), calendar.getMonth());
            if (mMonthChangeListener != null) mMonthChangeListener.onMonthChange(mYear, mMonth);
        }
        mMonthView.invalidate();
        if (mCalendarSelectListener != null) mCalendarSelectListener.onCalendarSelect(calendar, true);
    }

    /** The selected day (today at first) is reported once the view runs. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
        if (listener != null) post(() -> listener.onCalendarSelect(mSelectedCalendar, false));
    }

    /** The month shown is reported once the view runs. */
    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
        if (listener != null) post(() -> listener.onMonthChange(mYear, mMonth));
    }

    /** Markers keyed by Calendar.toString(); replaces those set before. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeDates = schemeDates;
        mMonthView.invalidate();
    }

    public void removeSchemeDate(Calendar calendar) {
        if (mSchemeDates != null && calendar != null) {
            mSchemeDates.remove(calendar.toString());
            mMonthView.invalidate();
        }
    }

    public interface OnCalendarSelectListener {
        /** A day outside the allowed range was tapped (there is no range here). */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /** The plain month view: a circle behind the selected day, a dot under marked days. */
    private static final class DefaultMonthView extends MonthView {

        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 3f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 5 / 6f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
