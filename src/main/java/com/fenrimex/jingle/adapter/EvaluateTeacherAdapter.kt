/*
 * Shows each teacher evaluation's text directly in the row. The row layout's root view must itself
 * be a TextView, since the item view is cast without a check.
 */
package com.fenrimex.jingle.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrimex.jingle.R
import com.fenrimex.jingle.model.bean.EvaluateBean

class EvaluateTeacherAdapter : BaseQuickAdapter<EvaluateBean.TeacherItem, BaseViewHolder>(R.layout.item_evaluate_teacher) {

    override fun convert(helper: BaseViewHolder, item: EvaluateBean.TeacherItem) {
        bindTeacherItem(helper, item)
    }

    protected fun bindTeacherItem(helper: BaseViewHolder, item: EvaluateBean.TeacherItem) {
        (helper.itemView as TextView).text = item.cont
    }

}
