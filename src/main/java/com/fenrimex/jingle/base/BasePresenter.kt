package com.fenrimex.jingle.base

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

 open class BasePresenter<V : BaseView, M : Releasable>(view:V?, model: M?) : Presenter {
     private var mView: V? = view

     open var view : V?
         get() = mView
         set(value){mView = value}

     private var mModel: M? = model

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
}
