/*
 * Hosts a WebView that loads a URL passed in the launch Intent, with its behaviour chosen by an
 * integer type extra. initView wires the toolbar and the hotline button, locks the orientation and
 * configures the WebView. initData picks the URL to load, sets the title and hides the title bar
 * in full-screen types. A page's file upload goes out through startActivityForResult, and its
 * ValueCallback is held in a field until onActivityResult answers it. Hotline calls go through the
 * CALL_PHONE permission helpers, and closing a pay page posts an RxBus event in onDestroy.
 */
package com.fenrimex.jingle.business.webview

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import com.hwangjr.rxbus.RxBus
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.base.Presenter
import com.fenrimex.jingle.UrlConstants.ErrorUrlHolder
import com.fenrimex.jingle.dialog.ConfirmDialog
import com.fenrimex.jingle.util.AppSettings
import com.fenrimex.jingle.util.DebugLog
import dagger.Lazy

class WebViewAct : BaseActivity<Presenter>() {

    /**
     * Must be assigned before either permission dialog is shown; reading it unassigned throws
     * UninitializedPropertyAccessException, and get() is called each time a dialog opens.
     */
    lateinit var mConfirmDlg: Lazy<ConfirmDialog>

    /**
     * The first URL that finished loading, set once in onPageFinished while still null.
     * onBackPressed treats a history entry with this original URL as the start page and finishes
     * instead of going back.
     */
    private var currentUrl: String? = null
    /**
     * The title from the launch Intent. While it is non-empty, onPageFinished leaves the toolbar
     * alone, so this title wins over the document title.
     */
    private var pageTitle: String? = null

    /**
     * Single-Uri callback for the legacy chooser request code; onActivityResult answers it once
     * and then clears it.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    /**
     * At most one chooser callback is kept; onShowFileChooser answers any older one with null
     * before storing the new one.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Lazy because the Intent can only be read once the activity exists; the key strings match the
     * companion constants.
     */
    private val urlLazy = lazy { intent.getStringExtra("url") }
    /**
     * Defaults to 0, which is TYPE_NORMAL, when the extra is absent.
     */
    private val typeLazy = lazy { intent.getIntExtra("type", 0) }

    fun setCurrentUrl(currentUrl: String?) {
        this.currentUrl = currentUrl
    }

    fun getCurrentUrl() = this.currentUrl

    fun getPageTitle() = this.pageTitle

    fun setFilePathCallback(filePathCallback: ValueCallback<Array<Uri>>?) {
        this.filePathCallback = filePathCallback
    }

    fun getFilePathCallback() = this.filePathCallback

    companion object {
        private const val INTENT_PARAMS_URL = "url"
        private const val INTENT_PARAMS_TYPE = "type"
        private const val INTENT_PARAMS_TITLE = "title"

        private const val TYPE_NORMAL = 0
        private const val TYPE_HOTLINE = 1
        /**
         * Public so callers can pass these types to launch.
         */
        const val TYPE_HORIZONTAL = 2
        const val TYPE_VERTICAL = 3
        const val TYPE_PAY = 4

        /**
         * onActivityResult routes chooser results by these two codes.
         */
        private const val REQUEST_SELECT_FILE_LEGACY = 1
        private const val REQUEST_SELECT_FILE = 2

        /**
         * Puts url, type and the optional title into the Intent under the keys read by urlLazy,
         * typeLazy and initData. For example, launch(ctx, url, TYPE_PAY) makes onDestroy post the
         * pay event.
         */
        fun launch(context: Context, url: String, type: Int = TYPE_NORMAL, title: String? = null) {
            Intent(context, WebViewAct::class.java).let {
                it.putExtra(INTENT_PARAMS_URL, url)
                it.putExtra(INTENT_PARAMS_TYPE, type)
                it.putExtra(INTENT_PARAMS_TITLE, title)
                context.startActivity(it)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.act_webview

    override fun isFullScreen(): Boolean {
        // True only for the two orientation types; initData then hides the toolbar and the title
        // view.
        return mType == TYPE_HORIZONTAL || mType == TYPE_VERTICAL
    }

    override fun initView() {

        findViewById<Toolbar>(R.id.tb_title).setNavigationOnClickListener { onBackPressed() }

        findViewById<ImageView>(R.id.iv_right).setOnClickListener {

            // The right icon does nothing unless the page was opened as TYPE_HOTLINE.
            if (mType == TYPE_HOTLINE) {
                callPhone()
            }

        }

        lockPortrait()

        initWebView()
    }

    private fun initWebView() {

        findViewById<WebView>(R.id.webView).settings.apply {
            javaScriptEnabled = true
            databaseEnabled = true
            domStorageEnabled = true
            allowContentAccess = true
            allowFileAccess = true

            // PDFs are shown through a local file:// page.
            allowFileAccessFromFileURLs = true
            allowUniversalAccessFromFileURLs = true
            // A wide viewport with overview mode lays the page out at its own width, then zooms
            // out to fit the screen.
            setUseWideViewPort(true)
            setLoadWithOverviewMode(true)
            loadsImagesAutomatically = true
            setSupportZoom(true)
            // Lets an https page load http subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            // Media may start playing without a tap.
            mediaPlaybackRequiresUserGesture = false
        }

        findViewById<WebView>(R.id.webView).run {
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

            webViewClient = object : WebViewClient() {

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    DebugLog.info(TAG, "onPageStarted : $url")
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    DebugLog.info(TAG, "onPageFinished : $url")

                    onReset()

                    val toolbar = this@WebViewAct.findViewById<Toolbar>(R.id.tb_title)
                    // The document title is copied only if the toolbar is visible, no Intent title
                    // was given and the page reports a title.
                    if (toolbar.isShown && TextUtils.isEmpty(pageTitle) && view != null) {
                        val title = view.title
                        if (title != null) {
                            toolbar.title = title
                        }
                    }

                    // Only the first finished URL is recorded, so later navigations don't move the
                    // stop point used by onBackPressed.
                    if (getCurrentUrl() == null) {
                        setCurrentUrl(url)
                    }
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return super.shouldOverrideUrlLoading(view, request)
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                    DebugLog.info(TAG, "shouldOverrideUrlLoading : $url")
                    // Returning false lets the WebView load every link itself, rather than handing
                    // it to another app.
                    return false
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    DebugLog.info(TAG, "shouldOverrideUrlLoading : $error")
                }
            }

            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, progress: Int) {
                    // For example, progress 40 shows the bar at 40, and 100 hides it.
                    if (progress == 100) {
                        this@WebViewAct.findViewById<ProgressBar>(R.id.pb_progress).visibility = View.GONE
                    } else {
                        this@WebViewAct.findViewById<ProgressBar>(R.id.pb_progress).visibility = View.VISIBLE
                        this@WebViewAct.findViewById<ProgressBar>(R.id.pb_progress).progress = progress
                    }
                    super.onProgressChanged(view, progress)
                }

                override fun onReceivedTitle(view: WebView, title: String) {
                    DebugLog.info(TAG, "onReceivedTitle : $title")
                }

                // For Android 5.0+
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {

                    // Double check that we don't have any existing callbacks
                    if (getFilePathCallback() != null) {
                        // Ends the page's earlier upload request as cancelled, so it is not left
                        // waiting.
                        getFilePathCallback()?.onReceiveValue(null)
                        setFilePathCallback(null)
                    }

                    setFilePathCallback(filePathCallback)

                    // Returning true tells the WebView the chooser was handled; the result comes
                    // back in onActivityResult under REQUEST_SELECT_FILE.
                    this@WebViewAct.startActivityForResult(fileChooserParams.createIntent(), REQUEST_SELECT_FILE)
                    return true
                }
            }
        }
    }

    private fun lockPortrait() {
        // Every type but TYPE_VERTICAL is held in portrait; TYPE_VERTICAL keeps whatever
        // orientation is otherwise requested.
        if(mType != TYPE_VERTICAL) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun initData() {
        pageTitle= intent.getStringExtra(INTENT_PARAMS_TITLE)

        // Passing true also clears the disk cache, so each opening fetches the resources again.
        findViewById<WebView>(R.id.webView).clearCache(true)

        val finalUrl = when {
            TextUtils.isEmpty(mUrl) -> ErrorUrlHolder.URL_ERROR
            mUrl!!.startsWith("http") -> {
                when {
                    mUrl!!.endsWith(".pdf") -> "file:///android_asset/index.html?${mUrl}"
                    else -> mUrl!!
                }
            }
            else -> ErrorUrlHolder.URL_ERROR
        }

        findViewById<WebView>(R.id.webView).loadUrl(finalUrl)

        if (!TextUtils.isEmpty(pageTitle)) {
            findViewById<Toolbar>(R.id.tb_title).title = pageTitle
        }

        if (isFullScreen()) {
            findViewById<Toolbar>(R.id.tb_title).visibility = View.GONE
            findViewById<View>(R.id.view_title).visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == REQUEST_SELECT_FILE_LEGACY) {

            this.uploadMessage?.let {
                it.onReceiveValue(if (resultCode == Activity.RESULT_OK && intent != null ) intent.data else null)
            }

            uploadMessage = null
        } else if(requestCode == REQUEST_SELECT_FILE) {
            this.filePathCallback?.let {
                // parseResult yields null on cancel, which the page treats as no file chosen.
                it.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent))
            }

            filePathCallback = null
        }
    }

    override fun onBackPressed() {
        // Goes back through WebView history unless the current entry's original URL equals
        // currentUrl. With no history, or on that first page, the activity finishes.
        if (findViewById<WebView>(R.id.webView).canGoBack()) {
            val backForwardHistoryPrevious = findViewById<WebView>(R.id.webView).copyBackForwardList()

            val itemPrev = backForwardHistoryPrevious.currentItem
            if (itemPrev.originalUrl != currentUrl) {
                findViewById<WebView>(R.id.webView).goBack()
                return
            }
        }
        finish()
    }

    private fun onReset() {
    }

    private val mType: Int
        get() = typeLazy.value

    private val mUrl: String?
        get() = urlLazy.value

    /**
     * Called from callPhone and handlePermissionResult once CALL_PHONE is granted.
     */
    fun callHotline() {
        AppSettings.dial(this, "400 0000 000")
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Every result is handed over; only the call-phone request code is acted on.
        handlePermissionResult(requestCode, grantResults)
    }

    /**
     * 电话权限被拒绝的提醒弹窗
     */
    fun showCallDeniedDialog() {
        // Confirming calls callPhone again, which asks for the permission once more.
        mConfirmDlg.get().setTitle(getString(R.string.permission_title))
                .setContent(getString(R.string.permission_call_denied))
                .setConfirm({ callPhone() }, getString(R.string.permission_confirm_denied))
                .showDialog(supportFragmentManager)
    }

    /**
     * 电话被（永远）拒绝的提醒弹窗
     */
    fun showCallNeverDialog() {
        // Confirming opens the app's settings page, since the system will no longer show the
        // request dialog.
        mConfirmDlg.get().setTitle(getString(R.string.permission_title))
                .setContent(getString(R.string.permission_call_never))
                .setConfirm({ AppSettings.openAppSettings(this) }, getString(R.string.permission_confirm_denied))
                .showDialog(supportFragmentManager)
    }

    override fun onPause() {
        // Forwards the lifecycle to the WebView, so it pauses and resumes its own work along with
        // the activity.
        findViewById<WebView>(R.id.webView).onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<WebView>(R.id.webView).onResume()
    }

    override fun onDestroy() {
        super.onDestroy()

        val webView = findViewById<WebView>(R.id.webView)
        val parent = findViewById<WebView>(R.id.webView).parent
        // The WebView is detached from its parent before destroy(), as WebView requires for that
        // call.
        if(parent != null && parent is ViewGroup) {
            parent.removeView(findViewById(R.id.webView))
        }
        webView.destroy()

        // 支付页面关闭时发送支付成功事件
        if (mType == TYPE_PAY) {
            // Subscribers tagged "pay_success" receive an empty string. The event fires on every
            // destroy of a TYPE_PAY page.
            RxBus.get().post("pay_success", "")
        }
    }
}
