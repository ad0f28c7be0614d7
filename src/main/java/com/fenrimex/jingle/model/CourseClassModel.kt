/*
 * Implements CourseClassContract.Model by forwarding fetchCourseClasses to
 * mApi.selectElectiveTopic, so callers get one CourseClassBean wrapped in NetData rather than a
 * list, and the class keeps no state between calls.
 */
package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.course_class.CourseClassContract
import com.fenrimex.jingle.model.bean.CourseClassBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

class CourseClassModel(service: ApiService) : ApiModel(service), CourseClassContract.Model
{
    // Builds a new request on every call; nothing is cached.
    override fun fetchCourseClasses(): Observable<NetData<CourseClassBean>>
    {
        return mApi.selectElectiveTopic()
    }
}
