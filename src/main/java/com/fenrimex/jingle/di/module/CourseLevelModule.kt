package com.fenrimex.jingle.di.module

import com.fenrimex.jingle.business.course_level.CourseLevelContract
import com.fenrimex.jingle.business.course_level.CourseLevelFragment
import com.fenrimex.jingle.model.CourseModel

class CourseLevelModule{

    /**
     * Casts the fragment; throws ClassCastException unless it implements CourseView.
     */
    fun asBusinessView(act: CourseLevelFragment): CourseLevelContract.CourseView {
        return act as CourseLevelContract.CourseView
    }

    fun asBusinessModel(model: CourseModel): CourseLevelContract.CourseModel {
        return model as CourseLevelContract.CourseModel
    }

}
