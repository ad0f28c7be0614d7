package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.register.RegisterPwdAct
import com.fenrimex.jingle.business.user.UserInfoContract
import com.fenrimex.jingle.model.UserModel

/**
 * 注册 密码设置
 *
 */
class RegisterPwdModule {
    /**
     * RegisterPwdAct must implement UserInfoContract.View2; UserModel is handed out as the
     * Presenter type.
     */
    fun provideView(act: RegisterPwdAct): UserInfoContract.View2 {
        return act as UserInfoContract.View2
    }

    fun provideModel(model: UserModel): UserInfoContract.Presenter {
        return model as UserInfoContract.Presenter
    }


}
