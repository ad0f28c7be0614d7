package com.fenrimex.jingle;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The stand-in server behind the app's settings, started once for the test run, and waiting for the app's calls. */
public final class TestServer {
    private static String url;

    public static synchronized String url() throws Exception {
        if (url == null) {
            url = "http://127.0.0.1:" + StubServer.start(0) + "/";
            System.setProperty("jingle.api.url", url);
            System.setProperty("jingle.store.url", url + "store");
            System.setProperty("aliyun.vod.endpoint", url);
        }
        return url;
    }

    /** Runs what the main looper has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds: the app's calls answer on other threads, then post to the main one. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }
}
