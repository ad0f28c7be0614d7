package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.grade.GradeAct
import com.fenrimex.jingle.business.grade.GradeContract
import com.fenrimex.jingle.model.GradeModel

class GradeModule {

    /**
     * Fails with ClassCastException if GradeAct does not implement GradeContract.View2.
     */
    fun provideView(act: GradeAct): GradeContract.View {
        return act as GradeContract.View
    }

    fun provideModel(model: GradeModel): GradeContract.Model {
        return model as GradeContract.Model
    }

}
