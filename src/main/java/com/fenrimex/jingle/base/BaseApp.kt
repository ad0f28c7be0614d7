/*
 * Application class that sets up process-wide services once in onCreate: Stetho, the Dagger
 * component that fills the two injector fields used by activities and fragments, Crashlytics, the
 * IWXAPI instance, the AliVc player, RxDownload and a global RxJava error handler. The companion
 * holds the single instance and the IWXAPI. Both are lateinit values assigned in onCreate, so
 * their accessors throw if read before then. An activity lifecycle callback keeps the most
 * recently resumed activity in a weak reference.
 */
package com.fenrimex.jingle.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.support.multidex.MultiDex
import android.support.multidex.MultiDexApplication
import android.support.v4.app.Fragment
import com.alivc.player.AliVcMediaPlayer
import com.alivc.player.VcPlayerLog
import com.crashlytics.android.Crashlytics
import com.facebook.stetho.Stetho
import com.squareup.leakcanary.RefWatcher
import com.fenrimex.jingle.di.component.DaggerAppComponent
import com.fenrimex.jingle.di.AppProvider
import com.fenrimex.jingle.net.NetErrorMapper
import com.fenrimex.jingle.util.FileUtils
import com.fenrimex.jingle.util.ToastUtils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.support.HasSupportFragmentInjector
import io.fabric.sdk.android.Fabric
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import java.lang.ref.WeakReference
import javax.inject.Inject
import zlc.season.rxdownload3.core.DownloadConfig

class BaseApp : MultiDexApplication(), HasSupportFragmentInjector, HasActivityInjector {
    @Inject
    lateinit var activityInjector: DispatchingAndroidInjector<Activity>
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Replaced on every onActivityResumed. Because the reference is weak, a finished activity can
     * still be collected, so get() may return null.
     */
    var activityRef: WeakReference<Activity>? = null

    companion object {
        private var refWatcher: RefWatcher? = null
        lateinit var mInstance: BaseApp
        lateinit var mWXApi: IWXAPI

        fun fetchRefWatcher(): RefWatcher? = refWatcher

        fun fetchInstance(): BaseApp = mInstance

        val instance: BaseApp
            get() = mInstance

        fun fetchWxApi(): IWXAPI = mWXApi

        fun getWXApi(): IWXAPI = mWXApi
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so that code reached from the initializers below can already use
        // fetchInstance or instance.
        mInstance = this

        Stetho.initializeWithDefaults(this)
        // init(this) fills the @Inject injector fields. Activities reach those fields through
        // activityInjector() when they call AndroidInjection.inject.
        DaggerAppComponent.builder()
                .appProvider(AppProvider(this))
                .build()
                .init(this)
        Fabric.with(this, Crashlytics())
        registerLifecycleCallbacks()

        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        mWXApi.registerApp("YOUR_WX_APP_ID")

        VcPlayerLog.disableLog()
        AliVcMediaPlayer.init(applicationContext)

        DownloadConfig.init(DownloadConfig.Builder.create(this)
                .enableDb(true)
                .enableNotification(true)
                .enableService(true)
                .setDefaultPath(FileUtils.getFilesDirPath("download")))
        // RxJava sends errors that no subscriber can receive to this handler. Without a handler,
        // RxJava rethrows them to the thread's uncaught exception handler.
        RxJavaPlugins.setErrorHandler(ErrorConsumer.instance)
    }

    fun getRefWatcher(): RefWatcher? = refWatcher

    override fun activityInjector(): AndroidInjector<Activity> = activityInjector

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    private fun registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) = Unit

            override fun onActivityStarted(activity: Activity?) = Unit

            // Null activities are skipped, so activityRef keeps the last non-null activity.
            override fun onActivityResumed(activity: Activity?) {
                if (null != activity) {
                    activityRef = WeakReference<Activity>(activity)
                }
            }

            override fun onActivityPaused(activity: Activity?) = Unit

            override fun onActivityStopped(activity: Activity?) = Unit

            override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) = Unit

            override fun onActivityDestroyed(activity: Activity?) = Unit
        })
    }

    private class ErrorConsumer : Consumer<Throwable> {
        companion object {
            val instance: ErrorConsumer = ErrorConsumer()
        }

        /**
         * The throwable is asserted non-null. The toast shows whichever string resource
         * NetErrorMapper picks for the error.
         */
        override fun accept(t: Throwable?) {
            ToastUtils.showToast(NetErrorMapper.mapErrorToResId(t!!))
        }
    }
}
