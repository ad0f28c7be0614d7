/*
 * Adapts a ReadMineFragment and two model classes to the read and read-detail contracts with plain
 * casts, so one fragment acts as both ReadContract.View and ReadDetailContract.View.
 */
package com.fenrimex.jingle.di.module

import com.fenrimex.jingle.business.read.ReadContract
import com.fenrimex.jingle.business.read_detail.ReadDetailContract
import com.fenrimex.jingle.business.read_new.ReadMineFragment
import com.fenrimex.jingle.model.ReadDetailModel
import com.fenrimex.jingle.model.ReadModel

/**
 * 阅读 Fragment New
 *
 */
class ReadMineModule {

    fun provideView(act: ReadMineFragment): ReadContract.View {
        // The cast throws ClassCastException when the fragment is provided if it does not
        // implement ReadContract.View.
        return act as ReadContract.View
    }

    fun provideDetailModel(model: ReadDetailModel): ReadDetailContract.Model {
        return model as ReadDetailContract.Model
    }

    fun provideModel(model: ReadModel): ReadContract.Model {
        return model as ReadContract.Model
    }

    fun provideDetailView(act: ReadMineFragment): ReadDetailContract.View {
        return act as ReadDetailContract.View
    }

}
