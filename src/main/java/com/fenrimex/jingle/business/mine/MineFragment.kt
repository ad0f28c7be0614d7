/*
 * Shows the signed-in user's profile on the mine tab and links its rows to the user info, help and
 * version screens, a logout confirmation and a call dialog. Profile data is read from
 * UserInfoManager in initData and again when a userUpdate event arrives over RxBus. Calling goes
 * through CallPermissionHelper: the call dialog asks for the permission, the result comes back
 * through onRequestPermissionsResult, and the helper then calls callPhone, showCallDenied or
 * showCallNever. After the presenter reports a successful submit, the host MainAct switches to its
 * first tab.
 */
package com.fenrimex.jingle.business.mine

import com.gyf.barlibrary.ImmersionBar
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseMvpFragment
import com.fenrimex.jingle.business.main.MainAct
import com.fenrimex.jingle.business.mine.help.HelpAct
import com.fenrimex.jingle.business.mine.version.VersionAct
import com.fenrimex.jingle.business.user.UserInfoAct
import com.fenrimex.jingle.business.user.UserContract
import com.fenrimex.jingle.business.user.UserPresenter
import com.fenrimex.jingle.dialog.ConfirmDialog
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.util.AppSettings
import com.fenrimex.jingle.util.ImageLoader
import kotlinx.android.synthetic.main.frg_mine.*
import java.text.SimpleDateFormat

class MineFragment : BaseMvpFragment<UserPresenter>(), UserContract.View {


    private val mFormat by lazy {
        SimpleDateFormat("yyyy.MM.dd")
    }

    /**
     * Built on the first click and then reused for every later logout tap.
     */
    private val mLogoutDlg by lazy {
        buildLogoutDialog()
    }

    override fun getLayoutId(): Int = R.layout.frg_mine

    override fun isRegisterRxBus(): Boolean {
        return true
    }

    override fun initViews() {

        btn_logout.setOnClickListener {
            mLogoutDlg.showDialog(this.fragmentManager)
        }
        tv_name.setOnClickListener {
            UserInfoAct.start(mContext)
        }
        tv_help.setOnClickListener {
            HelpAct.start(mContext);
        }
        tv_version.setOnClickListener {
            VersionAct.start(mContext);
        }
        tv_contact.setOnClickListener {
            mCallDlg.showDialog(mContext)
        }
    }

    /**
     * Confirming this dialog starts the permission check rather than dialing, so dialing waits
     * until the permission is granted.
     */
    private val mCallDlg by lazy {
        buildContactDialog();
    }

    override fun initData() {
        refreshUserInfo()
    }

    private fun buildLogoutDialog(): ConfirmDialog {
        return ConfirmDialog.build()
                .setTitle(mContext.getString(R.string.logout))
                .setContent(mContext.getString(R.string.logout_confirm))
                .showDialog({
                    mPresenter?.logout()
                })

    }

    /**
     * 构造拨打电话的dialog
     */
    private fun buildContactDialog() = ConfirmDialog.build().setTitle("400 0000 000").setContent("")
            .setConfirm({
                CallPermissionHelper.requestCallPermission(this)
            }, "呼叫")


    /**
     * mContext is cast to MainAct, so any other host activity would throw ClassCastException here.
     */
    override fun onSubmitSuccess() {
        (mContext as MainAct).switchTab(0)
    }

    @Subscribe(tags = [Tag("logout")])
    fun logout(obj: Any?) {

    }

    @Subscribe(tags = [Tag("userUpdate")])
    fun updateUser(obj: Any?) {
        refreshUserInfo()
    }


    private fun refreshUserInfo() {
        // If no user bean is stored, nothing is updated and the views keep their previous content.
        UserInfoManager.mInstance.getUserBean()?.let {
            ImageLoader.loadImage(this, iv_avatar, it.avatarImg,
                    R.drawable.student_avatar_default_icon)
            tv_name
                    .text = it.student?.nickName
            // The join date is written with the yyyy.MM.dd pattern held by mFormat.
            tv_time
                    .text = " 加入时间：${mFormat.format(it.createDate)}"
        }
    }


    override fun initImmersionBar(): ImmersionBar {
        return ImmersionBar.with(this)
                .apply { init() }
    }

    fun callPhone() {
        AppSettings.dial(mContext, "400 0000 000")
    }

    /**
     * 接收权限申请后的回调
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The helper receives every request code and acts only on its own.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        CallPermissionHelper.handleCallPermissionResult(this, requestCode, grantResults)
    }

    /**
     * 显示权限被拒绝的 dialog
     */
    fun showCallDenied() {
        // mConfirmDlg is shared by both permission dialogs, so each call overwrites its title,
        // content and confirm action before showing it under its own tag.
        mConfirmDlg.setTitle(getString(R.string.permission_title))
                .setContent(getString(R.string.permission_call_denied))
                .setConfirm({
                    // Confirming repeats the request, and another refusal comes back here through
                    // the helper.
                    CallPermissionHelper.requestCallPermission(this)
                }, getString(R.string.permission_confirm_denied)).show(fragmentManager, "callDenied")
    }

    /**
     * 显示权限被拒绝且勾选了不再提示的 dialog
     */
    fun showCallNever() {
        mConfirmDlg.setTitle(getString(R.string.permission_title))
                .setContent(getString(R.string.permission_call_never))
                .setConfirm({
                    // Once the user has chosen not to be asked again, no new prompt appears, so
                    // the user is sent to the app settings to grant the permission there.
                    AppSettings.openAppSettings(mContext)
                }, getString(R.string.permission_confirm_never)).show(fragmentManager, "callNever")
    }

    private val mConfirmDlg by lazy {
        ConfirmDialog.build()
    }
}
