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
    fun provideView(act: ReadDetailAct): ReadDetailContract.View {
        return act as ReadDetailContract.View
    }


    fun provideCommentModel(act: LinkModel): LinkContract.Model {
        return act as LinkContract.Model
    }

    fun provideModel(model: ReadDetailModel): ReadDetailContract.Model {
        return model as ReadDetailContract.Model
    }

    fun provideCommentView(act: ReadDetailAct): LinkContract.View {
        return act as LinkContract.View
    }

}
