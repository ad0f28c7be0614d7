/*
 * Runs the grade screen's two network requests on the io scheduler and delivers their results on
 * the main thread. A loading indicator is shown from subscription until the stream ends.
 * fetchRegions hands the region list to the view. On success, submitGrade caches the user info
 * through the model and then tells the view. When there is no model, or it returns no observable,
 * neither method does anything.
 */
package com.fenrimex.jingle.business.grade

import com.google.gson.JsonElement
import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.base.BasePresenter.HideLoadingOnFinally
import com.fenrimex.jingle.base.BasePresenter.ShowLoadingOnSubscribe
import com.fenrimex.jingle.model.bean.CountryBean
import com.fenrimex.jingle.net.NetCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GradePresenter(view: GradeContract.View, model: GradeContract.Model)
    : BasePresenter<GradeContract.View, GradeContract.Model>(view, model), GradeContract.Presenter {

    fun fetchRegions() {
        model?.fetchRegions()?.run {
            subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(ShowLoadingOnSubscribe(this@GradePresenter, true))
                    .doFinally(HideLoadingOnFinally(this@GradePresenter, true))
                    .subscribe(object : NetCallback<CountryBean>() {
                        override fun onSuccess(t: CountryBean?) {
                            if (t != null) {
                                // A null body sends nothing to the view, so the region screen's
                                // list stays empty.
                                view?.showRegions(t.regionData)
                            }
                        }
                    })
        }
    }

    /**
     * Arguments go to the model in this order, so school becomes gradeStatus and grade becomes
     * readingGrade.
     */
    fun submitGrade(nickname: String, sex: String, birthday: String, countryId: String, school: String, grade: String) {
        model?.submitGrade(nickname, sex, birthday, countryId, school, grade)?.run {
            subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(ShowLoadingOnSubscribe(this@GradePresenter, true))
                    .doFinally(HideLoadingOnFinally(this@GradePresenter, true))
                    .subscribe(object : NetCallback<JsonElement>() {
                        override fun onSuccess(t: JsonElement?) {
                            // The cache is written with completion flag 1 before the view is told,
                            // so it is in place before the screen finishes.
                            model?.cacheUserInfo(nickname, birthday, 1)
                            view?.onSubmitSuccess()
                        }
                    })
        }
    }

}
