/*
 * Exposes MineFragment and UserModel as the user contract's view and model, returning each
 * argument as it is. Here the view is a fragment rather than an activity.
 */
package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.mine.MineFragment
import com.fenrimex.jingle.business.user.UserContract
import com.fenrimex.jingle.model.UserModel

/**
 * its me
 *
 */
class MineModule {

    /**
     * MineFragment implements UserContract.View and UserModel implements UserContract.Model.
     */
    fun provideView(frg: MineFragment): UserContract.View {
        return frg
    }

    fun provideModel(model: UserModel): UserContract.Model {
        return model
    }

}
