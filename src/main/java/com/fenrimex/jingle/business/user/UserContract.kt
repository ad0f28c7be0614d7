package com.fenrimex.jingle.business.user

import com.a.a.l
import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.base.BaseView
import com.fenrimex.jingle.base.Releasable
import com.fenrimex.jingle.model.bean.UserBean
import com.fenrimex.jingle.net.NetData
import io.a.m

interface UserContract {
    interface BaseUserInfoView : BasePresenter

    /**
     * The submit variants differ only in the profile fields they carry, and all return the same
     * NetData<UserBean> response type.
     */
    interface Model : Releasable {
        /**
         * 提交用户信息
         */
        fun submitProfile(avatar: String, name: String, skill: String): m<NetData<UserBean>>

        /**
         * 提交用户信息
         */
        fun submitProfileWithFlag(avatar: String, name: String, skill: String, identifyFlag: Int): m<NetData<UserBean>>

        /**
         * 提交用户信息
         */
        fun submitProfileWithExtras(avatar: String, name: String, school: String, labelCodes: String, identifyFlag: Int): m<NetData<UserBean>>

        /**
         * 提交用户信息（提交了手机号码）
         */
        fun submitProfileWithTel(avatar: String, name: String, school: String, labelCodes: String, userTel: String)
                : m<NetData<UserBean>>

        fun applyUser(user: UserBean)

        /**
         * 获取用户资料
         */
        fun fetchProfile(): m<NetData<l>>

        fun detachView()
    }

    /**
     * StudentInfoDialog implements this and dismisses itself in onSubmitSuccess.
     */
    interface View : BaseView {
        /**
         * 提交成功回调
         */
        fun onSubmitSuccess()
    }

}
