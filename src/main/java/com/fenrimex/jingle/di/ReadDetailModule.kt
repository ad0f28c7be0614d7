/*
 * Wires ReadDetailAct to two contracts. ReadDetailModel backs ReadDetailContract.Model and
 * LinkModel backs LinkContract.Model, and the same activity type is returned as the view for each.
 */
package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.link.LinkContract
import com.fenrimex.jingle.business.read_detail.ReadDetailAct
import com.fenrimex.jingle.business.read_detail.ReadDetailContract
import com.fenrimex.jingle.model.LinkModel
import com.fenrimex.jingle.model.ReadDetailModel

/**
 * 阅读详情
 *
 */
class ReadDetailModule {

    /**
     * ReadDetailAct is the view for both ReadDetailContract and LinkContract.
     */
    fun provideView(act: ReadDetailAct): ReadDetailContract.View {
        return act
    }


    /**
     * The act parameter holds a LinkModel, which is returned as the link contract's model.
     */
    fun provideCommentModel(act: LinkModel): LinkContract.Model {
        return act
    }

    fun provideModel(model: ReadDetailModel): ReadDetailContract.Model {
        return model
    }

    fun provideCommentView(act: ReadDetailAct): LinkContract.View {
        return act
    }

}
