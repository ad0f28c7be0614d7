/*
 * Declares the schedule screen's contract: the model returns nullable observables of wrapped
 * server responses for a date range, one day's courses and a cancellation, and the view receives
 * day markers, course lists and the id of a cancelled course.
 */
package com.fenrimex.jingle.business.course_schedule

import com.google.gson.JsonElement
import com.fenrimex.jingle.base.BaseView
import com.fenrimex.jingle.base.Releasable
import com.fenrimex.jingle.model.bean.CourseBean
import com.fenrimex.jingle.net.NetData

import io.reactivex.Observable

interface CourseScheduleContract {
    interface View : BaseView {
        fun showSchedule(data: List<CourseBean.ScheduleDate>?)

        fun showCourses(data: List<CourseBean.Item>?)

        fun onCourseCancelled(id: String)
    }

    interface Presenter : com.fenrimex.jingle.base.Presenter {
    }

    interface Model : Releasable {
        /**
         * The presenter passes the first day of a month and the first day of the next month as
         * "year-month-1" strings.
         */
        fun fetchSchedule(startDate: String?, endDate: String?): Observable<NetData<List<CourseBean.ScheduleDate>>>?

        fun fetchCourses(date: String?): Observable<NetData<List<CourseBean.Item>>>?

        fun cancelCourse(id: String?): Observable<NetData<JsonElement>>?
    }
}
