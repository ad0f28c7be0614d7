package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.goods_animation.AnimationPlayAct
import com.fenrimex.jingle.business.link.LinkContract
import com.fenrimex.jingle.model.LinkModel

class AnimationPlayModule {

    /**
     * Throws ClassCastException unless AnimationPlayAct implements LinkContract.LinkView and
     * LinkModel implements LinkContract.LinkModel.
     */
    fun provideView(act: AnimationPlayAct): LinkContract.LinkView {
        return act as LinkContract.LinkView
    }

    fun provideModel(model: LinkModel): LinkContract.LinkModel {
        return model as LinkContract.LinkModel
    }

}
