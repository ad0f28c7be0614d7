/*
 * Forwards two calls to the inherited mApi service: fetching the current CourseLevel, and
 * cancelling by id through cancelAppClass, whose JsonElement reply is passed back unread.
 */
package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.course_level.CourseLevelContract
import com.fenrimex.jingle.model.bean.CourseBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData
import com.google.gson.JsonElement
import io.reactivex.Observable

class CourseModel(service: ApiService) : ApiModel(service), CourseLevelContract.Model
{
    override fun fetchCourseLevel(): Observable<NetData<CourseBean.CourseLevel>>
    {
        return mApi.getCourseInfo()
    }

    // CourseScheduleModel and CourseTreeModel also use cancelAppClass.
    override fun cancelSubscribe(id: String): Observable<NetData<JsonElement>>
    {
        return mApi.cancelAppClass(id)
    }
}
