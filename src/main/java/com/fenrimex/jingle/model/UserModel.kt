/*
 * Handles the account lifecycle. Registration, login, password reset, profile updates and logout
 * go to the inherited mApi service, while applyUser and clearUser only touch the UserInfoManager
 * singleton. Network and local steps are separate methods, so a caller must pass a returned
 * UserBean to applyUser to store it locally. It must also call clearUser after logout to drop the
 * local user.
 */
package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.user.UserContract
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.model.bean.UserBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData
import com.google.gson.JsonElement
import io.reactivex.Observable

class UserModel(service: ApiService) : ApiModel(service), UserContract.Model
{
    override fun updateStudentInfo(avatarImg: String, nickName: String, birthday: String, userSex: Int): Observable<NetData<UserBean>>
    {
        return mApi.updateStudentInfo(avatarImg, nickName, birthday, userSex)
    }

    override fun register(areaCode: String, mobile: String, pwd: String, countryName: String, inviteCode: String): Observable<NetData<UserBean>>
    {
        return mApi.register(areaCode, mobile, pwd, countryName, inviteCode)
    }

    // Both pwd and verifyCode are always forwarded, and loginType is passed through unchecked, so
    // this method does not choose which of the two is used.
    override fun login(areaCode: String, mobile: String, pwd: String, verifyCode: String, loginType: Int): Observable<NetData<UserBean>>
    {
        return mApi.login(areaCode, mobile, pwd, verifyCode, loginType)
    }

    override fun resetPassword(areaCode: String, mobile: String, pwd: String): Observable<NetData<UserBean>>
    {
        return mApi.resetPassword(areaCode, mobile, pwd)
    }

    // This sends the logout request, while local user data is cleared only by clearUser.
    override fun logout(): Observable<NetData<JsonElement>>
    {
        return mApi.logout()
    }

    // Replaces the stored UserBean in UserInfoManager without any network call.
    override fun applyUser(userBean: UserBean)
    {
        UserInfoManager.mInstance.setUserBean(userBean)
    }

    // Clears the stored user through UserInfoManager.logout, which ends the local session.
    override fun clearUser()
    {
        UserInfoManager.mInstance.logout()
    }
}
