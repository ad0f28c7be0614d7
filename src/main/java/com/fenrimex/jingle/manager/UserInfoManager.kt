/*
 * Keeps the current user in memory and mirrors it to preferences as JSON under "userBean". The
 * stored copy is restored once, when the lazy singleton is first created. Each change path saves
 * the JSON first and then posts on RxBus: "userUpdate" with the bean, or "logout" on logout.
 * Subscribers therefore react to state that is already stored. Being logged in means a bean with a
 * non-empty userToken.
 */
package com.fenrimex.jingle.manager

import com.hwangjr.rxbus.RxBus
import com.fenrimex.jingle.model.bean.UserBean
import com.fenrimex.jingle.util.JsonUtils
import java.text.SimpleDateFormat

class UserInfoManager private constructor() {

    companion object {
        val mInstance by lazy { UserInfoManager() }
    }

    /**
     * Parses birthday strings in the default time zone, so "2010-05-01" becomes local midnight in
     * milliseconds. The one instance is shared by every call.
     */
    private val dateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd")
    }

    private var userBean: UserBean? = null

    fun getUserBean(): UserBean? = userBean

    fun setUserBean(bean: UserBean) {
        // Uses UserBean's equals, so a bean equal to the current one is neither saved nor
        // broadcast.
        if (bean != userBean) {
            userBean = bean
            PrefsManager.mInstance.putValue("userBean", JsonUtils.toJson(bean))
            RxBus.get().post("userUpdate", userBean)
        }
    }

    fun isLoggedIn(): Boolean = userBean != null && !userBean?.userToken.isNullOrEmpty()

    init {
        // A null default makes getValue read a String, so the cast holds whenever the key exists.
        val beanStr = PrefsManager.mInstance.getValue("userBean", null)
        userBean = if (beanStr != null) JsonUtils.fromJson(beanStr as String, UserBean::class.java) else null
    }


    /**
     * The when stops at the first matching branch, so one call updates one field group, checked in
     * this order: first and last name (both required), email, avatar, nickname, birthday,
     * demoStatus. Passing email and nickName updates only the email. With no matching argument,
     * the bean still gets saved and posted.
     */
    fun updateUser(firstName: String = "", lastName: String = "", nickName: String = "", email: String = "", birthday: String = "", avatarImg: String = "", demoStatus: Int? = null) {
        //仅需修改userBean中的相应字段，并更新SP，
        when {
            firstName.isNotEmpty() && lastName.isNotEmpty() -> {
                userBean?.firstName = firstName
                userBean?.lastName = lastName
            }
            email.isNotEmpty() -> {
                userBean?.userEmail = email
            }
            avatarImg.isNotEmpty() -> {
                userBean?.avatarImg = avatarImg
            }
            nickName.isNotEmpty() -> {
                if (userBean?.student != null) {
                    userBean?.student?.nickName = nickName
                }
                else {
                    userBean?.student = UserBean.StudentBean(nickName)
                }
            }
            // dateFormat.parse throws ParseException if birthday is not in yyyy-MM-dd form, and
            // then nothing is saved or posted.
            birthday.isNotEmpty() -> {
                if (userBean?.student != null) {
                    userBean?.student!!.birthday = dateFormat.parse(birthday).time
                }
                else {
                    userBean?.student = UserBean.StudentBean(birthday = dateFormat.parse(birthday).time)
                }
            }
            demoStatus != null -> {
                if (userBean?.student != null) {
                    userBean?.student?.demoStatus = demoStatus
                }
                else {
                    userBean?.student = UserBean.StudentBean(demoStatus = demoStatus)
                }
            }
        }
        // Runs even when userBean is null or no branch matched.
        PrefsManager.mInstance.putValue("userBean", JsonUtils.toJson(userBean))
        RxBus.get().post("userUpdate", userBean)
    }

    /**
     * Sets all three student fields together and creates the student if it is missing. If no user
     * is loaded, the bean is untouched, but it is still saved and posted.
     */
    fun updateStudentInfo(nickName: String, birthday: String , demoStatus: Int) {
        userBean?.apply {
            if (this.student != null) {
                this.student?.nickName = nickName
                this.student?.birthday = dateFormat.parse(birthday).time
                this.student?.demoStatus = demoStatus
            }
            else {
                val studentBean = UserBean.StudentBean(
                    nickName,
                    dateFormat.parse(birthday).time,
                    demoStatus = demoStatus
                )
                this.student = studentBean
            }
        }
        PrefsManager.mInstance.putValue("userBean", JsonUtils.toJson(userBean))
        RxBus.get().post("userUpdate", userBean)
    }

    /**
     * Memory is cleared first and then the stored JSON, so the next launch's init finds no bean
     * and starts logged out.
     */
    fun logout() {
        userBean = null
        PrefsManager.mInstance.removeValue("userBean")
        RxBus.get().post("logout", "")
    }

}
