/*
 * Fetches the course classes from the model on the IO scheduler, delivers the result on the main
 * thread, and passes the bean's list to the view.
 */
package com.fenrimex.jingle.business.course_class

import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.model.bean.CourseClassBean
import com.fenrimex.jingle.net.NetCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CourseClassPresenter(view: CourseClassContract.View, model: CourseClassContract.Model) :
    BasePresenter<CourseClassContract.View, CourseClassContract.Model>(view, model),
    CourseClassContract.Presenter {

  /**
   * Loads the course classes.
   */
  fun loadCourseClasses() {
    // If model is null, nothing is requested. The loading indicator is shown on subscribe and
    // hidden in doFinally, so it clears after success, error or disposal. A null bean sends null
    // to the view.
    model?.fetchCourseClasses()?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
        ?.doOnSubscribe(BasePresenter.ShowLoadingOnSubscribe(this, true))
        ?.doFinally(BasePresenter.HideLoadingOnFinally(this, true))
        ?.subscribe(object : NetCallback<CourseClassBean>() {
          override fun onSuccess(bean: CourseClassBean?) {
            view?.showCourseClasses(bean?.list)
          }
        })
  }
}
