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
     * Throws ClassCastException unless ScheduleAct implements CourseScheduleContract.View2 and the
     * model implements CourseScheduleContract.Model.
     */
    fun provideView(frg: ScheduleAct): CourseScheduleContract.View {
        return frg as CourseScheduleContract.View
    }

    fun provideModel(model: CourseScheduleModel): CourseScheduleContract.Model {
        return model as CourseScheduleContract.Model
    }

}
