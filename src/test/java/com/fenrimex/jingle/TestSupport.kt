package com.fenrimex.jingle

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The stand-in server behind the app's settings, started once for the test run. */
object TestServer {
    val url: String by lazy {
        val url = "http://127.0.0.1:${StubServer.start(0)}/"
        System.setProperty("jingle.api.url", url)
        System.setProperty("jingle.store.url", url + "store")
        System.setProperty("aliyun.vod.endpoint", url)
        url
    }
}

/** Idles the main looper until [done] holds: the app's calls answer on other threads, then post to the main one. */
fun waitUntil(millis: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(20)
    }
}
