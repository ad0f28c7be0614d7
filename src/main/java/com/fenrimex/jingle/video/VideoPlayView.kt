/*
 * Hosts an Aliyun VOD player inside a RelativeLayout and draws it onto a SurfaceView child that is
 * created during construction. Surface callbacks give the player the holder and pass on size
 * changes. Player listeners start a main-thread timer that ticks once a second when playback
 * auto-starts or replays, and stop it on completion or error. The seeking flag links the
 * seek-complete listener to the timer tick. Detaching releases the player and sets it to null, and
 * attaching builds a new one only in that case.
 */
package com.fenrimex.jingle.video

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.RelativeLayout
import com.aliyun.vodplayer.media.AliyunVodPlayer
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.aliyun.vodplayerview.view.tipsview.TipsView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class VideoPlayView @JvmOverloads constructor(context: Context,
                    attrs: AttributeSet? = null,
                    defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr) {


    /**
     * Null between detach and the next attach; every use goes through a safe call, so callbacks in
     * that gap do nothing.
     */
    private var player: AliyunVodPlayer? = null

    /**
     * Created and added as a child only on first access, so it sits above the surface.
     */
    private val mTipView: TipsView by lazy { createTipView() }

    private var surfaceView: SurfaceView? = null

    private var progressTimer: Disposable? = null

    /**
     * The timer tick skips its work while this is true; the seek-complete listener sets it back to
     * false.
     */
    private var seeking = false

    init {
        setup()
    }

    private fun setup() {
        // The surface is added first, so it becomes the bottom child of the layout.
        setupSurface()
        setupPlayer()
    }

    private fun setupSurface() {
        // Built from the application context rather than the view's own context.
        surfaceView = SurfaceView(context.applicationContext)
        surfaceView?.apply {
            addChildView(this)
            holder.addCallback(object: SurfaceHolder.Callback {
                override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
                    player?.surfaceChanged()
                }

                override fun surfaceDestroyed(holder: SurfaceHolder?) {
                }

                override fun surfaceCreated(holder: SurfaceHolder?) {
                    player?.setDisplay(holder)
                }

            })
        }
    }

    private fun setupPlayer() {
        player = AliyunVodPlayer(context).apply {
            setOnPreparedListener(NoOpPreparedListener)
            setOnAutoPlayListener {
                startProgressTimer()
            }
            setOnRePlayListener {
                startProgressTimer()
            }
            setOnCompletionListener { stopProgressTimer() }
            setOnErrorListener { errorCode, extra, errorMessage ->
                stopProgressTimer()
            }
            setOnSeekCompleteListener {  seeking = false}
            setOnLoadingListener(NoOpLoadingListener())
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // a view put back on the screen gets a new player; its surface is set again when created
        if (player == null) setupPlayer()
    }

    override fun onDetachedFromWindow() {
        // Removed from the screen: the timer stops and the player lets go of its resources.
        stopProgressTimer()
        player?.release()
        player = null
        super.onDetachedFromWindow()
    }

    private fun createTipView(): TipsView {
       return TipsView(context).apply { addChildView(this) }
    }

    private fun addChildView(view: View) {
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT))
    }

    private fun startProgressTimer() {
        // Makes a new interval only when none exists or the last one was disposed, so repeated
        // auto-play or replay events never stack timers; the first tick comes 1000 ms after
        // subscribing.
        progressTimer.run {
            if (this == null || isDisposed) {
                progressTimer = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { time ->
                            if (!seeking) {
                            }
                        }
            }
        }
    }

    private fun stopProgressTimer() {
        // Disposes only a live subscription; the disposed object stays in the field, and
        // startProgressTimer reads it as a sign to create a new timer.
        progressTimer.takeIf { it?.isDisposed == false }?.dispose()
    }

    /**
     * A singleton, because it holds no state.
     */
    private object NoOpPreparedListener: IAliyunVodPlayer.OnPreparedListener {
        override fun onPrepared() {}
    }

    class NoOpLoadingListener: IAliyunVodPlayer.OnLoadingListener {
        override fun onLoadEnd() {}

        override fun onLoadStart() {}

        override fun onLoadProgress(progress: Int) {}
    }
}
