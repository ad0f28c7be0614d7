/*
 * Plays a url on one lazily created MediaPlayer, keeps an optional seek bar and time labels in
 * step with it, and reports lifecycle through callbacks. load creates the player if needed, resets
 * it and prepares it asynchronously. PreparedListener then sets the duration label and bar
 * maximum, starts playback and applies the stored volume. start, and releasing the seek bar, run a
 * one-second tick on the main thread that copies the position into the views unless a seek is
 * pending; stop, completion and errors end it. release drops the views, callbacks and player, so
 * load must run again before further playback.
 */
package com.fenrimex.jingle.video

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.view.SurfaceView
import android.widget.SeekBar
import android.widget.TextView
import com.aliyun.vodplayerview.utils.TimeFormater
import com.fenrimex.jingle.base.BaseApp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class VideoPlayer {
    private class PreparedListener(
        private val player: MediaPlayer,
        private val videoPlayer: VideoPlayer
    ) : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer) {
            // A non-zero startPosition overrides the reported duration.
            videoPlayer.durationView?.text = TimeFormater.formatMs(if (videoPlayer.startPosition == 0L) player.getDuration().toLong() else videoPlayer.startPosition)
            // With startPosition 30000, the bar maximum becomes 30000, so updateProgress stops
            // playback once the position reaches 30 s even if the media runs longer.
            videoPlayer.seekBar?.max = if (videoPlayer.startPosition == 0L) player.duration else videoPlayer.startPosition.toInt()
            videoPlayer.seekBar?.progress = 0
            videoPlayer.start()
            // Volume is applied after start; a null volume leaves the player's level unchanged.
            videoPlayer.volume?.let { player.setVolume(it, it) }
        }
    }

    private var progressTicking = 0

    private var progressTimer: Disposable? = null

    /**
     * True from the start of a drag until the seek completes; while set, ticks leave the bar and
     * label alone.
     */
    private var seeking = false

    private var player: MediaPlayer? = null

    private var surfaceView: SurfaceView? = null

    private var seekBar: SeekBar? = null

    private var currentTimeView: TextView? = null

    private var durationView: TextView? = null

    private var startPosition = 0L

    private var volume: Float? = null

    private var onStart: () -> Unit = {}

    private var onStop: () -> Unit = {}

    private var onComplete: () -> Unit = {}

    private var onPause: () -> Unit = {}

    private var onReset: () -> Unit = {}

    private var onError: () -> Unit = {}

    /**
     * Loads the url and starts playback once the player is prepared.
     */

    fun load(
        url: String,
        startPosition: Long = 0,
        volume: Float? = null
    ) {
        this.startPosition = startPosition
        this.volume = volume
        if (player == null) {
            player = createPlayer()
        }
        player?.let {
            // Stopping a playing source first ends the timer and fires onStop before the new
            // source loads.
            if (it.isPlaying) {
                stop()
            }
            // setDataSource needs an idle player; reset() reaches that state from any other,
            // a source still preparing included.
            it.reset()
            it.setDataSource(url)
            it.prepareAsync()
        }
    }

    fun start() {
        // Starting an already playing player is skipped, but startTimer runs either way, so
        // onStart fires on every call.
        if (player?.isPlaying == false || player == null) {
            player?.start()
        }
        startTimer()
    }

    fun stop() {
        if (player?.isPlaying == true) {
            player?.stop()
        }
        // The last position is written to the views while the stopped source is still set, before
        // reset returns the player to idle.
        updateProgress()
        stopTimer()
        player?.reset()
    }

    fun release() {
        // Clearing first means the onStop fired by the following stop() reaches the empty
        // callback, not the caller's.
        clearReferences()
        stop()
        player?.release()
        player = null
    }

    private fun clearReferences() {
        // Drop view and callback references so they are not kept alive.
        surfaceView = null
        seekBar = null
        currentTimeView = null
        durationView = null
        onStart = {}
        onStop = {}
        onReset = {}
        onComplete = {}
        onPause = {}
        onError = {}
    }

    private fun createPlayer(): MediaPlayer {
        val player = MediaPlayer()
        player.setOnPreparedListener(PreparedListener(player, this))
        player.setOnCompletionListener {
            // stop() resets the player, so after completion the source must be loaded again.
            stop()
            onComplete()
        }
        player.setOnErrorListener { mp, what, extra ->
            stopTimer()
            onError()
            // Returning false makes MediaPlayer also call the completion listener, so stop() and
            // onComplete run after onError.
            false
        }
        player.setOnSeekCompleteListener {
            // Ticks resume updating only once the player has reached the new position.
            seeking = false
        }
        // This lowers the device's music stream volume, not only this player's level.
        limitVolume()
        return player
    }

    fun setProgressViews(
        seekBar: SeekBar?,
        currentTimeView: TextView?,
        durationView: TextView?
    ): VideoPlayer {
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Runs for user drags and tick updates alike.
                this@VideoPlayer.currentTimeView?.text = TimeFormater.formatMs(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // with no player no seek completes, so the ticks must not wait for one
                seeking = player != null
                player?.seekTo(seekBar.progress)
                player?.start()
                startTimer()
            }
        })
        this.seekBar = seekBar
        this.currentTimeView = currentTimeView
        this.durationView = durationView
        return this
    }

    fun setOnStart(onStart: () -> Unit) = apply {
        this.onStart = onStart
    }

    fun setOnStop(onStop: () -> Unit) = apply {
        this.onStop = onStop
    }

    fun setOnComplete(onComplete: () -> Unit) = apply {
        this.onComplete = onComplete
    }

    private fun startTimer() {
        progressTicking = 1
        onStart()

        // A timer is created only when none is live, so repeated calls do not stack intervals.
        if (progressTimer?.isDisposed == true || progressTimer == null) {
            // First tick after one second, then one every second, delivered on the main thread
            // because it writes to views.
            progressTimer = Observable.interval(1000L, 1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (!seeking) {
                        updateProgress()
                    }
                }
        }
    }

    private fun updateProgress() {
        // With no player the bar and label show 0.
        seekBar?.progress = player?.currentPosition ?: 0
        currentTimeView?.text = TimeFormater.formatMs(
            (player?.currentPosition ?: 0).toLong()
        )
        val bar = seekBar
        // Reaching the bar maximum while playing ends playback; this is how a non-zero
        // startPosition cuts media short.
        if (bar != null && bar.progress >= bar.max && player?.isPlaying == true
        ) {
            stop()
        }
    }

    private fun stopTimer() {
        progressTicking = 0
        onStop()
        // onStop fires even when no timer was running.
        if (progressTimer?.isDisposed == false) {
            progressTimer?.dispose()
            progressTimer = null
        }
    }

    /**
     * Affects only the current player; with no player the value is lost, and load's volume
     * argument replaces it once the next source is prepared.
     */
    fun setVolume(volume: Float) {
        player?.setVolume(volume, volume)
    }

    /**
     * Limit the music stream volume to half of its maximum.
     */
    fun limitVolume() {
        val audio =
            BaseApp.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        // For a maximum of 15 this is 7, so a current volume of 10 drops to 7 while 5 stays.
        val preferredVolume = maxVolume / 2
        if (currentVolume > preferredVolume) {
            audio.setStreamVolume(
                AudioManager.STREAM_MUSIC, preferredVolume, AudioManager.FLAG_PLAY_SOUND
            )
        }
    }

    companion object {

    }


}
