package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.read.ReadContract
import com.fenrimex.jingle.business.read_new.ReadMomentAct
import com.fenrimex.jingle.model.ReadModel

/**
 * 朋友圈
 *
 */
class ReadMomentModule {

    /**
     * Throws ClassCastException unless ReadMomentAct implements ReadContract.ReadView and
     * ReadModel implements ReadContract.ReadModel.
     */
    fun provideView(act: ReadMomentAct): ReadContract.View {
        return act as ReadContract.View
    }

    fun provideModel(model: ReadModel): ReadContract.Model {
        return model as ReadContract.Model
    }


}
