package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.course_class_schedule.ScheduleClassAct
import com.fenrimex.jingle.business.course_class_schedule.ScheduleClassContract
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
    fun provideView(frg: ScheduleClassAct): ScheduleClassContract.View {
        return frg as ScheduleClassContract.View
    }

    fun provideModel(model: CourseClassScheduleModel): ScheduleClassContract.Model {
        return model as ScheduleClassContract.Model
    }

}
