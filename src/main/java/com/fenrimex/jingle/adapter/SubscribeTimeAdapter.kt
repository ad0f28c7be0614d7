/*
 * Shows selectable time slots and tracks one selected index, where -1 means nothing is chosen.
 * setSelectedPosition redraws only the old and new cells, and getSelectedHhmm reads the chosen
 * slot's hhmm back.
 */
package com.fenrimex.jingle.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrimex.jingle.R
import com.fenrimex.jingle.model.bean.SubscribeTimeBean

class SubscribeTimeAdapter : BaseQuickAdapter<SubscribeTimeBean, BaseViewHolder>(R.layout.item_subscribe_time) {

    private var selectedPosition = -1

    override fun convert(helper: BaseViewHolder, item: SubscribeTimeBean) = bind(helper, item)

    protected fun bind(helper: BaseViewHolder, item: SubscribeTimeBean) {
        helper.setText(R.id.tv_time, item.hhmm)
        helper.getView<TextView>(R.id.tv_time).isSelected = mData.indexOf(item) == selectedPosition
    }

    fun setSelectedPosition(newPosition: Int) {
        if (selectedPosition != newPosition) {
            val oldPosition = selectedPosition
            selectedPosition = newPosition
            // Skipped while nothing was selected, since -1 is not an adapter position.
            if (oldPosition >= 0)
                notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    fun getSelectedHhmm(): String {
        // Gives an empty string when nothing is selected or the index lies past the data.
        return if (selectedPosition >= 0 && mData.size > selectedPosition)
            mData[selectedPosition].hhmm
        else
            ""
    }
}
