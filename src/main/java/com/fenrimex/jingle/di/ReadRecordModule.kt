/*
 * Gives ReadRecordFragment two roles. It is the view of the record contract, backed by
 * ReadRecordModel, and the view of the read contract, backed by ReadModel, the same model that
 * ReadMomentModule supplies. Every provider returns its argument unchanged, so the fragment must
 * implement both View interfaces.
 */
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
     * ReadRecordFragment is the view for both RecordContract and ReadContract.
     */
    fun provideRecordView(act: ReadRecordFragment): RecordContract.View {
        return act
    }

    fun provideMomentModel(model: ReadModel): ReadContract.Model {
        return model
    }

    fun provideRecordModel(model: ReadRecordModel): RecordContract.Model {
        return model
    }

    fun provideMomentView(act: ReadRecordFragment): ReadContract.View {
        return act
    }

}
