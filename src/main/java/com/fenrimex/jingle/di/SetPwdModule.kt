package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.login.SetPwdAct
import com.fenrimex.jingle.business.user.UserContract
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
    fun provideView(act: SetPwdAct): UserContract.View {
        return act as UserContract.View
    }

    fun provideModel(model: UserModel): UserContract.Model {
        return model as UserContract.Model
    }

}
