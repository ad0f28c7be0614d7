package com.fenrimex.jingle.record

import android.media.MediaPlayer

/**
 * Plays a recorded take at a volume.
 */
class Recorder {
    private var player: MediaPlayer? = null

    /**
     * Plays the file from the start at the volume (0..1), stopping what played before.
     */
    fun a(path: String, volume: Float) {
        b()
        player = MediaPlayer().apply {
            setDataSource(path)
            prepare()
            setVolume(volume, volume)
            start()
        }
    }

    fun a(volume: Float) {
        player?.setVolume(volume, volume)
    }

    /**
     * Stops playing and frees the player.
     */
    fun b() {
        player?.release()
        player = null
    }
}
