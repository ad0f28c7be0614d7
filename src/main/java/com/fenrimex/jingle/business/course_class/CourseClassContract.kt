/*
 * Defines the contract between the course-class list screen and its data. The model emits
 * network-wrapped CourseClassBean results, and the view receives the item list, which may be null.
 */
package com.fenrimex.jingle.business.course_class

import com.fenrimex.jingle.base.BaseView
import com.fenrimex.jingle.base.Releasable
import com.fenrimex.jingle.model.bean.CourseClassBean
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

interface CourseClassContract {

  interface Model : Releasable {
    /**
     * Fetches the course classes.
     */
    fun fetchCourseClasses(): Observable<NetData<CourseClassBean>>
  }

  interface View : BaseView {
    /**
     * Refreshes the course classes.
     */
    fun showCourseClasses(list: List<CourseClassBean.Item>?)
  }

  interface Presenter : com.fenrimex.jingle.base.Presenter
}
