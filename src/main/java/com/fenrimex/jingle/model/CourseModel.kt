package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.course_level.CourseLevelContract
import com.fenrimex.jingle.model.bean.CourseBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData

class CourseModel(service: ApiService) : ApiModel(service), CourseLevelContract.Model
{
    override fun fetchCourseLevel(): io.a.m<NetData<CourseBean.CourseLevel>>?
    {
        return mApi?.courseInfo
    }

    // Forwards id unchanged to cancelAppClass. CourseScheduleModel and CourseTreeModel cancel
    // through the same call.
    override fun cancelSubscribe(id: String): io.a.m<NetData<com.a.a.l>>?
    {
        return mApi?.cancelAppClass(id)
    }
}
