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
     * ReadDetailAct is the view for both ReadDetailContract and LinkContract; each cast throws
     * ClassCastException if that interface is missing.
     */
    fun provideView(act: ReadDetailAct): ReadDetailContract.ReadDetailView {
        return act as ReadDetailContract.ReadDetailView
    }


    fun provideCommentModel(act: LinkModel): LinkContract.LinkModel {
        return act as LinkContract.LinkModel
    }

    fun provideModel(model: ReadDetailModel): ReadDetailContract.ReadDetailModel {
        return model as ReadDetailContract.ReadDetailModel
    }

    fun provideCommentView(act: ReadDetailAct): LinkContract.LinkView {
        return act as LinkContract.LinkView
    }

}
