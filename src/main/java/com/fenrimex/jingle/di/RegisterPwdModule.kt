package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.register.RegisterPwdAct
import com.fenrimex.jingle.business.user.UserContract
import com.fenrimex.jingle.model.UserModel

/**
 * 注册 密码设置
 *
 */
class RegisterPwdModule {
    /**
     * RegisterPwdAct must implement UserContract.View; UserModel is handed out as the
     * Model type.
     */
    fun provideView(act: RegisterPwdAct): UserContract.View {
        return act
    }

    fun provideModel(model: UserModel): UserContract.Model {
        return model
    }


}
