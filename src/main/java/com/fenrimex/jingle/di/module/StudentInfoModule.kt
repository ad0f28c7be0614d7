package com.fenrimex.jingle.di.module

import com.fenrimex.jingle.business.user.StudentInfoDialog
import com.fenrimex.jingle.business.user.UserContract
import com.fenrimex.jingle.model.UserModel

/**
 * 学员信息
 *
 */
class StudentInfoModule {

    /**
     * StudentInfoDialog must implement UserInfoContract.View2 or this cast throws; UserModel is
     * exposed as the Presenter.
     */
    fun provideView(frg: StudentInfoDialog): UserContract.View {
        return frg as UserContract.View
    }

    fun provideModel(model: UserModel): UserContract.Model {
        return model as UserContract.Model
    }

}
