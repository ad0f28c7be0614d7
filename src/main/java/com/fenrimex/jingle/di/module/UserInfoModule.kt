package com.fenrimex.jingle.di.module

class UserInfoModule{

    fun asUserInfoView(frg:com.fenrimex.jingle.business.user.UserInfoAct): com.fenrimex.jingle.business.user.UserContract.View {
        return frg as com.fenrimex.jingle.business.user.UserContract.View
    }

    /**
     * Throws ClassCastException unless the model also implements the contract's Presenter.
     */
    fun asUserInfoModel(model: com.fenrimex.jingle.model.UserModel): com.fenrimex.jingle.business.user.UserContract.Model {
        return model as com.fenrimex.jingle.business.user.UserContract.Model
    }
}
