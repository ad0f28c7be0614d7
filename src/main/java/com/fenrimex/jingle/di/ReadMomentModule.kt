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
    fun provideView(act: ReadMomentAct): ReadContract.ReadView {
        return act as ReadContract.ReadView
    }

    fun provideModel(model: ReadModel): ReadContract.ReadModel {
        return model as ReadContract.ReadModel
    }


}
