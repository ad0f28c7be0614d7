/*
 * Binds a row of Calendar days for picking a subscription date and tracks one selected index.
 * convert draws each day's weekday character, day of month, weekend colour and selected state.
 * setSelectedPosition moves the selection and redraws only the two cells involved, and
 * selectedDate and weekLabel read the selected day back. The index starts at 0, so the first day
 * counts as selected until told otherwise.
 */
package com.fenrimex.jingle.adapter

import android.support.v4.content.ContextCompat
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrimex.jingle.R
import com.fenrimex.jingle.util.DensityUtils
import com.fenrimex.jingle.util.ScreenUtils
import java.text.SimpleDateFormat
import java.util.Calendar

class SubscribeDateAdapter : BaseQuickAdapter<Calendar, BaseViewHolder>(R.layout.item_subscribe_date) {

    private var mPosition: Int = 0

    /**
     * Created on the first read of selectedDate and formats as year-month-day.
     */
    private val mFormat by lazy { SimpleDateFormat("yyyy-MM-dd") }

    /**
     * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, so slot 0
     * only pads the list.
     */
    private val chineseWeekdays = listOf('零', '日', '一', '二', '三', '四', '五', '六')

    override fun convert(helper: BaseViewHolder, item: Calendar) = bind(helper, item)

    protected fun bind(helper: BaseViewHolder, item: Calendar) {
        helper.setText(R.id.tv_day_of_week, chineseWeekdays[item.get(Calendar.DAY_OF_WEEK)].toString())
                .setText(R.id.tv_day_of_month, item.get(Calendar.DAY_OF_MONTH).toString())
        val textColor = when (item.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY, Calendar.SATURDAY -> R.color.green_6DCDCD
            else -> R.color.gray_959595
        }
        helper.setTextColor(R.id.tv_day_of_week, ContextCompat.getColor(mContext, textColor))
        // Splits the screen width, less 10dp, into seven equal cells so a whole week fits across.
        helper.itemView.layoutParams = ViewGroup.LayoutParams((ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(10f)) / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Compares the stored index with the first index of an equal item in the data, so equal
        // Calendars share one position.
        helper.getView<TextView>(R.id.tv_day_of_month).isSelected = this.mPosition == mData.indexOf(item)
    }

    fun setSelectedPosition(newPosition: Int) {
        if (this.mPosition != newPosition) {
            val oldPosition = this.mPosition
            this.mPosition = newPosition
            notifyItemChanged(oldPosition)
            // Refreshes both cells so the old highlight clears and the new one shows.
            notifyItemChanged(this.mPosition)
        }
    }

    val selectedDate: String
        get() {
            // Needs a non-empty list, because with no data index 0 throws.
            return mFormat.format(mData[mPosition].time)
        }

    val weekLabel: String
        get() = mContext.getString(R.string.subscribe_week) + chineseWeekdays[mData[mPosition].get(Calendar.DAY_OF_WEEK)]
}
