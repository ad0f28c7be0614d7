/*
 * Presenter base that holds a view and a model. detach drops the view, then releases and drops the
 * model. Extension helpers add io/main-thread scheduling and loading-dialog hooks to Observables.
 */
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

    override fun detach() {
        // The view is cleared first, so hooks that fire later see null and skip the dialog.
        view = null
        model?.run {
            release()
        }
        model = null
    }


    /**
     * Subscribes on io and delivers on the main thread. Loading is shown on subscribe and hidden
     * in doFinally, which also runs on dispose.
     */
    inline fun <reified T> Observable<T>.prepare() = compose { upstream ->
        upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {view?.showLoading()}
                .doFinally {view?.hideLoading()}
    }

    /**
     * A show value of false skips the dialog, so callers can turn it off per request without
     * changing the chain.
     */
    fun <T> Observable<T>.showLoading(p: BasePresenter<*, *>, show: Boolean): Observable<T> = doOnSubscribe(ShowLoadingOnSubscribe(p, show))

    fun <T> Observable<T>.hideLoading(p: BasePresenter<*, *>, hide: Boolean): Observable<T> = doFinally(HideLoadingOnFinally(p, hide))

    /**
     * doOnSubscribe hook: shows the presenter's loading dialog when show is true.
     */
    class ShowLoadingOnSubscribe(private val presenter: BasePresenter<*, *>, private val show: Boolean) : Consumer<Disposable> {
        override fun accept(d: Disposable) {
            if (show) presenter.view?.showLoading()
        }
    }

    /**
     * doFinally hook: hides the loading dialog again when hide is true.
     */
    class HideLoadingOnFinally(private val presenter: BasePresenter<*, *>, private val hide: Boolean) : Action {
        override fun run() {
            if (hide) presenter.view?.hideLoading()
        }
    }
}
