/*
 * Presenter that runs the course level fetch and the subscription cancel on the io scheduler,
 * delivers their results on the main thread and passes them to the view. Both requests do nothing
 * when model is null. Both also pass through showLoading and hideLoading bound to this presenter.
 */
package com.fenrimex.jingle.business.course_level

import com.google.gson.JsonElement
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.model.bean.CourseBean
import com.fenrimex.jingle.net.NetCallback
import com.fenrimex.jingle.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CoursePresenterImpl(view: CourseLevelContract.View, model: CourseLevelContract.Model)
    : BasePresenter<CourseLevelContract.View, CourseLevelContract.Model>(view, model),
        CourseLevelContract.CoursePresenter {

    fun loadCourseLevel() {
        model?.run {
            this.fetchCourseLevel()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .showLoading(this@CoursePresenterImpl, true)
                    .hideLoading(this@CoursePresenterImpl, true)
                    .subscribe(object : NetCallback<CourseBean.CourseLevel>() {
                        // A null body is dropped, so the view only ever receives a non-null level.
                        override fun onSuccess(data: CourseBean.CourseLevel?) {
                            if (data != null) {
                                view?.showCourseLevel(data)
                            }
                        }
                    })
        }
    }

    fun cancelSubscription(id: String, type: Int) {
        model?.run {
            this.cancelSubscribe(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .showLoading(this@CoursePresenterImpl, true)
                    .hideLoading(this@CoursePresenterImpl, true)
                    .subscribe(object: NetCallback<JsonElement>() {
                        override fun onSuccess(data: JsonElement?) {
                            ToastUtils.showToast(R.string.success_cancel)

                            // Cancelling a type 2 item sets the stored user's demo status to 1,
                            // the value the fragment maps to opening the subscribe screen.
                            if (type == 2)
                                UserInfoManager.mInstance.updateUser(demoStatus = 1)

                            // The view is told last, after the toast and the user update.
                            view?.onCancelSuccess(id)
                        }
                    })
        }
    }

}
