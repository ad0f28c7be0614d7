/*
 * Base activity that runs a fixed setup order in onCreate: optional Dagger injection before
 * super.onCreate, optional fullscreen window flags, the layout from getLayoutId, then subclass
 * initView, optional RxBus registration and finally initData. It implements BaseView by sending
 * loading state to one lazily created LoadingDialog and messages to ToastUtils, and it exposes
 * RxLifecycle binding so callers can tie streams to this activity. onDestroy undoes the setup: it
 * detaches and drops the presenter, destroys the ImmersionBar and unregisters from RxBus when
 * enabled. A back press first closes a visible soft keyboard.
 */
package com.fenrimex.jingle.base

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.gyf.barlibrary.ImmersionBar
import com.hwangjr.rxbus.RxBus
import com.fenrimex.jingle.dialog.LoadingDialog
import com.fenrimex.jingle.util.DebugLog
import com.fenrimex.jingle.util.ToastUtils
import com.trello.rxlifecycle2.LifecycleTransformer
import dagger.android.AndroidInjection

abstract class BaseActivity<P : Presenter> : com.trello.rxlifecycle2.components.support.RxAppCompatActivity(), BaseView {
    /**
     * Created on the first getCachedView call and never cleared; maps view ids to the results of
     * findViewById.
     */
    private var viewCache: HashMap<Int, View?>? = null
    var presenter: P? = null
    private var immersionBar: ImmersionBar? = null
    open val TAG = javaClass.simpleName

    /**
     * One dialog instance is reused by every showLoading and hideLoading call. It is created on
     * first use.
     */
    private val mLoadingDlg by lazy {
        LoadingDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected fields already exist while the
        // framework restores fragments.
        if (needsInjection()) AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        if (isFullScreen()) {
            // This must run before setContentView in initContentView, because the platform rejects
            // window features requested after content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        initContentView()
        initView()
        // Registration happens after initView so subscriber methods never see missing views.
        // onDestroy repeats the isEventBusEnabled check to decide whether to unregister, so an
        // override should return the same value both times.
        if (isEventBusEnabled()) RxBus.get().register(this)
        initData()
    }

    /**
     * Builds and applies an ImmersionBar setup and keeps it in immersionBar so that onDestroy can
     * release it. statusBarColor is a color resource id, and 0 means none. A white ColorDrawable
     * on customStatusBar, or a white resource color, switches to dark status bar icons at 0.2.
     * config runs just before init, so it can override any of these choices.
     */
    open fun setStatusBar(
            setHeight: Boolean = false,
            statusBarColor: Int = 0,
            customStatusBar: View? = null,
            config: ImmersionBar.() -> Unit = {}) {
        immersionBar = ImmersionBar.with(this)?.apply {
            if (setHeight) {
                keyboardEnable(true, 4)
            } else {
                keyboardEnable(true)
            }
            if (null == customStatusBar) {
                fitsSystemWindows(true)
            } else {
                statusBarView(customStatusBar)
                val bgDrawable = customStatusBar.background
                if (bgDrawable is ColorDrawable) {
                    if (bgDrawable.color == Color.WHITE) {
                        statusBarDarkFont(true, 0.2F)
                    }
                }
            }
            if (0 != statusBarColor) {
                statusBarColor(statusBarColor)
                if (ContextCompat.getColor(this@BaseActivity, statusBarColor) == Color.WHITE) {
                    statusBarDarkFont(true, 0.2F)
                }
            }
            config.invoke(this)
            init()
        }
    }

    open fun initContentView() {
        // When a subclass returns 0, no content view is set here, and the subclass must set one
        // itself.
        val layoutResId = getLayoutId()
        if (layoutResId != 0) {
            setContentView(layoutResId)
        }
    }

    override fun onStart() {
        super.onStart()
        DebugLog.debug(TAG, "onStart")
    }

    override fun onResume() {
        super.onResume()
        DebugLog.debug(TAG, "onResume")
    }

    override fun onPause() {
        super.onPause()
        DebugLog.debug(TAG, "onPause")
    }

    override fun onStop() {
        super.onStop()
        DebugLog.debug(TAG, "onStop")
    }


    override fun onDestroy() {
        super.onDestroy()
        // The field is cleared after detach so the destroyed activity keeps no reference to the
        // presenter.
        presenter?.detach()
        presenter = null
        immersionBar?.destroy()
        immersionBar = null
        if (isEventBusEnabled()) RxBus.get().unregister(this)
    }

    override fun onBackPressed() {
        if (isKeyboardShown()) {
            hideSoftInput()
        } else {
            super.onBackPressed()
        }
    }

    abstract fun initData()

    override fun showLoading(@StringRes msgId: Int?) {
        mLoadingDlg.setMessage(msgId)
        mLoadingDlg.show(supportFragmentManager, "loading")
    }

    override fun hideLoading() {
        mLoadingDlg.dismiss()
    }

    override fun showMessage(msg: String) {
        ToastUtils.showToast(msg)
    }

    override fun showMessage(@StringRes msgId: Int) {
        ToastUtils.showToast(msgId)
    }

    /**
     * Passes this activity's bindToLifecycle transformer to callers, so streams using it end with
     * the matching lifecycle event.
     */
    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun needsInjection(): Boolean = true

    open fun isEventBusEnabled(): Boolean = false

    open fun isFullScreen(): Boolean = false

    /**
     * Counts the keyboard as shown when the gap below the visible frame is more than 15% of the
     * decor height. For example, with a height of 2000 and a visible bottom of 1400, the gap of
     * 600 is above 300, so this returns true.
     */
    fun isKeyboardShown(): Boolean {
        val decorView = window.decorView
        val contentHeight = decorView.height
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        return contentHeight - rect.bottom > contentHeight * 0.15
    }

    /**
     * By default this uses the decor view's window token, so the keyboard is hidden for this
     * window whatever view has focus.
     */
    fun hideSoftInput(view: View = window.decorView) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showSoftInput(view: View) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
    }

    /**
     * 把通过id找到的控件缓存起来，下次如果再使用直接从cache中取
     *
     * @param id id
     * @return view
     */
    open fun getCachedView(id: Int): View? {
        if (null == viewCache) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (null == view) {
            // A null result is stored too, but a null entry counts as a miss, so that id is looked
            // up again on the next call.
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
