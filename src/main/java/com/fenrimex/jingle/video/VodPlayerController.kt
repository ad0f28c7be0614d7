/*
 * Wraps one lazily created AliyunVodPlayer and feeds its events into optional views and seven
 * replaceable callbacks, all set through chainable methods that return the controller.
 * prepareSource builds a local source and prepares it. Because auto-play is on, the auto-play
 * listener then starts a one-second timer that copies the playback position into the bound seek
 * bar and label on the main thread. startProgressTimer and stopProgressTimer share playState, the
 * timer and the onStart/onStop callbacks. releasePlayer clears the views and callbacks before it
 * stops and releases the player.
 */
package com.fenrimex.jingle.video

import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.SeekBar
import android.widget.TextView
import com.alivc.player.AliyunErrorCode
import com.aliyun.vodplayer.media.AliyunLocalSource
import com.aliyun.vodplayer.media.AliyunVodPlayer
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.aliyun.vodplayerview.utils.TimeFormater
import com.aliyun.vodplayerview.view.tipsview.TipsView
import com.fenrimex.jingle.base.BaseApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class VodPlayerController {
    //是否在移动seekbar过程中
    private var seeking: Boolean = false
    private var surfaceView: SurfaceView? = null
    private var tipsView: TipsView? = null
    private var progressBar: SeekBar? = null
    private var positionText: TextView? = null
    private var durationText: TextView? = null
    private var progressTimer: Disposable? = null
    /**
     * 1 after startProgressTimer and 0 after stopProgressTimer; isPlaying reads this, not the
     * player's own state.
     */
    private var playState: Int = 0

    //本地视频
    private var localSource: AliyunLocalSource? = null

    /**
     * Built on first access through player, which can be inside a bind method, so every listener
     * is installed before any call reaches the player.
     */
    private val playerLazy: AliyunVodPlayer by lazy { createPlayer() }

    private var onStartCallback: () -> Unit = {}
    private var onStopCallback: () -> Unit = {}
    private var onCompleteCallback: () -> Unit = {}
    private var onFirstFrameCallback: () -> Unit = {}
    private var onTimeExpiredCallback: () -> Unit = {}
    private var onErrorCallback: () -> Unit = {}
    private var onPauseCallback: () -> Unit = {}

    /**
     * The net-loading tip stays up until the prepared listener hides it.
     */
    fun prepareSource(url: String) {
        tipsView?.showNetLoadingTipView()

        val pb = AliyunLocalSource.AliyunLocalSourceBuilder()
        pb.setSource(url)
        localSource = pb.build()
        player.prepareAsync(localSource)
    }

    /**
     * Start covers Paused, Prepared or playing, and replay covers Completed or Stopped. In any
     * other state the player gets no call, yet playState still becomes 1 and onStart still fires.
     */
    fun togglePlayback() {
        when {
            player.playerState == IAliyunVodPlayer.PlayerState.Paused || player.playerState == IAliyunVodPlayer.PlayerState.Prepared || player.isPlaying -> player.start()
            player.playerState == IAliyunVodPlayer.PlayerState.Completed || player.playerState == IAliyunVodPlayer.PlayerState.Stopped -> player.replay()
        }
        startProgressTimer()
    }

    /**
     * onPause and the timer stop run even when the player was not playing.
     */
    fun pausePlayback() {
        if (player.playerState == IAliyunVodPlayer.PlayerState.Started || player.isPlaying) {
            player.pause()
        }
        onPauseCallback()
        stopProgressTimer()
    }

    fun stopPlayback() {
        player.stop()
        stopProgressTimer()
    }

    /**
     * The timer is not started here; the re-play listener starts it.
     */
    fun replayPlayback() {
        player.replay()
    }

    /**
     * resetCallbacks runs first, so the onStopCallback call made inside stopPlayback reaches an
     * empty lambda.
     */
    fun releasePlayer() {
        resetCallbacks()
        stopPlayback()
        player.release()
    }

    private fun resetCallbacks() {
        surfaceView = null
        tipsView = null
        progressBar = null
        positionText = null
        durationText = null
        onStartCallback = {}
        onStopCallback = {}
        onTimeExpiredCallback = {}
        onCompleteCallback = {}
        onFirstFrameCallback = {}
        onErrorCallback = {}
        onPauseCallback = {}
    }

    /**
     * Listeners read the controller's fields when an event fires, so views bound after creation
     * still receive updates.
     */
    private fun createPlayer(): AliyunVodPlayer = AliyunVodPlayer(BaseApp.instance).apply {
        setAutoPlay(true)
        setOnPreparedListener {
            // Bar units are milliseconds; a 90000 ms duration gives max 90000 and progress 0.
            durationText?.text = TimeFormater.formatMs(duration)
            progressBar?.max = duration.toInt()
            progressBar?.progress = 0
            tipsView?.hideNetLoadingTipView()
        }
        setOnAutoPlayListener { startProgressTimer() }
        setOnRePlayListener { startProgressTimer() }

        setOnFirstFrameStartListener { onFirstFrameCallback() }
        // Ticks come once per second, so the last partial second would otherwise never reach the
        // bar.
        setOnCompletionListener {
            stopProgressTimer()
            //手动更新一下进度
            updateProgress()

            onCompleteCallback()
        }
        setOnErrorListener { errorCode, _, _ ->
            stopProgressTimer()
            // Only a missing-input error with a prepared source is retried, once, by preparing that
            // same source again; every other error, a second one, or no source, goes to
            // onErrorCallback.
            if (errorCode == AliyunErrorCode.ALIVC_ERROR_NO_INPUTFILE.code && localSource != null) {
                //使用本地源重试
                prepareAsync(localSource)
                // Cleared so that a second no-input error reaches onErrorCallback.
                localSource = null
            } else {
                onErrorCallback()
            }
        }
        setOnSeekCompleteListener { seeking = false }
        setOnLoadingListener(object : IAliyunVodPlayer.OnLoadingListener {
            override fun onLoadStart() {
                // With no surface bound, the buffering tip shows a text label; with one bound, it
                // shows the default tip.
                if (surfaceView == null) {
                    tipsView?.showBufferLoadingTipView("音频加载中...")
                } else {
                    tipsView?.showBufferLoadingTipView()
                }
            }

            override fun onLoadProgress(percent: Int) {
                tipsView?.updateLoadingPercent(percent)
            }

            override fun onLoadEnd() {
                tipsView?.hideBufferLoadingTipView()
            }
        })
        setOnTimeExpiredErrorListener { onTimeExpiredCallback() }
    }

    /**
     * Progress is in milliseconds, the same unit the player reports. onProgressChanged fires for
     * both drags and timer updates, so the position label follows either source.
     */
    fun bindProgressBar(progressBar: SeekBar?, positionText: TextView?, durationText: TextView?) = this.apply {
        progressBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                this@VodPlayerController.positionText?.text = TimeFormater.formatMs(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // seeking stays true until the seek-complete listener clears it; start resumes
                // playback even if it was paused before the drag.
                player.seekTo(seekBar.progress)
                player.start()
                startProgressTimer()
            }
        })
        this.progressBar = progressBar
        this.positionText = positionText
        this.durationText = durationText
    }

    /**
     * The display is set now and again in surfaceCreated, so a recreated surface is reattached to
     * the player.
     */
    fun bindSurfaceView(surfaceView: SurfaceView) = this.apply {
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
                player.surfaceChanged()
            }

            override fun surfaceDestroyed(holder: SurfaceHolder?) {
            }

            override fun surfaceCreated(holder: SurfaceHolder?) {
                player.setDisplay(holder)
            }
        })
        player.setDisplay(surfaceView.holder)

        this.surfaceView = surfaceView
    }

    fun bindTipsView(tipsView: TipsView) = this.apply {
        this.tipsView = tipsView
    }

    val isPlaying: Boolean
        get() = playState == 1

    fun setOnStart(onStart: () -> Unit) = this.apply {
        this.onStartCallback = onStart
    }

    fun setOnStop(onStop: () -> Unit) = this.apply {
        this.onStopCallback = onStop
    }

    fun setOnComplete(onComplete: () -> Unit) = this.apply {
        this.onCompleteCallback = onComplete
    }

    fun setOnFirstFrame(onFirstFrame: () -> Unit) = this.apply {
        this.onFirstFrameCallback = onFirstFrame
    }

    fun setOnTimeExpired(onTimeExpired: () -> Unit) = this.apply {
        this.onTimeExpiredCallback = onTimeExpired
    }

    fun setOnErrorCallback(onError: () -> Unit) = this.apply {
        this.onErrorCallback = onError
    }

    fun setOnPauseCallback(onPause: () -> Unit) = this.apply {
        this.onPauseCallback = onPause
    }

    private fun startProgressTimer() {
        // playState and onStart are set on every call; a new timer is made only when none exists
        // or the old one is disposed.
        playState = 1
        onStartCallback()
        // Repeated starts reuse a live timer instead of stacking subscriptions.
        if (progressTimer == null || progressTimer!!.isDisposed) {
            // The first tick comes 1000 ms after subscribing, then one every 1000 ms.
            progressTimer = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (!seeking) {
                            updateProgress()
                        }
                    }
        }
    }

    private fun updateProgress() {
        // The secondary track shows how far the media has buffered, and the primary track shows
        // the play position.
        progressBar?.secondaryProgress = player.bufferingPosition.toInt()
        progressBar?.progress = player.currentPosition.toInt()
        positionText?.text = TimeFormater.formatMs(player.currentPosition)
    }

    private fun stopProgressTimer() {
        playState = 0
        onStopCallback()
        if (null != progressTimer && !progressTimer!!.isDisposed) {
            progressTimer!!.dispose()
            // Nulling the reference makes the next startProgressTimer build a fresh timer.
            progressTimer = null
        }
    }

    private val player: AliyunVodPlayer
        get() = playerLazy
}
