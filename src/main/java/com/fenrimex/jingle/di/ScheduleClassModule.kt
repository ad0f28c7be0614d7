/*
 * Returns ScheduleClassAct as ScheduleClassContract.View and CourseClassScheduleModel as
 * ScheduleClassContract.Model. Each argument passes through unchanged, so callers depend only on
 * the class-schedule contract interfaces.
 */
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
     * ScheduleClassAct implements ScheduleClassContract.View; the same holds for the model.
     */
    fun provideView(frg: ScheduleClassAct): ScheduleClassContract.View {
        return frg
    }

    fun provideModel(model: CourseClassScheduleModel): ScheduleClassContract.Model {
        return model
    }

}
