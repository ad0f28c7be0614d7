/*
 * Returns GradeAct and GradeModel unchanged as the grade contract's view and model.
 */
package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.grade.GradeAct
import com.fenrimex.jingle.business.grade.GradeContract
import com.fenrimex.jingle.model.GradeModel

class GradeModule {

    /**
     * GradeAct implements GradeContract.View.
     */
    fun provideView(act: GradeAct): GradeContract.View {
        return act
    }

    /**
     * GradeModel must implement GradeContract.Model for this upcast to compile.
     */
    fun provideModel(model: GradeModel): GradeContract.Model {
        return model
    }

}
