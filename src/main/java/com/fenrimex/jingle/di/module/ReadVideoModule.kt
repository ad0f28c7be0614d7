/*
 * Maps ReadVideoFragment to LinkContract.View and LinkModel to LinkContract.Model by casting each
 * argument, with no other logic.
 */
package com.fenrimex.jingle.di.module

import com.fenrimex.jingle.business.link.LinkContract
import com.fenrimex.jingle.business.read_record.ReadVideoFragment
import com.fenrimex.jingle.model.LinkModel

/**
 * 阅读记录
 *
 */
class ReadVideoModule {

    /**
     * ReadVideoFragment must implement LinkContract.LinkView, or this cast throws
     * ClassCastException.
     */
    fun provideView(act: ReadVideoFragment): LinkContract.View {
        return act as LinkContract.View
    }

    /**
     * The cast throws ClassCastException at injection time if LinkModel does not implement
     * LinkContract.Model.
     */
    fun provideModel(model: LinkModel): LinkContract.Model {
        return model as LinkContract.Model
    }

}
