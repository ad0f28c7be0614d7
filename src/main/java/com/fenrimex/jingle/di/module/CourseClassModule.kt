/*
 * Adapts a CourseClassAct and a CourseClassModel to the CourseClassContract types by cast, so
 * neither method returns null.
 */
package com.fenrimex.jingle.di.module

import com.fenrimex.jingle.business.course_class.CourseClassAct
import com.fenrimex.jingle.business.course_class.CourseClassContract
import com.fenrimex.jingle.model.CourseClassModel

class CourseClassModule {

    /**
     * Throws ClassCastException unless the activity implements CourseClassContract.View.
     */
    fun asCourseClassView(act: CourseClassAct): CourseClassContract.View {
        return act as CourseClassContract.View
    }

    /**
     * A CourseClassModel that does not implement CourseClassContract.Model throws
     * ClassCastException.
     */
    fun asCourseClassModel(model: CourseClassModel): CourseClassContract.Model {
        return model as CourseClassContract.Model
    }

}
