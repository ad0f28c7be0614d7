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

    /**
     * ReadMineFragment is the view for both ReadContract and ReadDetailContract; each cast throws
     * if it lacks that interface.
     */
    fun provideView(act: ReadMineFragment): ReadContract.ReadView {
        return act as ReadContract.ReadView
    }

    /**
     * ReadDetailModel must implement ReadDetailContract.ReadDetailModel.
     */
    fun provideDetailModel(model: ReadDetailModel): ReadDetailContract.ReadDetailModel {
        return model as ReadDetailContract.ReadDetailModel
    }

    fun provideModel(model: ReadModel): ReadContract.ReadModel {
        return model as ReadContract.ReadModel
    }

    fun provideDetailView(act: ReadMineFragment): ReadDetailContract.ReadDetailView {
        return act as ReadDetailContract.ReadDetailView
    }

}
