/*
 * Contract a presenter uses to drive its screen: loading dialog, messages and Rx lifecycle
 * binding.
 */
package com.fenrimex.jingle.base

interface BaseView {

    /**
     * 对话框
     */
    fun showLoading(message: Int? = null)

    fun hideLoading()

    /**
     * Toast
     */
    fun showMessage(msg: String)

    fun showMessage(resId: Int)


    fun <T> bindLifecycle(): com.trello.rxlifecycle2.LifecycleTransformer<T>

}
