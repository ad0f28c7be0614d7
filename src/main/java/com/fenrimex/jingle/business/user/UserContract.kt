/*
 * Defines the user feature's contract. It has a marker Presenter type and a releasable Model whose
 * account and profile calls return nullable observables of NetData wrapping a UserBean, or a raw
 * JSON element for logout. The Model also has applyUser and clearUser for the stored user. The
 * View adds a single callback that reports a successful submit.
 */
package com.fenrimex.jingle.business.user

import com.google.gson.JsonElement
import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.base.BaseView
import com.fenrimex.jingle.base.Releasable
import com.fenrimex.jingle.model.bean.UserBean
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

interface UserContract {
    interface Presenter : com.fenrimex.jingle.base.Presenter

    interface Model : Releasable {
        /**
         * 提交用户信息
         */
        fun resetPassword(areaCode: String, mobile: String, pwd: String): Observable<NetData<UserBean>>?

        /**
         * 提交用户信息
         */
        fun updateStudentInfo(avatarImg: String, nickName: String, birthday: String, userSex: Int): Observable<NetData<UserBean>>?

        /**
         * 提交用户信息
         */
        fun login(areaCode: String, mobile: String, pwd: String, verifyCode: String, loginType: Int): Observable<NetData<UserBean>>?

        /**
         * 提交用户信息（提交了手机号码）
         */
        fun register(areaCode: String, mobile: String, pwd: String, countryName: String, inviteCode: String)
                : Observable<NetData<UserBean>>?

        fun applyUser(user: UserBean)

        /**
         * 退出登录
         */
        fun logout(): Observable<NetData<JsonElement>>?

        fun clearUser()
    }

    /**
     * StudentInfoDialog implements this and dismisses itself when the callback fires.
     */
    interface View : BaseView {
        /**
         * 提交成功回调
         */
        fun onSubmitSuccess()
    }

}
