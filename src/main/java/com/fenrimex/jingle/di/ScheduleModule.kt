/*
 * Returns ScheduleAct as CourseScheduleContract.View and CourseScheduleModel as
 * CourseScheduleContract.Model. Each provider passes its argument straight through, so callers
 * need only the course-schedule contract interfaces.
 */
package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.course_schedule.CourseScheduleContract
import com.fenrimex.jingle.business.course_schedule.ScheduleAct
import com.fenrimex.jingle.model.CourseScheduleModel

/**
 * 课程
 *
 */
class ScheduleModule {

    /**
     * ScheduleAct implements CourseScheduleContract.View and the
     * model implements CourseScheduleContract.Model.
     */
    fun provideView(frg: ScheduleAct): CourseScheduleContract.View {
        return frg
    }

    fun provideModel(model: CourseScheduleModel): CourseScheduleContract.Model {
        return model
    }

}
