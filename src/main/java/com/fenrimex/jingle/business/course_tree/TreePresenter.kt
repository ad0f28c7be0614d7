/*
 * Runs the course tree screen's two network calls: each model observable is subscribed on the io
 * scheduler, delivered on the Android main thread, and shows a loading indicator from subscription
 * until the stream finishes. Results go back to the view: loadTree passes a non-null tree to
 * showData, and cancelSubscribe shows a toast and then reports to onCancelSuccess.
 */
package com.fenrimex.jingle.business.course_tree

import com.google.gson.JsonElement
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.base.BasePresenter.HideLoadingOnFinally
import com.fenrimex.jingle.base.BasePresenter.ShowLoadingOnSubscribe
import com.fenrimex.jingle.business.course_tree.TreeContract.Model as TreeModel
import com.fenrimex.jingle.business.course_tree.TreeContract.TreePresenterBase
import com.fenrimex.jingle.business.course_tree.TreeContract.View as TreeView
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.model.bean.TreeBean
import com.fenrimex.jingle.net.NetCallback
import com.fenrimex.jingle.util.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TreePresenter(mView: TreeView, mModel: TreeModel) : BasePresenter<TreeView, TreeModel>(mView, mModel), TreePresenterBase {
    fun loadTree(level: Int) {
        // model and view are nullable, so either being null turns the call or its delivery into a
        // no-op.
        model?.fetchTree(level)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe(ShowLoadingOnSubscribe(this, true))
                ?.doFinally(HideLoadingOnFinally(this, true))
                ?.subscribe(object : NetCallback<TreeBean.NetData>() {
                    override fun onSuccess(data: TreeBean.NetData?) {
                        // A null payload is dropped, leaving the previous rows on screen.
                        if (data != null) view?.showData(data)
                    }
                })
    }

    fun cancelSubscribe(id: String, type: Int) {
        model?.cancelCourse(id)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe(ShowLoadingOnSubscribe(this, true))
                ?.doFinally(HideLoadingOnFinally(this, true))
                ?.subscribe(object : NetCallback<JsonElement>() {
                    override fun onSuccess(data: JsonElement?) {
                        ToastUtils.showToast(R.string.success_cancel)
                        // A type 2 cancellation also sets the stored user's demoStatus to 1 before
                        // the view is told to reload.
                        if (type == 2) UserInfoManager.mInstance.updateUser(demoStatus = 1)
                        view?.onCancelSuccess(id)
                    }
                })
    }
}
