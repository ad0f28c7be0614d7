package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.goods_animation.AnimationPlayAct
import com.fenrimex.jingle.business.link.LinkContract
import com.fenrimex.jingle.model.LinkModel

class AnimationPlayModule {

    /**
     * Throws ClassCastException unless AnimationPlayAct implements LinkContract.LinkView and
     * LinkModel implements LinkContract.LinkModel.
     */
    fun provideView(act: AnimationPlayAct): LinkContract.View {
        return act as LinkContract.View
    }

    fun provideModel(model: LinkModel): LinkContract.Model {
        return model as LinkContract.Model
    }

}
