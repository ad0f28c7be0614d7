package com.fenrimex.jingle.business.evaluate

import com.google.gson.JsonElement
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.model.bean.EvaluateBean
import com.fenrimex.jingle.net.NetCallback
import com.fenrimex.jingle.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 点评
 */
class EvaluatePresenter(view: EvaluateContract.View, model: EvaluateContract.Model) : BasePresenter<EvaluateContract.View, EvaluateContract.Model>(view, model), EvaluateContract.EvaluatePresenter {
    /**
     * The result is delivered on the main thread so showTeacher runs on the UI thread. doFinally
     * runs on success, error or disposal, so HideLoadingOnFinally runs whether or not the request
     * succeeds.
     */
    override fun loadTeacher(classRecordId: String) {
        model?.loadTeacherEvaluation(classRecordId)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.doOnSubscribe(BasePresenter.ShowLoadingOnSubscribe(this, true))?.doFinally(BasePresenter.HideLoadingOnFinally(this, true))?.subscribe(object : NetCallback<EvaluateBean.Teacher>() {
            override fun onSuccess(data: EvaluateBean.Teacher?) {
                view?.showTeacher(data)
            }
        })
    }

    override fun loadStudent(classRecordId: String) {
        model?.loadStudentEvaluation(classRecordId)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.doOnSubscribe(BasePresenter.ShowLoadingOnSubscribe(this, true))?.doFinally(BasePresenter.HideLoadingOnFinally(this, true))?.subscribe(object : NetCallback<EvaluateBean.Student>() {
            override fun onSuccess(data: EvaluateBean.Student?) {
                view?.showStudent(data)
            }
        })
    }

    override fun submitEvaluate(star1: Int, star2: Int, class_count: Int, star3: Int, star4: Int, star5: Int, context: String, classRecordId: String, id: Int?) {
        // star3, star4 and star5 are sent as one comma-separated string, in that order. For
        // example 4, 5 and 3 become "4,5,3". star1, star2 and class_count are sent as separate
        // values.
        val start = "$star3,"
        val all = start + "$star4,$star5"
        // The response body is not read. On success a toast is shown, and then the view is told.
        model?.submitEvaluation(star1, star2, class_count, all, context, classRecordId, id)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.doOnSubscribe(BasePresenter.ShowLoadingOnSubscribe(this, true))?.doFinally(BasePresenter.HideLoadingOnFinally(this, true))?.subscribe(object : NetCallback<JsonElement>() {
            override fun onSuccess(data: JsonElement?) {
                ToastUtils.showToast(R.string.success_evaluate)
                view?.onSubmitSuccess()
            }

        })
    }
}
