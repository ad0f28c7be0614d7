package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.course_schedule.CourseScheduleContract
import com.fenrimex.jingle.model.bean.CourseBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData

class CourseScheduleModel(service: ApiService) : ApiModel(service), CourseScheduleContract.Model
{
    // This is the same cancelAppClass call as in CourseModel and CourseTreeModel, so a change to
    // cancellation affects all three.
    override fun cancelCourse(id: String): io.a.m<NetData<com.a.a.l>>?
    {
        return mApi?.cancelAppClass(id)
    }

    override fun fetchCourses(date: String): io.a.m<NetData<List<CourseBean.Item>>>?
    {
        return mApi?.getClassListByDate(date)
    }

    // The range order is startDate, then endDate.
    override fun fetchSchedule(startDate: String, endDate: String): io.a.m<NetData<List<CourseBean.ScheduleDate>>>?
    {
        return mApi?.getMyClassCalendarByDate(startDate, endDate)
    }
}
