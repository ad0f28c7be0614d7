package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.read.ReadContract
import com.fenrimex.jingle.business.read_record.ReadRecordContract
import com.fenrimex.jingle.business.read_record.ReadRecordFragment
import com.fenrimex.jingle.model.ReadModel
import com.fenrimex.jingle.model.ReadRecordModel

/**
 * 阅读记录
 *
 */
class ReadRecordModule {

    /**
     * ReadRecordFragment is the view for both ReadRecordContract and ReadContract; a missing
     * interface makes the matching cast throw.
     */
    fun provideRecordView(act: ReadRecordFragment): ReadRecordContract.View2 {
        return act as ReadRecordContract.View2
    }

    /**
     * ReadModel supplies the ReadContract side.
     */
    fun provideMomentModel(model: ReadModel): ReadContract.ReadModel {
        return model as ReadContract.ReadModel
    }

    fun provideRecordModel(model: ReadRecordModel): ReadRecordContract.Model {
        return model as ReadRecordContract.Model
    }

    fun provideMomentView(act: ReadRecordFragment): ReadContract.ReadView {
        return act as ReadContract.ReadView
    }

}
