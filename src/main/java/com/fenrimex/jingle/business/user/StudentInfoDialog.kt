/*
 * Shows and edits the student's profile in a full-screen dialog: initData fills the avatar, phone,
 * nickname, birthday, region and optional account row from the stored user, and initView wires the
 * close, birthday, avatar, logout and submit controls. A new avatar comes through the photo popup,
 * either from the camera after the permission flow in CameraPermissionHelper or from the image
 * picker, and is set as avatarBitmap in onActivityResult. Submit sends that bitmap, encoded, with
 * the nickname and birthday text to the presenter, which reports back through onSubmitSuccess to
 * close the dialog. The presenter and bitmap are released in onDestroy, and the cached picker in
 * onDestroyView.
 */
package com.fenrimex.jingle.business.user

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import dagger.Lazy
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseDialogFragment
import com.fenrimex.jingle.dialog.ConfirmDialog
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.dialog2.PhotoSelectPopup
import com.fenrimex.jingle.util.AppSettings
import com.fenrimex.jingle.util.ImagePicker
import com.fenrimex.jingle.util.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject

/**
 * 学生端个人信息
 *
 */
class StudentInfoDialog : BaseDialogFragment(), UserContract.View {

    override fun getLayoutId() = R.layout.dlg_student_info

    override fun needsInjection() = true

    /**
     * dagger.Lazy builds the ConfirmDialog on the first get() and returns that same instance
     * afterwards, so the denied and never-ask dialogs reconfigure one object and differ only by
     * their tag.
     */
    @Inject
    lateinit var confirmDlg: Lazy<ConfirmDialog>

    /**
     * Nullable because onDestroy detaches and clears it; every use goes through a safe call, so
     * actions after that point are dropped.
     */
    @JvmField
    @Inject
    var presenter: UserPresenter? = null

    /**
     * 生日选择器
     */
    private var birthdayPicker: com.bigkoo.pickerview.view.TimePickerView? = null
    /**
     * 头像bitmap
     */
    private var avatarBitmap: Bitmap? = null

    /**
     * The pattern gives a four-digit year, two-digit month and two-digit day joined by hyphens; it
     * formats both the stored birthday and the picked one, so the submitted string keeps one
     * shape.
     */
    private val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd") }

    override fun onStart() {
        super.onStart()
        // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen;
        // this runs in onStart, after the dialog window exists.
        dialog?.window?.setLayout(-1, -1)
    }

    /**
     * Built once on first use and reused for every later tap on the avatar or its edit label.
     */
    private val photoSelectPop by lazy {
       createPhotoSelectPop()
    }

    private val logoutDlg by lazy { createLogoutDlg() }

    override fun initView() {
        // The view exists only between view creation and destruction; the !! throws if this is
        // called outside that span.
        val view = view!!
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            mContext.hideSoftInput(view.findViewById<EditText>(R.id.et_nickname))
            dismiss()
        }

        view.findViewById<TextView>(R.id.tv_birthday_value).setOnClickListener {
            mContext.hideSoftInput(view.findViewById<EditText>(R.id.et_nickname))
            createBirthdayPicker()?.show()
        }

        view.findViewById<CircleImageView>(R.id.civ_avatar).setOnClickListener { showPhotoPopup() }

        view.findViewById<TextView>(R.id.tv_avatar_edit).setOnClickListener { showPhotoPopup() }

        view.findViewById<TextView>(R.id.btn_logout).setOnClickListener { logoutDlg.showDialog(fragmentManager) }

        // The avatar is the bitmap onActivityResult last decoded, or null when no new photo was
        // picked; the nickname is trimmed and the birthday is sent as the label text currently
        // shown.
        view.findViewById<TextView>(R.id.btn_submit).setOnClickListener {
            presenter?.let {
                val avatar = ImageLoader.toBase64(avatarBitmap)
                val nickname = view.findViewById<EditText>(R.id.et_nickname).text.trim()
                val birthday = view.findViewById<TextView>(R.id.tv_birthday_value).text
                it.updateProfile(avatar, nickname.toString(), birthday.toString(), 0, "")
            }
        }
    }

    override fun initData() {
        val view = view!!
        // Nothing is filled if no user is stored, and the student fields are skipped when the user
        // has no student part.
        val user = UserInfoManager.mInstance.getUserBean()
        user?.let {
            ImageLoader.loadImage(this,
                    view.findViewById<CircleImageView>(R.id.civ_avatar),
                    it.avatarImg, R.drawable.student_avatar_default_icon)
            view.findViewById<TextView>(R.id.tv_mobile_value).text = it.userTel

            it.student?.let {
                view.findViewById<EditText>(R.id.et_nickname).setText(it.nickName)
                view.findViewById<TextView>(R.id.tv_birthday_value).text = dateFormat.format(it.birthday)
                view.findViewById<TextView>(R.id.tv_country_name).text = it.regionName
            }

            // Runs even when student is null, passing null, which hides the account row.
            toggleAccountRow(it.student?.eeoTel)
        }

    }

    /**
     * 转换显示eeoTel行
     */
    private fun toggleAccountRow(eeoTel: String?) {
        val view = view!!
        // Null and empty both hide the separator, label and value together; otherwise all three
        // are shown and the value gets the text.
        if (eeoTel.isNullOrEmpty()) {
            view.findViewById<View>(R.id.line_mobile).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_account).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_account_value).visibility = View.GONE
        } else {
            view.findViewById<View>(R.id.line_mobile).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_account).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_account_value).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_account_value).text = eeoTel
        }
    }

    private fun createBirthdayPicker(): com.bigkoo.pickerview.view.TimePickerView? {
        // The picker is cached so its range and current selection survive repeated taps;
        // onDestroyView clears it because its listener and decor view belong to the old view.
        if (birthdayPicker != null) {
            return birthdayPicker
        } else {
            val view = view!!
            // The selection listener writes the formatted date into the birthday label, which
            // submit later reads back.
            val builder = com.bigkoo.pickerview.builder.TimePickerBuilder(mContext, com.bigkoo.pickerview.listener.OnTimeSelectListener { date, _ ->
                view.findViewById<TextView>(R.id.tv_birthday_value).text = dateFormat.format(date)
            })
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .setLabel("年", "月", "日", "", "", "")
                    .setDecorView(view.findViewById<RelativeLayout>(R.id.root))
                    .setTitleBgColor(ContextCompat.getColor(mContext, R.color.white))
                    .setCancelColor(ContextCompat.getColor(mContext, R.color.gray_959595))
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.green_6DCDCD))

            // 时间设置
            val startDate = Calendar.getInstance().apply { set(1900, 0, 1) }
            // Calendar month index 0 is January, so the range runs from the first day of 1900 up
            // to the present moment and the initial selection is the first day of 2000; set leaves
            // the time-of-day fields at the current time.
            val currentDate = Calendar.getInstance()
            val selectedDate = Calendar.getInstance().apply { set(2000, 0, 1) }
            birthdayPicker = builder.setRangDate(startDate, currentDate).setDate(selectedDate).build()
            return birthdayPicker
        }
    }

    /**
     * Taking a photo goes through the permission check first; picking an image hands this fragment
     * to ImagePicker so the result comes back in onActivityResult.
     */
    private fun createPhotoSelectPop() =
            PhotoSelectPopup.create(mContext)
                    .setTakePhotoAction { requestCameraPermission() }
                    .setSelectImgAction { ImagePicker.pickImage(mContext, this) }

    private fun showPhotoPopup() {
        val view = view!!
        // The keyboard is closed before the popup opens at the bottom of the root layout.
        if (mContext.isKeyboardShown()) {
            mContext.hideSoftInput()
        }
        photoSelectPop.showAtLocation(view.findViewById<RelativeLayout>(R.id.root), Gravity.BOTTOM, 0, 0)
    }

    /**
     * A separate ConfirmDialog instance from the injected confirmDlg; confirming calls the
     * presenter's logout only if the presenter is still set.
     */
    private fun createLogoutDlg() =
            ConfirmDialog.build()
                    .setTitle(mContext.getString(R.string.logout))
                    .setContent(mContext.getString(R.string.logout_confirm))
                    .showDialog { presenter?.logout() }

    /**
     * Called by the presenter after a successful profile update; closing the dialog is the only
     * reaction.
     */
    override fun onSubmitSuccess() {
        dismiss()
    }

    fun openCamera() {
        ImagePicker.takePhoto(mContext, this)
    }

    /**
     * super runs first, then the camera handler, which ignores every request code other than its
     * own.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handleCameraPermissionResult(requestCode, grantResults)
    }

    /**
     * Shown when the user denied but may still be asked; cancel is hidden, so the only button
     * requests the permission again.
     */
    fun showCameraDeniedDialog() {
        val dlg = confirmDlg.get()
                .setTitle(getString(R.string.permission_title))
                .setContent(getString(R.string.permission_camera))
                .setConfirm({ requestCameraPermission() },
                        getString(R.string.permission_confirm_denied))
        dlg.setCancelVisible(false)
        dlg.showDialog(fragmentManager, "cameraDenied")
    }

    /**
     * Shown when the system will no longer prompt; the only button opens the app settings so the
     * permission can be granted there.
     */
    fun showCameraNeverDialog() {
        val dlg = confirmDlg.get()
                .setTitle(getString(R.string.permission_title))
                .setContent(getString(R.string.permission_camera))
                .setConfirm({ AppSettings.openAppSettings(mContext) },
                        getString(R.string.permission_confirm_never))
        dlg.setCancelVisible(false)
        dlg.showDialog(fragmentManager, "cameraNever")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Read before super, so a result delivered after the view is gone throws here.
        val view = view!!
        super.onActivityResult(requestCode, resultCode, intent)
        ImagePicker.onActivityResult(requestCode, resultCode, intent, mContext, this) {
            // The decoded file replaces avatarBitmap and the avatar image; this bitmap is what
            // submit encodes and onDestroy recycles.
            avatarBitmap = BitmapFactory.decodeFile(it.path)
            view.findViewById<CircleImageView>(R.id.civ_avatar).setImageBitmap(avatarBitmap)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the picker built against the destroyed view, so a new view gets a fresh one.
        birthdayPicker = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is detached and nulled so later safe calls do nothing; the bitmap is
        // recycled and nulled so it is not drawn or encoded again.
        presenter?.detach()
        presenter = null
        avatarBitmap?.recycle()
        avatarBitmap = null
    }
}
