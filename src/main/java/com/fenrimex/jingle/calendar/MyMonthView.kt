/*
 * Draws each day cell of the month grid for the haibin CalendarView library, which calls these
 * hooks per cell with the cell's top-left x and y. The text is the day number, or "今" for the
 * current day. A selected day gets an 18dp circle, and a day with a scheme gets a 3dp dot near the
 * cell bottom.
 */
package com.fenrimex.jingle.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.fenrimex.jingle.util.DensityUtils

@SuppressLint("ViewConstructor")
class MyMonthView(context: Context): MonthView(context) {
    private val dotRadius: Float = DensityUtils.dpToPx(3f).toFloat() //数字下面小圆点的半径
    /**
     * Paints the scheme dots for days outside the current month; days in the current month use the
     * inherited mSchemePaint.
     */
    private val dotPaint = Paint()
    private val circleRadius: Float = DensityUtils.dpToPx(18f).toFloat()//选中的日期背景

    init {
        mCurMonthTextPaint.isFakeBoldText = false
        mOtherMonthTextPaint.isFakeBoldText = false

        // Adds 7dp above and below the month content and no padding at the sides.
        setPadding(0, DensityUtils.dpToPx(7f), 0, DensityUtils.dpToPx(7f))

        dotPaint.isAntiAlias = true
        dotPaint.style = Paint.Style.FILL
        dotPaint.strokeWidth = 2f
        dotPaint.color = 0xff9FEBED.toInt()
    }

    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        // Finds the cell's horizontal center: with x 200 and mItemWidth 100, cx is 250. Integer
        // division drops the half pixel when the width is odd.
        val cx: Int = x + mItemWidth / 2
        canvas.drawText(
            if (calendar.isCurrentDay) "今" else calendar.day.toString(),
            cx.toFloat(),
            (y + mTextBaseLine).toFloat(),
            if (calendar.isCurrentMonth) mCurMonthTextPaint else mOtherMonthTextPaint)
    }

    override fun onDrawSelected(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ): Boolean {
        val cx = x + mItemWidth / 2
        val cy = y + mItemHeight / 2
        // The 18dp radius does not depend on the cell size, so in a cell smaller than 36dp the
        // circle extends past the edges.
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), circleRadius, mSelectedPaint)

        return true
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
        val cx: Int = x + mItemWidth / 2

        // Puts the dot's center 4dp above the cell bottom, so with the 3dp radius the dot's lower
        // edge sits 1dp above it.
        val cy = y + mItemHeight - DensityUtils.dpToPx(4f)
        canvas.drawCircle(
            cx.toFloat(),
            cy.toFloat(),
            dotRadius,
            if (calendar.isCurrentMonth) mSchemePaint else dotPaint
        )
    }

}
