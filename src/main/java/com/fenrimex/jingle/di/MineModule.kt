package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.mine.MineFragment
import com.fenrimex.jingle.business.user.UserInfoContract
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
    fun provideView(frg: MineFragment): UserInfoContract.View2 {
        return frg as UserInfoContract.View2
    }

    fun provideModel(model: UserModel): UserInfoContract.Presenter {
        return model as UserInfoContract.Presenter
    }

}
