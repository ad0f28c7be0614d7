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

    override fun submitEvaluate(teacherRating: Int, courseRating: Int, courseMastery: Int, parent1Answer: Int, parent2Answer: Int, parent3Answer: Int, context: String, classRecordId: String, id: Int?) {
        // The three parent answers are sent as one comma-separated string, in that order. For
        // example 0, 1 and 0 become "0,1,0". The two ratings and the mastery are sent as separate
        // values.
        val parentsEvaluate = "$parent1Answer,$parent2Answer,$parent3Answer"
        // The response body is not read. On success a toast is shown, and then the view is told.
        model?.submitEvaluation(teacherRating, courseRating, courseMastery, parentsEvaluate, context, classRecordId, id)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.doOnSubscribe(BasePresenter.ShowLoadingOnSubscribe(this, true))?.doFinally(BasePresenter.HideLoadingOnFinally(this, true))?.subscribe(object : NetCallback<JsonElement>() {
            override fun onSuccess(data: JsonElement?) {
                ToastUtils.showToast(R.string.success_evaluate)
                view?.onSubmitSuccess()
            }

        })
    }
}
