package com.fenrimex.jingle.record

import android.media.MediaPlayer

/**
 * Plays a recorded take at a volume.
 */
class RecordPlayer {
    private var player: MediaPlayer? = null

    /**
     * Plays the file from the start at the volume (0..1), stopping what played before.
     */
    fun play(path: String, volume: Float) {
        stop()
        player = MediaPlayer().apply {
            setDataSource(path)
            prepare()
            setVolume(volume, volume)
            start()
        }
    }

    fun setVolume(volume: Float) {
        player?.setVolume(volume, volume)
    }

    /**
     * Stops playing and frees the player.
     */
    fun stop() {
        player?.release()
        player = null
    }
}
