package com.fenrimex.jingle.di.module

class UserInfoModule{

    fun asUserInfoView(frg:com.fenrimex.jingle.business.user.UserInfoAct): com.fenrimex.jingle.business.user.UserInfoContract.View2 {
        return frg as com.fenrimex.jingle.business.user.UserInfoContract.View2
    }

    /**
     * Throws ClassCastException unless the model also implements the contract's Presenter.
     */
    fun asUserInfoModel(model: com.fenrimex.jingle.model.UserModel): com.fenrimex.jingle.business.user.UserInfoContract.Presenter {
        return model as com.fenrimex.jingle.business.user.UserInfoContract.Presenter
    }
}
