/*
 * Draws one week row for the haibin CalendarView library, which passes only each cell's left x;
 * the vertical positions come from y and mItemHeight. The text is the day number, drawn with the
 * current-month or other-month paint. A selected day fills its cell with a rectangle, and a day
 * with a scheme gets a 3dp dot at mid-height.
 */
package com.fenrimex.jingle.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView
import com.fenrimex.jingle.util.DensityUtils

@SuppressLint("ViewConstructor")
class MyWeekView(context: Context): WeekView(context) {
    private val dotRadius: Float = DensityUtils.dpToPx(3f).toFloat()

    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        val cx: Int = x + mItemWidth / 2
        // Raises the text a sixth of the cell height above y: with mItemHeight 60, top is y minus
        // 10.
        val top = y - mItemHeight / 6
        canvas.drawText(
            calendar.day.toString(),
            cx.toFloat(),
            (top + mTextBaseLine),
            if (calendar.isCurrentMonth) mCurMonthTextPaint else mOtherMonthTextPaint
        )
    }

    override fun onDrawSelected(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        hasScheme: Boolean
    ): Boolean {
        // Runs the rectangle from y down to mItemHeight and across the full item width from x.
        canvas.drawRect(
            x.toFloat(),
            y,
            (x + mItemWidth).toFloat(),
            mItemHeight.toFloat(), mSelectedPaint)

        return true
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar?, x: Int) {
        val cx: Int = x + mItemWidth / 2

        canvas.drawCircle(
            cx.toFloat(),
            mItemHeight.toFloat() / 2,
            dotRadius,
            mSchemePaint
        )
    }

}
