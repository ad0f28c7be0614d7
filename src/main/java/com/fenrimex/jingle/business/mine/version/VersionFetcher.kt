package com.fenrimex.jingle.business.mine.version

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.jsoup.Jsoup

// Reads the latest version text from the app store detail page
internal object VersionFetcher : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        val versionElement = Jsoup.connect(com.fenrimex.jingle.net.ApiConfig.storeUrl).get().getElementsByClass("det-othinfo-data")
        // A missing element or text yields "", so a value is still emitted.
        val version = versionElement?.first()?.text() ?: ""
        emitter.onNext(version)
    }
}
