package com.fenrimex.jingle.di.module

import com.fenrimex.jingle.business.user.StudentInfoDialog
import com.fenrimex.jingle.business.user.UserInfoContract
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
    fun provideView(frg: StudentInfoDialog): UserInfoContract.View2 {
        return frg as UserInfoContract.View2
    }

    fun provideModel(model: UserModel): UserInfoContract.Presenter {
        return model as UserInfoContract.Presenter
    }

}
