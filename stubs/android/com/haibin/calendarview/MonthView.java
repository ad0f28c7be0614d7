// Stand-in for CalendarView (com.haibin.calendarview.MonthView): draws the six weeks of the month
// CalendarView shows through the hooks a subclass implements; a tap selects the day under it, a
// horizontal fling turns the month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.List;

public abstract class MonthView extends BaseView {

    private final GestureDetector mGestureDetector;

    public MonthView(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mCalendarView == null || mItemWidth == 0) return false;
                int col = (int) ((e.getX() - getPaddingLeft()) / mItemWidth);
                int row = (int) ((e.getY() - getPaddingTop()) / mItemHeight);
                if (col < 0 || col > 6 || row < 0 || row > 5) return false;
                mCalendarView.onDayClick(mCalendarView.mItems.get(row * 7 + col));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mCalendarView == null || Math.abs(velocityX) < Math.abs(velocityY)) return false;
                // Months turn only on this fling in this stub, unlike CalendarView, where its
                // ViewPager's swipe turns them.
                mCalendarView.showMonth(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                6 * mItemHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCalendarView == null) return;
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        List<Calendar> items = mCalendarView.mItems;
        for (int i = 0; i < items.size(); i++) {
            Calendar calendar = items.get(i);
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = getPaddingTop() + (i / 7) * mItemHeight;
            boolean isSelected = calendar.equals(mCalendarView.mSelectedCalendar);
            Calendar scheme = mCalendarView.mSchemeDates == null ? null : mCalendarView.mSchemeDates.get(calendar.toString());
            boolean hasScheme = scheme != null;
            if (hasScheme) {
                boolean isDrawSelected = isSelected && onDrawSelected(canvas, calendar, x, y, true);
                if (isDrawSelected || !isSelected) {
                    // The fallback marker colour is fixed in this stub, unlike CalendarView, which
                    // uses the scheme theme colour set in its attributes.
                    mSchemePaint.setColor(scheme.getSchemeColor() != 0 ? scheme.getSchemeColor() : 0xFFEFEFEF);
                    onDrawScheme(canvas, calendar, x, y);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    /** Draws the selected day's background; true lets the scheme marker be drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
