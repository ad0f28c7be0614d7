/*
 * Binds each integer action code to a labeled row and draws a separator line under every row whose
 * code differs from the last item's code, so the final entry, and any earlier row sharing its
 * code, has no line below it.
 */
package com.fenrimex.jingle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrimex.jingle.R

class CourseActionAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_course_action) {

    override fun convert(helper: BaseViewHolder, item: Int) {
        bindActionItem(helper, item)
    }

    protected fun bindActionItem(helper: BaseViewHolder, action: Int) {
        helper.setText(R.id.tv_action, getActionTextRes(action))
        // mData is non-empty whenever a row is being bound, so this index is valid.
        val lastAction: Int? = mData[mData.size - 1]
        helper.setVisible(R.id.view_line, lastAction == null || lastAction != action)
    }

    /**
     * Codes 1 to 6 map to their label strings; any other code yields 0.
     */
    private fun getActionTextRes(action: Int): Int {
        return when (action) {
            1 -> R.string.course_action_evaluation
            2 -> R.string.course_action_evaluate
            3 -> R.string.course_action_preview
            4 -> R.string.course_action_review
            5 -> R.string.course_action_class
            6 -> R.string.course_action_cancel
            else -> 0
        }
    }

}
