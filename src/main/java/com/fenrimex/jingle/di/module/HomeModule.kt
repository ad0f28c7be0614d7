/*
 * Pairs each contract with a model: BannerModel becomes HomeContract.Model, ReadModel becomes
 * ReadContract.Model and GoodsModel becomes UnlockContract.Model. Each is a cast that returns the
 * argument unchanged, and HomeFragment is cast to each contract's View in the same way.
 */
package com.fenrimex.jingle.di.module

import com.fenrimex.jingle.business.goodsunlock.UnlockContract
import com.fenrimex.jingle.business.home.HomeContract
import com.fenrimex.jingle.business.home.HomeFragment
import com.fenrimex.jingle.business.read.ReadContract
import com.fenrimex.jingle.model.BannerModel
import com.fenrimex.jingle.model.GoodsModel
import com.fenrimex.jingle.model.ReadModel

/**
 * 阅读 Fragment
 *
 */
class HomeModule {

    /**
     * HomeFragment is the view for three contracts here and must implement HomeContract.View,
     * ReadContract.View and UnlockContract.View, or the matching cast throws.
     */
    fun provideFableView(act: HomeFragment): HomeContract.View {
        return act as HomeContract.View
    }

    /**
     * Throws ClassCastException if BannerModel does not implement HomeContract.Model.
     * provideHomeModel and provideBrowseModel behave the same way with their own types.
     */
    fun provideFableModel(model: BannerModel): HomeContract.Model {
        return model as HomeContract.Model
    }


    fun provideHomeView(act: HomeFragment): ReadContract.View {
        return act as ReadContract.View
    }

    fun provideHomeModel(model: ReadModel): ReadContract.Model {
        return model as ReadContract.Model
    }


    fun provideBrowseView(act: HomeFragment): UnlockContract.View {
        return act as UnlockContract.View
    }

    fun provideBrowseModel(model: GoodsModel): UnlockContract.Model {
        return model as UnlockContract.Model
    }

}
