/*
 * Shows and edits the signed-in user's profile. initData fills the fields from the user bean in
 * UserInfoManager. Typing, picking a birthday or sex, or getting a new avatar image enables the
 * submit button. Submit passes the encoded avatar, trimmed nickname, birthday text, sex index and
 * interest to the presenter's updateProfile, and onSubmitSuccess closes the screen. The avatar
 * bitmap lives in mBitmap from onActivityResult until onDestroy recycles it. Taking a photo goes
 * through requestCameraPermission, and its rationale and never-ask dialogs come from mConfirmDlg.
 */
package com.fenrimex.jingle.business.user

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.dialog.ConfirmDialog
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.dialog2.PhotoSelectPopup
import com.fenrimex.jingle.util.AppSettings
import com.fenrimex.jingle.util.DensityUtils
import com.fenrimex.jingle.util.ImagePicker
import com.fenrimex.jingle.util.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class UserInfoAct : BaseActivity<UserPresenter>(), UserContract.View {
    override fun initView() {
        setStatusBar(statusBarColor = R.color.white)
        // The keyboard opened from the nickname field is hidden before finish, so it does not stay
        // on screen after the activity closes.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            hideSoftInput(findViewById<EditText>(R.id.et_nickname))
            this@UserInfoAct.finish()
        }
        findViewById<TextView>(R.id.tv_birthday_value).setOnClickListener {
            hideSoftInput(findViewById<EditText>(R.id.et_nickname))
            createBirthdayPicker().show()
        }
        // mSexView is lazy, so the first tap builds the sex picker and later taps reuse it.
        findViewById<TextView>(R.id.tv_sex_value).setOnClickListener {
            hideSoftInput()
            mSexView.show()
        }
        findViewById<CircleImageView>(R.id.civ_avatar).setOnClickListener {
            showPhotoPop()
        }

        findViewById<TextView>(R.id.btn_submit).setOnClickListener {
            // The sex is sent as its index in mSexOptions: "男" gives 0 and "女" gives 1. Text
            // matching neither, such as a value never set, gives -1. The birthday is sent as the
            // displayed text, which mFormat writes as yyyy-MM-dd.
            presenter?.updateProfile(ImageLoader.toBase64(mBitmap),
                    findViewById<EditText>(R.id.et_nickname).text.trim().toString(),
                    findViewById<TextView>(R.id.tv_birthday_value).text.toString(),
                    mSexOptions.indexOf(findViewById<TextView>(R.id.tv_sex_value).text.trim().toString()),
                    findViewById<EditText>(R.id.et_interest).text.trim().toString()
            )
        }
    }

    override fun initData() {
        // When no user bean is stored, the fields keep their layout defaults and only the watchers
        // below are attached.
        val userInfo = UserInfoManager.mInstance
                .getUserBean()
        if (userInfo != null) {
            val cAvatar = findViewById<CircleImageView>(R.id.civ_avatar)
            ImageLoader.loadImage(this, cAvatar, userInfo.avatarImg, R.drawable.student_avatar_default_icon)
            findViewById<TextView>(R.id.tv_mobile_value).text = userInfo.userTel
            userInfo.student?.let {
                findViewById<TextView>(R.id.tv_name).text = it.nickName
                findViewById<EditText>(R.id.et_nickname).setText(it.nickName)
                // mFormat turns the stored birthday into text such as 2000-01-01, the same shape
                // the birthday picker writes.
                findViewById<TextView>(R.id.tv_birthday_value).text = mFormat.format(it.birthday)
                findViewById<TextView>(R.id.tv_country_name).text = it.regionName
                it.userSex?.let { s ->
                    val sex = s.toInt()
                    findViewById<TextView>(R.id.tv_sex_value).text = if (sex == 1) "女" else "男"
                }
                findViewById<EditText>(R.id.et_interest).setText(it.interest)
            }
            // The account row is shown only when eeoTel is non-empty.
            setAccountVisible(userInfo.student?.eeoTel)
        }
        // The watchers are attached after the fields are filled, so the setText calls above do not
        // enable submit. After this point, any edit enables it.
        findViewById<EditText>(R.id.et_nickname).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    findViewById<TextView>(R.id.btn_submit).isEnabled = true
                }
            }
        })
        // The interest field enables submit the same way as the nickname field.
        findViewById<EditText>(R.id.et_interest).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override
            fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    findViewById<TextView>(R.id.btn_submit).isEnabled = true
                }
            }
        })
    }

    private fun setAccountVisible(account: String?) {
        // TextUtils.isEmpty is true for both null and "", so either value hides the divider, the
        // label and the value.
        if (android.text.TextUtils.isEmpty(account)) {
            findViewById<View>(R.id.line_mobile).visibility = View.GONE
            findViewById<TextView>(R.id.tv_account).visibility = View.GONE
            findViewById<TextView>(R.id.tv_account_value).visibility = View.GONE
        } else {
            findViewById<View>(R.id.line_mobile).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_account).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_account_value).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_account_value).text = account;
        }
    }

    /**
     * A single yyyy-MM-dd formatter is used for both the loaded birthday and picker results, so
     * the submitted birthday text keeps one format.
     */
    private val mFormat by lazy { SimpleDateFormat("yyyy-MM-dd") }

    /**
     * An existing picker stored here is returned instead of a new one being built.
     */
    private var mBirthdayPicker: TimePickerView? = null
    private fun createBirthdayPicker(): TimePickerView {
        // Dates can be picked from 1900-01-01 to the current day, and the picker opens at
        // 2000-01-01. Calendar months start at 0, so 0 means January. Taps outside the picker do
        // not cancel it.
        return mBirthdayPicker ?: TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                findViewById<TextView>(R.id.tv_birthday_value).text = mFormat.format(date)
                findViewById<TextView>(R.id.btn_submit).isEnabled = true
            }
        }).setOutSideCancelable(false).isCyclic(false).setLabel("年", "月", "日",
                "", "", "").setDecorView(findViewById(R.id.root)).setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                .setCancelColor(ContextCompat.getColor(this, R.color.gray_959595))
                .setSubmitColor(ContextCompat.getColor(this, R.color.green_6DCDCD))
                .setRangDate(java.util.Calendar.getInstance().apply { set(1900, 0, 1) }, java.util.Calendar.getInstance())
                .setDate(Calendar.getInstance().apply { set(2000, 0, 1) })
                .build().apply {
                    (dialogContainerLayout.parent as ViewGroup).elevation = DensityUtils.dpToPx(6f).toFloat()
                }
    }

    /**
     * The index order is the sex code: 0 is 男 and 1 is 女. Both submit and the displayed text
     * depend on this order.
     */
    private var mSexOptions = arrayOf("男", "女")

    private fun createSexPicker(): OptionsPickerView<String> = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
        override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
            // options1 is the chosen index in mSexOptions, so 1 shows 女 and 0 shows 男.
            findViewById<TextView>(R.id.tv_sex_value).text = if (options1 == 1) "女" else "男"
            findViewById<TextView>(R.id.btn_submit).isEnabled = true
        }
    }).setDecorView(findViewById(R.id.root)).build<String>().apply {
        (dialogContainerLayout.parent as ViewGroup).elevation = DensityUtils.dpToPx(6f).toFloat()
        // The picker lists the options in mSexOptions order, so the selected index matches the
        // code that submit sends.
        setPicker(mSexOptions.toList())
    }

    private val mSexView by lazy { createSexPicker() }

    /**
     * The popup is built on first use. "Take photo" goes through the camera permission request and
     * "select image" opens ImagePicker. Both return their image through onActivityResult.
     */
    private val mPhotoPop by lazy { createPhotoPopup() }

    private fun createPhotoPopup(): PhotoSelectPopup = PhotoSelectPopup.create(this)
            .setTakePhotoAction { requestCameraPermission() }
            .setSelectImgAction { ImagePicker.pickImage(this) }

    private fun showPhotoPop() {
        // The keyboard is hidden before the popup is shown at the bottom of the root view.
        if (isKeyboardShown()) {
            hideSoftInput()
        }
        mPhotoPop.showAtLocation(findViewById<View>(R.id.root), Gravity.BOTTOM, 0, 0)
    }

    private val mLogoutDlg by lazy { createLogoutDlgInstance() }

    private fun createLogoutDlgInstance() = ConfirmDialog.build().setTitle(getString(R.string.logout))
            .setContent(getString(R.string.logout_confirm).toString()).showDialog { presenter?.logout() }

    override fun getLayoutId(): Int = R.layout.act_user_info

    override fun needsInjection(): Boolean = true

    /**
     * The presenter reports a successful update through this method, and the screen closes.
     */
    override fun onSubmitSuccess() {
        finish()
    }

    companion object {

        /**
         * The intent carries no extras, because the screen reads the user from UserInfoManager.
         */
        fun start(context: Context) {
            val starter = Intent(context, UserInfoAct::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Calling get() on this Lazy gives the ConfirmDialog that both camera permission dialogs
     * configure.
     */
    lateinit var mConfirmDlg: dagger.Lazy<ConfirmDialog>

    /**
     * The new avatar stays null until an image comes back through onActivityResult.
     */
    private var mBitmap: Bitmap? = null

    /**
     * Reached through requestCameraPermission, as the camera
     * click and the rationale dialog do.
     */
    fun openCamera() {
        ImagePicker.takePhoto(this)
    }

    // Camera permission refused: explain and let the user ask again
    fun showCameraRationale() {
        // Confirming asks for the camera permission again. The cancel button is hidden, so confirm
        // is the only button shown.
        val dialog = mConfirmDlg.get().setTitle(getString(R.string.permission_title))
                .setContent(getString(R.string.permission_camera))
                .setConfirm({
                    requestCameraPermission()
                }, getString(R.string.permission_confirm_denied))
        dialog.setCancelVisible(false)
        dialog.showDialog(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the grant results to the camera permission helper that made the request.
        handleCameraPermissionResult(requestCode, grantResults)
    }

    // Camera permission permanently refused: send the user to the app settings
    fun showCameraNeverAskDialog() {
        // Confirming opens this app's system settings page, where the permission can be granted by
        // hand.
        val dialog = mConfirmDlg.get().setTitle(getString(R.string.permission_title))
                .setContent(getString(R.string.permission_camera))
                .setConfirm({
                    AppSettings.openAppSettings(this)
                }, getString(R.string.permission_confirm_never))
        dialog.setCancelVisible(false)
        dialog.showDialog(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // ImagePicker calls the lambda with the result's uri. BitmapFactory.decodeFile returns
        // null for a file it cannot decode, which leaves mBitmap null and clears the avatar view.
        ImagePicker.onActivityResult(requestCode, resultCode, data, this, null) { uri ->
            mBitmap = BitmapFactory.decodeFile(uri.path)
            findViewById<CircleImageView>(R.id.civ_avatar).setImageBitmap(mBitmap)
            findViewById<TextView>(R.id.btn_submit).isEnabled = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bitmap is recycled and its reference dropped once the activity is destroyed.
        mBitmap?.recycle()
        mBitmap = null
    }

}
