/*
 * Runs the account flows (register, login, password reset, logout and profile update) by checking
 * input locally and then calling the matching model request. Each request runs on an IO thread and
 * delivers its result on the main thread. ShowLoadingOnSubscribe is attached on subscribe and
 * HideLoadingOnFinally on finish. On success, the returned user goes to the model's applyUser (or
 * clearUser on logout) before the view's onSubmitSuccess. A failed check shows a toast and returns
 * before any request is made.
 */
package com.fenrimex.jingle.business.user

import android.text.TextUtils
import com.google.gson.JsonElement
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.base.BasePresenter.HideLoadingOnFinally
import com.fenrimex.jingle.base.BasePresenter.ShowLoadingOnSubscribe
import com.fenrimex.jingle.model.bean.UserBean
import com.fenrimex.jingle.net.NetCallback
import com.fenrimex.jingle.util.InputValidator
import com.fenrimex.jingle.util.Md5Utils
import com.fenrimex.jingle.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserPresenter(view: UserContract.View, model: UserContract.Model) :
        BasePresenter<UserContract.View, UserContract.Model>(view, model),
        UserContract.Presenter {
    /**
     * Only the password is checked here. The mobile, countryName and inviteCode values are passed
     * to the model unchecked, and the password is sent as its MD5 hash.
     */
    fun register(areaCode: String, mobile: String, pwd: String, countryName: String, inviteCode: String) {
        if (!validatePassword(pwd)) {
            return
        }
        // Because model is nullable, a null model skips the whole chain silently, with no loading
        // call and no callback.
        model?.register(areaCode, mobile, Md5Utils.md5(pwd), countryName, inviteCode)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe(ShowLoadingOnSubscribe(this, true))
                ?.doFinally(HideLoadingOnFinally(this, true))
                ?.subscribe(object : NetCallback<UserBean>() {
                    override fun onSuccess(result: UserBean?) {
                        view?.showMessage(R.string.success_register)
                        // A null result skips applyUser, but onSubmitSuccess still runs.
                        result?.let { model?.applyUser(it) }
                        view?.onSubmitSuccess()
                    }
                })
    }

    fun login(areaCode: String, mobile: String, pwd: String, verifyCode: String, loginStyle: Int) {
        // Style 0 logs in with a password, any other style with a verification code
        if (loginStyle == 0) {
            // The || short-circuits, so only the first failing check shows its toast.
            if (!validateMobile(mobile) || !validatePassword(pwd)) {
                return
            }
        } else if (!validateMobile(mobile) || !validateVerifyCode(verifyCode)) return

        // The password is hashed and sent in both styles, even though it is only validated when
        // loginStyle is 0.
        model?.login(areaCode, mobile, Md5Utils.md5(pwd), verifyCode, loginStyle)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe(ShowLoadingOnSubscribe(this, true))
                ?.doFinally(HideLoadingOnFinally(this, true))
                ?.subscribe(object : NetCallback<UserBean>() {
                    override fun onSuccess(result: UserBean?) {
                        view?.showMessage(R.string.success_login)
                        result?.let { model?.applyUser(it) }
                        view?.onSubmitSuccess()
                    }
                })
    }

    fun updatePassword(areaCode: String, mobile: String, pwd: String, confirmPwd: String) {
        // checkPasswordsMatch validates both entries before comparing them; the mobile is not
        // validated in this flow.
        if (!checkPasswordsMatch(pwd, confirmPwd)) {
            return
        }

        model?.resetPassword(areaCode, mobile, Md5Utils.md5(pwd))
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe(ShowLoadingOnSubscribe(this, true))
                ?.doFinally(HideLoadingOnFinally(this, true))
                ?.subscribe(object : NetCallback<UserBean>() {
                    override fun onSuccess(result: UserBean?) {
                        view?.showMessage(R.string.success_pwd_edit)
                        result?.let { model?.applyUser(it) }
                        view?.onSubmitSuccess()
                    }
                })
    }

    fun logout() {
        model?.logout()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe(ShowLoadingOnSubscribe(this, true))
                ?.doFinally(HideLoadingOnFinally(this, true))
                ?.subscribe(object : NetCallback<JsonElement>() {
                    override fun onSuccess(result: JsonElement?) {
                        // The response body is ignored, and the stored user is cleared only on
                        // success, so a failed logout leaves it in place.
                        model?.clearUser()
                        view?.onSubmitSuccess()
                    }
                })
    }

    /**
     * The interest value is not sent to the model; it is only applied locally to the returned user
     * after the response arrives.
     */
    fun updateProfile(avatarImg: String, nickName: String, birthday: String, gender: Int, interest: String) {
        model?.updateStudentInfo(avatarImg, nickName, birthday, gender)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe(ShowLoadingOnSubscribe(this, true))
                ?.doFinally(HideLoadingOnFinally(this, true))
                ?.subscribe(object : NetCallback<UserBean>() {
                    override fun onSuccess(result: UserBean?) {
                        result?.let {
                            // A StudentBean is created when the response has none, so that gender
                            // and interest have somewhere to be stored before applyUser.
                            if (it.student == null) {
                                it.student = UserBean.StudentBean()
                            }
                            // These local values overwrite whatever the response carried for the
                            // same fields.
                            it.student?.userSex = gender
                            it.student?.interest = interest
                            model?.applyUser(it)
                        }
                        view?.onSubmitSuccess()
                    }
                })
    }

    /**
     * Emptiness is checked first so an empty field shows the hint message rather than the format
     * error.
     */
    private fun validateMobile(loginCode: String): Boolean {
        if (TextUtils.isEmpty(loginCode)) {
            ToastUtils.showToast(R.string.login_mobile_hint)
            return false
        }
        if (!InputValidator.isValidUsername(loginCode)) {
            ToastUtils.showToast(R.string.error_mobile_format)
            return false
        }
        return true
    }

    private fun validatePassword(password: String): Boolean {
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(R.string.login_pwd_hint)
            return false
        }
        if (!InputValidator.isValidPassword(password)) {
            ToastUtils.showToast(R.string.error_pwd_format)
            return false
        }
        return true
    }

    /**
     * Only emptiness is checked here; the code's format is not validated locally.
     */
    private fun validateVerifyCode(veriCode: String): Boolean {
        if (TextUtils.isEmpty(veriCode)) {
            ToastUtils.showToast(R.string.login_verify_hint)
            return false
        }
        return true
    }

    /**
     * Both passwords must pass validatePassword before they are compared, and && stops at the
     * first failure so only one toast appears. For example, a valid pwd1 with an empty pwd2 shows
     * login_pwd_hint and returns false. The mismatch toast appears only when both entries are
     * valid but differ.
     */
    private fun checkPasswordsMatch(pwd1: String, pwd2: String): Boolean {
        if (validatePassword(pwd1) && validatePassword(pwd2)) {
            if (pwd1 == pwd2) {
                return true
            } else {
                ToastUtils.showToast(R.string.error_pwd_twice)
            }
        }
        return false
    }
}
