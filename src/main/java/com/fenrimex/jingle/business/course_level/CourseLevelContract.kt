/*
 * Declares the view, presenter and model roles for the course level screen. The model returns the
 * course level and subscription cancels as observables, and the view receives the loaded level and
 * cancel results.
 */
package com.fenrimex.jingle.business.course_level

import com.google.gson.JsonElement
import com.fenrimex.jingle.base.BaseView
import com.fenrimex.jingle.base.Presenter
import com.fenrimex.jingle.base.Releasable
import com.fenrimex.jingle.model.bean.CourseBean
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

interface CourseLevelContract {

    interface View : BaseView {
        fun showCourseLevel(data: CourseBean.CourseLevel)
        fun onCancelSuccess(id: String)
    }

    interface CoursePresenter : Presenter

    interface Model : Releasable {
        fun fetchCourseLevel(): Observable<NetData<CourseBean.CourseLevel>>
        fun cancelSubscribe(id: String): Observable<NetData<JsonElement>>
    }
}
