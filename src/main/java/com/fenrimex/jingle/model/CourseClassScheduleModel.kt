/*
 * Gives the class schedule three pass-through calls on the inherited mApi service: a live URL for
 * an id, the course items for one topic and date, and a status map for a date range.
 */
package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.course_class_schedule.ScheduleClassContract
import com.fenrimex.jingle.model.bean.CourseBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

class CourseClassScheduleModel(service: ApiService) : ApiModel(service), ScheduleClassContract.Model
{
    override fun fetchLiveUrl(id: String): Observable<NetData<String>>
    {
        return mApi.getLiveUrl(id)
    }

    override fun fetchCourses(topicId: Int, date: String): Observable<NetData<List<CourseBean.Item>>>
    {
        return mApi.queryClassRecord(topicId, date)
    }

    // startDate and endDate may be null and are forwarded as they are; the reply maps strings to
    // strings.
    override fun fetchCourseStatus(topicId: Int, startDate: String?, endDate: String?): Observable<NetData<MutableMap<String, String>>>
    {
        return mApi.queryClassRecordByMonth(topicId, startDate, endDate)
    }
}
