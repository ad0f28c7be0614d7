/*
 * A week header bar for the calendar that only sets its background from a color resource.
 */
package com.fenrimex.jingle.calendar

import android.annotation.SuppressLint
import android.content.Context
import com.haibin.calendarview.WeekBar
import com.fenrimex.jingle.R

@SuppressLint("ViewConstructor")
class MyWeekBar(context: Context) : WeekBar(context) {

    
    init {
        setBackgroundResource(R.color.green_0FCED3)
    }
}
