/*
 * Supplies RegisterAct as the verify-code contract's view and VerifyCodeModel as its model, the
 * same model FindPwdModule uses. Each is returned exactly as it was passed in.
 */
package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.register.RegisterAct
import com.fenrimex.jingle.business.verify.VerifyContract
import com.fenrimex.jingle.model.VerifyCodeModel

/**
 * 注册
 *
 */
class RegisterModule {

    /**
     * RegisterAct implements VerifyContract.View and
     * VerifyCodeModel implements VerifyContract.Model.
     */
    fun provideView(act: RegisterAct): VerifyContract.View {
        return act
    }

    fun provideModel(model: VerifyCodeModel): VerifyContract.Model {
        return model
    }

}
