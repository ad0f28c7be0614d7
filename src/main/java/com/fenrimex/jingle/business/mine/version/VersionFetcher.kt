package com.fenrimex.jingle.business.mine.version

import io.a.n
import io.a.o
import org.a.c_2

// Reads the latest version text from the app store detail page
internal object VersionFetcher : o<String> {
    override fun a(emitter: n<String>) {
        val versionElement = c_2.a(com.fenrimex.jingle.net.ApiConfig.storeUrl).a().f("det-othinfo-data")
        // A missing element or text yields "", so a value is still emitted.
        val version = versionElement?.c()?.y() ?: ""
        emitter.a(version)
    }
}
