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
                // Compare the digits of the store version with those of the installed version
                val v1 = response.replace("[^0-9]".toRegex(), "").trim().toIntOrNull() ?: return@subscribe
                // Only digits are kept, so "1.0.9" becomes 109. A store value of "1.1.0" gives
                // 110, which is greater and shows the update dialog.
                val v2 = "1.0.9".replace("[^0-9]".toRegex(), "").trim().toInt()
                if (v1 > v2) {
                    view?.getLoadingDialog()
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
