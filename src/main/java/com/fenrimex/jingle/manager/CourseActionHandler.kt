/*
 * Turns a course item's action code into a screen or dialog. Codes 1 and 2 open the evaluation
 * screens with item.id. Codes 3 and 4 open the preparation or review link in a vertical or
 * horizontal web view. Code 5 enters class through ClassInLauncher. Code 6 asks for confirmation
 * before cancelling. Entering class with an empty playUrl shows an error dialog instead, and its
 * wording depends on whether the course start time is still ahead.
 */
package com.fenrimex.jingle.manager

import android.text.TextUtils
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.evaluate.EvaluateAct
import com.fenrimex.jingle.business.evaluate.EvaluationAct
import com.fenrimex.jingle.business.webview.WebViewAct
import com.fenrimex.jingle.dialog.ConfirmDialog
import com.fenrimex.jingle.model.bean.CourseBean

object CourseActionHandler {

    /**
     * type picks one of six actions. A null item or any other type does nothing. cancelClass never
     * runs directly; it only runs through the dialog's confirm callback.
     */
    fun handleAction(context: BaseActivity<*>, type: Int, item: CourseBean.Item?, cancelClass: ()-> Unit) {
        if (item == null)
            return
        when(type) {

            1 -> {
                //跳转评价
                EvaluationAct.start(context, item.id)
            }

            2 -> {
                //提交评价
                EvaluateAct.start(context, item.id)
            }

            3 -> {
                //课前准备
                WebViewAct.launch(context, item.preparationLink, WebViewAct.TYPE_VERTICAL)
            }

            4 -> {
                //课后复习
                WebViewAct.launch(context, item.reviewLink, WebViewAct.TYPE_HORIZONTAL)
            }

            5 -> {
                //进入课堂
                if (TextUtils.isEmpty(item.playUrl)) {
                    // startDate is compared with System.currentTimeMillis(), so it is read as
                    // epoch milliseconds.
                    showGotoClassError(context, item.startDate)
                }
                else {
                    ClassInLauncher.launch(context, item.playUrl)
                }
            }

            6 -> {
                //取消课程
                ConfirmDialog.build()
                    .setCancelVisible(true)
                    .setTitle(context.getString(R.string.course_cancel))
                    .setContent(context.getString(R.string.course_cancel_sure))
                    .setConfirm({
                        //取消课程
                        cancelClass()
                    }).showDialog(context.getSupportFragmentManager())
            }

        }
    }


    fun showGotoClassError(context: BaseActivity<*> , startDate: Long) {
        // The cancel button is hidden. A start time later than now picks error_course_goto_class;
        // a start at or before now picks error_course_goto_class2. Example: startDate one hour
        // ahead gives error_course_goto_class.
        ConfirmDialog.build()
            .setCancelVisible(false)
            .setTitle(context.getString(R.string.hint))
            .setContent(context.getString((if (startDate > System.currentTimeMillis()) R.string.error_course_goto_class else R.string.error_course_goto_class2)))
            .showDialog(context.getSupportFragmentManager())
    }

}
