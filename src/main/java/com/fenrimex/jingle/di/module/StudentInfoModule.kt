/*
 * Binds StudentInfoDialog to UserContract.View and UserModel to UserContract.Model by returning
 * each argument unchanged, without a cast.
 */
package com.fenrimex.jingle.di.module

import com.fenrimex.jingle.business.user.StudentInfoDialog
import com.fenrimex.jingle.business.user.UserContract
import com.fenrimex.jingle.model.UserModel

/**
 * 学员信息
 *
 */
class StudentInfoModule {

    fun provideView(frg: StudentInfoDialog): UserContract.View {
        return frg
    }

    fun provideModel(model: UserModel): UserContract.Model {
        return model
    }

}
