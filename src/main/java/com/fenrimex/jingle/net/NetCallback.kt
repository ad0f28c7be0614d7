/*
 * Observer base for NetData responses. handleResult toasts errorMsg for a non-zero errorCode and
 * calls onSuccess with data only for code 0. Transport and parse failures are mapped to a string
 * resource and shown with code -1.
 */
package com.fenrimex.jingle.net

import com.fenrimex.jingle.base.BaseApp
import com.fenrimex.jingle.business.login.LoginAct
import com.fenrimex.jingle.business.main.MainAct
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.util.ToastUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class NetCallback<T> : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(obj: Any) {
        handleResult(obj as NetData<T>)
    }

    open fun handleResult(data: NetData<T>) {
        if (data.errorCode != 0) {
            showErrorMessage(data.errorCode, data.errorMsg)
            // Code 1001 also clears the stored user. If a current activity exists, it then starts
            // MainAct, and LoginAct last.
            if (data.errorCode == 1001) {
                // 退出登录并跳转登录页
                UserInfoManager.mInstance.logout()
                (BaseApp.mInstance.activityRef?.get())?.also {
                    MainAct.start(it)
                    LoginAct.start(it)
                }
            }
        } else {
            onSuccess(data.data)
        }
    }

    override fun onError(e: Throwable) {
        val resId = NetErrorMapper.mapErrorToResId(e)
        val errorMessage = BaseApp.mInstance.getString(resId)
        showErrorMessage(-1, errorMessage)
    }

    override fun onComplete() {
    }

    open fun showErrorMessage(errorCode: Int, errorMsg: String) {
        ToastUtils.showToast(errorMsg)
    }

    abstract fun onSuccess(data: T?)
}
