/*
 * Base dialog fragment that requires its host to be a BaseActivity and implements BaseView partly
 * by forwarding messages to that host. Its setup follows the fragment lifecycle: injection and
 * host capture in onAttach, a transparent window and layout inflation in onCreateView, initView
 * and optional RxBus registration in onViewCreated, initData in onActivityCreated, then size and
 * outside-touch behaviour in onStart. onDestroyView unregisters from RxBus and clears the view
 * cache. Every show and showDialog overload ends in show(manager, tag), which first removes this
 * fragment from the manager.
 */
package com.fenrimex.jingle.base

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hwangjr.rxbus.RxBus
import com.fenrimex.jingle.dialog.LoadingDialog
import com.trello.rxlifecycle2.LifecycleTransformer
import dagger.Lazy
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

abstract class BaseDialogFragment : com.trello.rxlifecycle2.components.support.RxDialogFragment(), BaseView {
    /**
     * Set in onAttach by casting the context, so a host that is not a BaseActivity fails there
     * with ClassCastException.
     */
    protected lateinit var mContext: BaseActivity<*>
    protected val baseContext: BaseActivity<*>
        get() = mContext
    @Inject
    lateinit var mLoadingDlg: Lazy<LoadingDialog?>

    private var rootView: View? = null
    private var viewCache: HashMap<Int, View?>? = null

    override fun onAttach(context: Context) {
        if (needsInjection()) AndroidSupportInjection.inject(this)
        super.onAttach(context)
        this.mContext = context as BaseActivity<*>
    }

    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        // Runs the same steps as onAttach(Context) for callers that use the deprecated Activity
        // overload.
        if (needsInjection()) AndroidSupportInjection.inject(this)
        super.onAttach(activity)
        this.mContext = activity as BaseActivity<*>
    }

    override fun onStart() {
        super.onStart()
        // Runs here because the dialog window exists by onStart. The default initSize changes
        // nothing unless a subclass passes both sizes.
        initSize()
        dialog?.setCanceledOnTouchOutside(isCancelOnTouchOutside())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Gives the window a transparent background so the layout's own background shows. Because
        // dialog and window are asserted non-null, this fragment must be shown as a dialog, not
        // embedded.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        val layout = getLayoutId()
        // With no layout no view is returned, so the framework skips onViewCreated and initView
        // never runs.
        if (0 == layout) return null
        var rootView: View? = rootView
        rootView?.let {
            val parent = it.parent
            if (parent is ViewGroup) parent.removeView(it)
            if (rootView != null) return rootView
        }
        // Inflated with no parent, because the dialog attaches the view to its own window.
        rootView = View.inflate(mContext, layout, null)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        if (isEventBusEnabled()) RxBus.get().register(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    /**
     * Both values are needed; if only one is given, the window keeps its current size. The values
     * go straight to Window.setLayout, so MATCH_PARENT and WRAP_CONTENT are accepted.
     */
    open fun initSize(width: Int? = null, height: Int? = null) {
        if (width != null && height != null)
            dialog?.window?.setLayout(width, height)
    }

    override fun showLoading(@StringRes msgId: Int?) {
        // Only shown while this fragment is visible, through its fragment manager under the tag
        // dlgLoading. Otherwise the call does nothing.
        if (isVisible) mLoadingDlg.get()?.setMessage(msgId)?.show(fragmentManager, "dlgLoading")
    }

    override fun hideLoading() {
        mLoadingDlg.get()?.dismiss()
    }

    override fun showMessage(msg: String) {
        mContext.showMessage(msg)
    }

    override fun showMessage(@StringRes msgId: Int) {
        mContext.showMessage(msgId)
    }

    override fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> {
        return bindToLifecycle()
    }

    /**
     * Removes this fragment from the manager before showing it again; any failure is ignored.
     */
    override fun show(manager: FragmentManager?, tag: String?) {
        try {
            // Removing first means a repeated show on an instance that is already added does not
            // add it a second time.
            manager?.beginTransaction()?.remove(this)?.commit()
            super.show(manager, tag)
        } catch (ignored: Exception) {
        }
    }

    fun showDialog(context: BaseActivity<*>) {
        show(context.supportFragmentManager, javaClass.simpleName)
    }

    fun showDialog(fm: FragmentManager?) {
        show(fm, javaClass.simpleName)
    }

    fun showDialog(fm: FragmentManager?, tag: String?) {
        show(fm, tag)
    }

    fun show(context: BaseActivity<*>) {
        showDialog(context)
    }

    fun show(fm: FragmentManager?) {
        show(fm, javaClass.simpleName)
    }

    fun dismissDialog() {
        dismiss()
    }

    /**
     * The view of this dialog; only valid between onCreateView and onDestroyView.
     */
    fun requireView(): View = view!!

    override fun onDestroyView() {
        super.onDestroyView()
        // This mirrors the registration in onViewCreated, so registration and unregistration
        // follow the view's lifetime, not the fragment's.
        if (isEventBusEnabled()) RxBus.get().unregister(this)
        clearViewCache()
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
            // Returns null without caching anything when no view hierarchy exists, either before
            // onCreateView or after onDestroyView.
            val rootView = getView() ?: return null
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    open fun needsInjection(): Boolean = false

    open fun isCancelOnTouchOutside(): Boolean = false

    open fun isEventBusEnabled(): Boolean = false

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    /**
     * Called from onDestroyView. An override should still clear the cache, so views from an old
     * hierarchy are never returned after the view is recreated.
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }
}
