package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.login.LoginAct
import com.fenrimex.jingle.business.user.UserContract
import com.fenrimex.jingle.business.verify.VerifyContract
import com.fenrimex.jingle.model.UserModel
import com.fenrimex.jingle.model.VerifyCodeModel

/**
 * 登录
 *
 */
class LoginModule {

    /**
     * LoginAct serves both the user-info and verify-code contracts, so it must implement both
     * View types.
     */
    fun provideUserView(act: LoginAct): UserContract.View {
        return act
    }

    fun provideUserModel(model: UserModel): UserContract.Model {
        return model
    }


    fun provideLoginModel(model: VerifyCodeModel): VerifyContract.Model {
        return model
    }

    fun provideLoginView(act: LoginAct): VerifyContract.View {
        return act
    }


}
