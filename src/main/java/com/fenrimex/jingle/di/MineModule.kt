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
     * Throws ClassCastException unless MineFragment implements UserInfoContract.View2; the model
     * is exposed as Presenter.
     */
    fun provideView(frg: MineFragment): UserContract.View {
        return frg as UserContract.View
    }

    fun provideModel(model: UserModel): UserContract.Model {
        return model as UserContract.Model
    }

}
