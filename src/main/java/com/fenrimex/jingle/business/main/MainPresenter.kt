package com.fenrimex.jingle.business.main

import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.base.Releasable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jsoup.Jsoup

class MainPresenter(mView: MainContract.View, model: Releasable?) :
    BasePresenter<MainContract.View, Releasable>(mView, model) {

    fun checkUpdate() {
        Observable.create(VersionFetcher)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { response ->
                // Compare the store version with the installed version part by part
                val v1 = response.split(".").map { it.replace("[^0-9]".toRegex(), "").trim().toIntOrNull() ?: return@subscribe }
                // A missing part counts as 0, so "1.1.0" and "2.0" are both newer than "1.0.9"
                // and show the update dialog.
                val v2 = "1.0.9".split(".").map { it.toInt() }
                val diff = (0 until maxOf(v1.size, v2.size)).map { v1.getOrElse(it) { 0 } - v2.getOrElse(it) { 0 } }
                        .firstOrNull { it != 0 } ?: 0
                if (diff > 0) {
                    view?.showUpdateDialog()
                }
            }
    }

    // Reads the version text from the app store page, or an empty string if it is missing
    private object VersionFetcher : ObservableOnSubscribe<String> {

        override fun subscribe(emitter: ObservableEmitter<String>) {
            // An empty result fails toIntOrNull, so no dialog appears.
            emitter.onNext(Jsoup.connect(com.fenrimex.jingle.net.ApiConfig.storeUrl)
                .get().getElementsByClass("det-othinfo-data")?.first()?.text() ?: "")
        }
    }
}
