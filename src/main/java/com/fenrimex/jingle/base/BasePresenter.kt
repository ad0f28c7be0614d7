package com.fenrimex.jingle.base

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

 open class BasePresenter<V : BaseView, M : Releasable>(view:V?, model: M?) : Presenter {
     protected var mView: V? = view

     open var view : V?
         get() = mView
         set(value){mView = value}

     protected var mModel: M? = model

     open var model : M?
         get() = mModel
         set(value){mModel = value}

    /**
     * The model is released before it is dropped. A second call does nothing because both are
     * already null.
     */
    override fun detach() {
        view = null
        model?.run {
            release()
        }
        model = null
    }


    /**
     * Work runs on io and results arrive on the main thread. Loading is shown on subscribe and
     * hidden on completion, error or dispose.
     */
    inline fun <reified T> Observable<T>.prepare() = compose { upstream ->
        upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {view?.showLoading()}
                .doFinally {view?.hideLoading()}
    }

    fun <T> Observable<T>.showLoading(p: BasePresenter<*, *>, show: Boolean): Observable<T> = doOnSubscribe(ShowLoadingOnSubscribe(p, show))

    fun <T> Observable<T>.hideLoading(p: BasePresenter<*, *>, hide: Boolean): Observable<T> = doFinally(HideLoadingOnFinally(p, hide))

    /**
     * doOnSubscribe hook: shows the presenter's loading dialog when show is true.
     */
    open class ShowLoadingOnSubscribe(private val presenter: BasePresenter<*, *>, private val show: Boolean) : Consumer<Disposable> {
        override fun accept(d: Disposable) {
            if (show) presenter.view?.showLoading()
        }
    }

    /**
     * doFinally hook: hides the loading dialog again when hide is true.
     */
    open class HideLoadingOnFinally(private val presenter: BasePresenter<*, *>, private val hide: Boolean) : Action {
        override fun run() {
            if (hide) presenter.view?.hideLoading()
        }
    }

    // Other names the presenters use for the same two hooks.
    class ShowLoadingOnSubscribe2(p: BasePresenter<*, *>, show: Boolean) : ShowLoadingOnSubscribe(p, show)
    class ShowLoadingOnSubscribe7(p: BasePresenter<*, *>, show: Boolean) : ShowLoadingOnSubscribe(p, show)
    class ShowLoadingOnSubscribe8(p: BasePresenter<*, *>, show: Boolean) : ShowLoadingOnSubscribe(p, show)
    class ShowLoadingOnSubscribe9(p: BasePresenter<*, *>, show: Boolean) : ShowLoadingOnSubscribe(p, show)
    class ShowLoadingOnSubscribe10(p: BasePresenter<*, *>, show: Boolean) : ShowLoadingOnSubscribe(p, show)
    class ShowLoadingOnSubscribe11(p: BasePresenter<*, *>, show: Boolean) : ShowLoadingOnSubscribe(p, show)
    class SubscribeConsumer(p: BasePresenter<*, *>, show: Boolean) : ShowLoadingOnSubscribe(p, show)
    class HideLoadingOnFinally2(p: BasePresenter<*, *>, hide: Boolean) : HideLoadingOnFinally(p, hide)
    class HideLoadingOnFinally7(p: BasePresenter<*, *>, hide: Boolean) : HideLoadingOnFinally(p, hide)
    class HideLoadingOnFinally8(p: BasePresenter<*, *>, hide: Boolean) : HideLoadingOnFinally(p, hide)
    class HideLoadingOnFinally9(p: BasePresenter<*, *>, hide: Boolean) : HideLoadingOnFinally(p, hide)
    class HideLoadingOnFinally10(p: BasePresenter<*, *>, hide: Boolean) : HideLoadingOnFinally(p, hide)
    class HideLoadingOnFinally11(p: BasePresenter<*, *>, hide: Boolean) : HideLoadingOnFinally(p, hide)
    class FinallyAction(p: BasePresenter<*, *>, hide: Boolean) : HideLoadingOnFinally(p, hide)
}

typealias ShowLoadingOnSubscribe1 = BasePresenter.ShowLoadingOnSubscribe
typealias ShowLoadingOnSubscribe2 = BasePresenter.ShowLoadingOnSubscribe
typealias ShowLoadingOnSubscribe5 = BasePresenter.ShowLoadingOnSubscribe
typealias ShowLoadingOnSubscribe6 = BasePresenter.ShowLoadingOnSubscribe
typealias HideLoadingOnFinally1 = BasePresenter.HideLoadingOnFinally
typealias HideLoadingOnFinally2 = BasePresenter.HideLoadingOnFinally
typealias HideLoadingOnFinally5 = BasePresenter.HideLoadingOnFinally
typealias HideLoadingOnFinally6 = BasePresenter.HideLoadingOnFinally
