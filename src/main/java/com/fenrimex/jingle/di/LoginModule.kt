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
     * View2 types.
     */
    fun provideUserView(act: LoginAct): UserContract.View {
        return act as UserContract.View
    }

    /**
     * UserModel is returned as UserInfoContract.Presenter, not as a Model type.
     */
    fun provideUserModel(model: UserModel): UserContract.Model {
        return model as UserContract.Model
    }


    fun provideLoginModel(model: VerifyCodeModel): VerifyContract.Model {
        return model as VerifyContract.Model
    }

    fun provideLoginView(act: LoginAct): VerifyContract.View {
        return act as VerifyContract.View
    }


}
