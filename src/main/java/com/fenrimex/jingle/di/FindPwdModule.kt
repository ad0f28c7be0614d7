/*
 * Hands FindPwdAct and VerifyCodeModel back as the verify-code contract's view and model. Both
 * providers return their argument itself, so nothing is wrapped or copied.
 */
package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.login.FindPwdAct
import com.fenrimex.jingle.business.verify.VerifyContract
import com.fenrimex.jingle.model.VerifyCodeModel

/**
 * 忘记密码
 *
 */
class FindPwdModule {

    /**
     * FindPwdAct and VerifyCodeModel implement the
     * VerifyContract types.
     */
    fun provideView(act: FindPwdAct): VerifyContract.View {
        return act
    }

    fun provideModel(model: VerifyCodeModel): VerifyContract.Model {
        return model
    }

}
