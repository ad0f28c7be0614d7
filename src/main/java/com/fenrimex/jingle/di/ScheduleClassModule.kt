package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.course_class_schedule.ScheduleClassAct
import com.fenrimex.jingle.business.course_class_schedule.ScheduleContract
import com.fenrimex.jingle.model.CourseClassScheduleModel

/**
 * 课程
 *
 */
class ScheduleClassModule {

    /**
     * The cast throws ClassCastException unless ScheduleClassAct implements
     * ScheduleContract.View2; the same holds for the model.
     */
    fun provideView(frg: ScheduleClassAct): ScheduleContract.View2 {
        return frg as ScheduleContract.View2
    }

    fun provideModel(model: CourseClassScheduleModel): ScheduleContract.Model {
        return model as ScheduleContract.Model
    }

}
