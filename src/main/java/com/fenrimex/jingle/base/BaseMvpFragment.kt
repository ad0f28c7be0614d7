/*
 * Base fragment for an MVP screen. It injects dependencies on attach, caches a single inflated
 * root view, and forwards loading, message and lifecycle calls from the presenter to a dialog and
 * the host activity. Subclasses supply the layout, initViews and initData, which run in
 * onViewCreated and onActivityCreated in that order. onResume and visibility changes drive
 * onLazyLoad and the immersion bar. onDestroy detaches the presenter and hands the fragment to the
 * leak watcher.
 */
package com.fenrimex.jingle.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gyf.barlibrary.ImmersionBar
import com.fenrimex.jingle.dialog.LoadingDialog

abstract class BaseMvpFragment<P : Presenter> : com.trello.rxlifecycle2.components.support.RxFragment() , BaseView{

    private val mClassName = javaClass.simpleName
    private val mLoadingDlg by lazy { LoadingDialog() }
    /**
     * Set in onAttach by casting the host, so attaching to an activity that is not a BaseActivity
     * throws ClassCastException.
     */
    lateinit protected var mContext: BaseActivity<*>
    protected val hostContext: BaseActivity<*>
        get() = mContext
    @JvmField
    var mPresenter: P? = null
    private var mRootView: View? = null//缓存Fragment view

    open fun onLazyLoad(){
    }


    override fun onAttach(context: Context) {
        injectDependencies()
        super.onAttach(context)
        mContext = context as BaseActivity<*>
    }

    override fun onAttach(activity: Activity) {
        injectDependencies()
        super.onAttach(activity)
        mContext = activity as BaseActivity<*>
    }

    open fun injectDependencies() {
        //依赖注入
        if (needInject()) {
            dagger.android.support.AndroidSupportInjection.inject(this)
        }
    }


    open fun needInject() = true

    /**
     * The fragment's view; only valid between onCreateView and onDestroyView.
     */
    fun requireView(): View = view!!

    open fun isRegisterRxBus() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A cached root still attached to its old parent must be detached first, or adding it to
        // the new container fails.
        if (mRootView?.parent is ViewGroup) {
            (mRootView!!.parent as ViewGroup).removeView(mRootView)
        }
        val layoutId = getLayoutId()
        // A layout id of 0 returns null before anything is inflated or cached.
        if (layoutId == 0)//没有页面
            return null
        // Inflates only once; later view recreations reuse the same view and its state.
        if (mRootView == null) {
            mRootView = View.inflate(mContext, layoutId, null)
        } else {
            if (mRootView?.parent is ViewGroup) {
                (mRootView!!.parent as ViewGroup).removeView(mRootView)
            }
        }
        return mRootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Pairs with unregister in onDestroyView, so isRegisterRxBus must answer the same both
        // times.
        if (isRegisterRxBus()) {
            com.hwangjr.rxbus.RxBus.get().register(this)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (isRegisterRxBus()) {
            com.hwangjr.rxbus.RxBus.get().unregister(this)
        }
    }


    //布局文件
    abstract fun getLayoutId():Int

    //界面设置初始化
    abstract fun initViews()

    //视图操作
    abstract fun initData()

    override fun showLoading(message: Int?) {
        mLoadingDlg.setMessage(message).show(fragmentManager,"loading")
    }

    override fun hideLoading(){
        mLoadingDlg.dismiss()
    }

    override fun showMessage(msg: String) {
        mContext.showMessage(msg)
    }

    override fun showMessage(resId: Int) {
        mContext.showMessage(resId)
    }

    override fun <T> bindLifecycle(): com.trello.rxlifecycle2.LifecycleTransformer<T> = bindToLifecycle()

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.detach()
        mPresenter = null
        // The bar is destroyed and cleared only while a context is still available.
        mImmersionBar?.run {
            if(context!=null){
                destroy()
                mImmersionBar = null
            }
        }
        // Passed to the app's leak watcher, when one exists, so the fragment is reported if it
        // stays reachable.
        val refWatcher = BaseApp.instance.getRefWatcher()
        refWatcher?.watch(this)
    }

    override fun onResume() {
        super.onResume()
        onLazyLoad()
        // Only the first resume builds the immersion bar, while onLazyLoad runs on every resume.
        if(!mFirstResume){
            mImmersionBar = initImmersionBar()
        }
        mFirstResume = true
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        setUserVisibleHint(!hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before the first resume this does nothing; afterwards each visible hint reruns
        // onLazyLoad and rebuilds the bar.
        if (mFirstResume && isVisibleToUser) {
            onLazyLoad()
            mImmersionBar = initImmersionBar()
        }
    }

    //沉浸条初始化
    open fun initImmersionBar():ImmersionBar? {
        return null
    }

    private var mImmersionBar:ImmersionBar? = null
    private var mFirstResume = false


}
