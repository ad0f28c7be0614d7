/*
 * Shows the evaluations of a reading detail, one ReadDetailBean.Evaluation per
 * item_read_evaluation row. bindItem loads the reviewer's avatar with student_avatar_default_icon
 * as the fallback, then sets the nickname, the formatted creation time and the comment text.
 */
package com.fenrimex.jingle.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrimex.jingle.R
import com.fenrimex.jingle.model.bean.ReadDetailBean
import com.fenrimex.jingle.util.ImageLoader
import java.text.SimpleDateFormat

class ReadEvaluationAdapter : BaseQuickAdapter<ReadDetailBean.Evaluation, BaseViewHolder>(R.layout.item_read_evaluation) {
    
    /**
     * Created lazily and shared by all rows, this formatter gives minute precision in the
     * yyyy-MM-dd HH:mm pattern.
     */
    private val mFormat: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm") }
    
    override fun convert(helper: BaseViewHolder, item: ReadDetailBean.Evaluation) {
        bindItem(helper, item)
    }
    
    protected fun bindItem(helper: BaseViewHolder, item: ReadDetailBean.Evaluation) {
        ImageLoader.loadImage(mContext as Activity, helper.getView(R.id.iv_avatar), item.avatarImg, R.drawable.student_avatar_default_icon)
        helper.setText(R.id.tv_name, item.nickName)
            .setText(R.id.tv_time, mFormat.format(item.createDate))
            .setText(R.id.tv_content, item.content)
    }
}
