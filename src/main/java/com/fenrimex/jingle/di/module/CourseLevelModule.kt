/*
 * Adapts a CourseLevelFragment and a CourseModel to the CourseLevelContract View and Model types
 * by cast, so neither method returns null.
 */
package com.fenrimex.jingle.di.module

import com.fenrimex.jingle.business.course_level.CourseLevelContract
import com.fenrimex.jingle.business.course_level.CourseLevelFragment
import com.fenrimex.jingle.model.CourseModel

class CourseLevelModule{

    /**
     * Casts the fragment; throws ClassCastException unless it implements CourseLevelContract.View.
     */
    fun asBusinessView(act: CourseLevelFragment): CourseLevelContract.View {
        return act as CourseLevelContract.View
    }

    /**
     * Throws ClassCastException unless the CourseModel implements CourseLevelContract.Model.
     */
    fun asBusinessModel(model: CourseModel): CourseLevelContract.Model {
        return model as CourseLevelContract.Model
    }

}
