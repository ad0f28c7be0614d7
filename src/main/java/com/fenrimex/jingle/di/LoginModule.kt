package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.login.LoginAct
import com.fenrimex.jingle.business.user.UserInfoContract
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
    fun provideUserView(act: LoginAct): UserInfoContract.View2 {
        return act as UserInfoContract.View2
    }

    /**
     * UserModel is returned as UserInfoContract.Presenter, not as a Model type.
     */
    fun provideUserModel(model: UserModel): UserInfoContract.Presenter {
        return model as UserInfoContract.Presenter
    }


    fun provideLoginModel(model: VerifyCodeModel): VerifyContract.Model {
        return model as VerifyContract.Model
    }

    fun provideLoginView(act: LoginAct): VerifyContract.View2 {
        return act as VerifyContract.View2
    }


}
