/*
 * Binds AnimationPlayAct and LinkModel to the link contract by handing back the same instances,
 * typed as LinkContract.View and LinkContract.Model. Callers then depend only on the interfaces,
 * not on the concrete classes.
 */
package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.goods_animation.AnimationPlayAct
import com.fenrimex.jingle.business.link.LinkContract
import com.fenrimex.jingle.model.LinkModel

class AnimationPlayModule {

    /**
     * AnimationPlayAct implements LinkContract.View and
     * LinkModel implements LinkContract.Model.
     */
    fun provideView(act: AnimationPlayAct): LinkContract.View {
        return act
    }

    fun provideModel(model: LinkModel): LinkContract.Model {
        return model
    }

}
