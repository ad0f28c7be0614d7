package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.read.ReadContract
import com.fenrimex.jingle.business.read_record.RecordContract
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
    fun provideRecordView(act: ReadRecordFragment): RecordContract.View {
        return act as RecordContract.View
    }

    /**
     * ReadModel supplies the ReadContract side.
     */
    fun provideMomentModel(model: ReadModel): ReadContract.Model {
        return model as ReadContract.Model
    }

    fun provideRecordModel(model: ReadRecordModel): RecordContract.Model {
        return model as RecordContract.Model
    }

    fun provideMomentView(act: ReadRecordFragment): ReadContract.View {
        return act as ReadContract.View
    }

}
