/*
 * Backs the course schedule with three mApi calls: cancelling a class, listing the course items
 * for one date, and fetching the calendar entries between a start and an end date. Every argument
 * is nullable and is forwarded without checks.
 */
package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.course_schedule.CourseScheduleContract
import com.fenrimex.jingle.model.bean.CourseBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData
import com.google.gson.JsonElement
import io.reactivex.Observable

class CourseScheduleModel(service: ApiService) : ApiModel(service), CourseScheduleContract.Model
{
    // This is the same cancelAppClass call as CourseModel.cancelSubscribe, but here the id may be
    // null.
    override fun cancelCourse(id: String?): Observable<NetData<JsonElement>>
    {
        return mApi.cancelAppClass(id)
    }

    override fun fetchCourses(date: String?): Observable<NetData<List<CourseBean.Item>>>
    {
        return mApi.getClassListByDate(date)
    }

    override fun fetchSchedule(startDate: String?, endDate: String?): Observable<NetData<List<CourseBean.ScheduleDate>>>
    {
        return mApi.getMyClassCalendarByDate(startDate, endDate)
    }
}
