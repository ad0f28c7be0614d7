package com.fenrimex.jingle.business.course_class_schedule

import com.fenrimex.jingle.base.BaseView
import com.fenrimex.jingle.base.Releasable
import com.fenrimex.jingle.model.bean.CourseBean
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

interface ScheduleClassContract {

  interface Model : Releasable {
    /**
     * Fetches the courses of a given course class.
     */
    fun fetchCourses(courseClassId: Int, date: String): Observable<NetData<List<CourseBean.Item>>>

    /**
     * Unlike the other ids in this interface, the course id here is a String.
     */
    fun fetchLiveUrl(courseId: String): Observable<NetData<String>>;

    /**
     * Fetches the timetable status by [courseTimetableId]
     */
    fun fetchCourseStatus(courseTimetableId: Int, registerId: String?, role: String?): Observable<NetData<MutableMap<String, String>>>
  }

  interface View : BaseView {
    /**
     * Displays the scheduler status of the given [dates].
     */
    fun showSchemeDates(dates: List<String>?)

    /**
     * In ScheduleClassAct, an empty url shows an error for the selected course, and a
     * non-empty one is passed to ClassInLauncher.
     */
    fun openLiveClass(url: String?)

    /**
     * Shows the course timetable.
     */
    fun showCourses(courses: List<CourseBean.Item>?)
  }

  interface Presenter : com.fenrimex.jingle.base.Presenter
}
