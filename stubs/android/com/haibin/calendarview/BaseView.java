// Stand-in for CalendarView (com.haibin.calendarview.BaseView): the paints and cell sizes the
// month and week views draw with.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

public abstract class BaseView extends View {

    /** The calendar this view draws for; set by CalendarView. */
    CalendarView mCalendarView;

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    public BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint}) {
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setFakeBoldText(true);
            paint.setTextSize(15 * density);
        }
        // Colours, text size and the 56dp row height are fixed in this stub, unlike CalendarView,
        // whose paints and sizes come from the CalendarView's attributes.
        mCurMonthTextPaint.setColor(0xFF111111);
        mOtherMonthTextPaint.setColor(0xFFE1E1E1);
        for (Paint paint : new Paint[]{mSchemePaint, mSelectedPaint}) {
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(2);
        }
        mSchemePaint.setColor(0xFFEFEFEF);
        mSelectedPaint.setColor(0x50CFCFCF);
        mItemHeight = (int) (56 * density);
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }
}
