package com.fenrimex.jingle.di.module

class UserInfoModule{

    fun asUserInfoView(frg:com.fenrimex.jingle.business.user.UserInfoAct): com.fenrimex.jingle.business.user.UserContract.View {
        return frg
    }

    fun asUserInfoModel(model: com.fenrimex.jingle.model.UserModel): com.fenrimex.jingle.business.user.UserContract.Model {
        return model
    }
}
