/*
 * Supplies ReadMomentAct and ReadModel as the read contract's view and model. Each argument is
 * returned unchanged, so callers see only the contract interfaces.
 */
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
     * ReadMomentAct implements ReadContract.View and
     * ReadModel implements ReadContract.Model.
     */
    fun provideView(act: ReadMomentAct): ReadContract.View {
        return act
    }

    fun provideModel(model: ReadModel): ReadContract.Model {
        return model
    }


}
