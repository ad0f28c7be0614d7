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
     * SetPwdAct must implement UserContract.View; UserModel is exposed as the Model.
     */
    fun provideView(act: SetPwdAct): UserContract.View {
        return act
    }

    fun provideModel(model: UserModel): UserContract.Model {
        return model
    }

}
