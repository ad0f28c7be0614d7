package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.login.SetPwdAct
import com.fenrimex.jingle.business.user.UserInfoContract
import com.fenrimex.jingle.model.UserModel

/**
 * 密码设置
 *
 */
class SetPwdModule {

    /**
     * SetPwdAct must implement UserInfoContract.View2; UserModel is exposed as the Presenter, not
     * as a Model.
     */
    fun provideView(act: SetPwdAct): UserInfoContract.View2 {
        return act as UserInfoContract.View2
    }

    fun provideModel(model: UserModel): UserInfoContract.Presenter {
        return model as UserInfoContract.Presenter
    }

}
