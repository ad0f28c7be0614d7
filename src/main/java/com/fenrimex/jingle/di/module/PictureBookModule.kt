/*
 * Casts a PictureBookFragment and a GoodsModel to the UnlockContract view and model interfaces,
 * returning the same objects for the picture-book factories to null-check.
 */
package com.fenrimex.jingle.di.module

import com.fenrimex.jingle.business.goodsunlock.UnlockContract
import com.fenrimex.jingle.business.picturebook.PictureBookFragment
import com.fenrimex.jingle.model.GoodsModel

/**
 * 发现
 *
 */
class PictureBookModule {
    /**
     * Throws ClassCastException unless PictureBookFragment implements UnlockContract.View and
     * GoodsModel implements UnlockContract.Model.
     */
    fun provideView(act: PictureBookFragment): UnlockContract.View {
        return act as UnlockContract.View
    }

    fun provideModel(model: GoodsModel): UnlockContract.Model {
        // The returned model is the GoodsModel instance itself.
        return model as UnlockContract.Model
    }
}
