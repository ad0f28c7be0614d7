package com.fenrimex.jingle.record

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Records the voice from the microphone into a 16-bit mono WAV file while the background music
 * plays, and mixes both into one file. The voice is taken at the music's sample rate, so the mix
 * adds them sample by sample (the music must be a 16-bit PCM WAV).
 */
class AudioRecordUtil {

    private class Wav(val channels: Int, val rate: Int, val data: ShortArray)

    private var musicPath = ""
    // The take and the mix are kept beside the music.
    private val voiceFile by lazy { File(File(musicPath).parentFile, "voice.wav") }
    @Volatile
    private var recording = false
    private var thread: Thread? = null
    private var rate = 44100
    private var voiceBytes = 0L

    /**
     * Sets the background music file.
     */
    fun setMusicPath(path: String): AudioRecordUtil {
        musicPath = path
        return this
    }

    /**
     * Starts recording, replacing the last take.
     */
    fun start() {
        stop()
        rate = readWav(File(musicPath))?.rate ?: rate
        val size = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size)
        recording = true
        thread = Thread {
            RandomAccessFile(voiceFile, "rw").use { out ->
                out.setLength(0)
                out.write(header(1, rate, 0))
                val buffer = ByteArray(size)
                record.startRecording()
                while (recording) {
                    val n = record.read(buffer, 0, size)
                    if (n > 0) out.write(buffer, 0, n)
                }
                record.stop()
                record.release()
                voiceBytes = out.length() - 44
                out.seek(0)
                out.write(header(1, rate, voiceBytes.toInt()))
            }
        }.apply { start() }
    }

    /**
     * Stops recording; the take stays in its file.
     */
    fun stop() {
        recording = false
        thread?.join()
        thread = null
    }

    /**
     * Length of the last take in ms.
     */
    fun getDuration(): Long = voiceBytes * 1000 / (rate * 2)

    /**
     * Path of the last take.
     */
    fun getVoicePath(): String = voiceFile.absolutePath

    /**
     * Mixes music and voice at the given volumes (0..1) into a new file, over the length of the
     * take. The callback gets its path on the main thread, or null when mixing failed.
     */
    fun mix(callback: (String?) -> Unit, musicVolume: Float, voiceVolume: Float) {
        Observable.fromCallable { mixToFile(musicVolume, voiceVolume) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(it) }, { callback(null) })
    }

    private fun mixToFile(musicVolume: Float, voiceVolume: Float): String {
        val music = readWav(File(musicPath))!!
        val voice = readWav(voiceFile)!!
        val out = ByteBuffer.allocate(voice.data.size * music.channels * 2).order(ByteOrder.LITTLE_ENDIAN)
        for (i in voice.data.indices) {
            for (ch in 0 until music.channels) {
                val m = music.data.getOrElse(i * music.channels + ch) { 0 }
                out.putShort((m * musicVolume + voice.data[i] * voiceVolume).toInt().coerceIn(-32768, 32767).toShort())
            }
        }
        val file = File(voiceFile.parent, "mix.wav")
        file.writeBytes(header(music.channels, music.rate, out.capacity()) + out.array())
        return file.absolutePath
    }

    private fun header(channels: Int, rate: Int, size: Int): ByteArray =
            ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                    .put("RIFF".toByteArray()).putInt(36 + size).put("WAVEfmt ".toByteArray())
                    .putInt(16).putShort(1).putShort(channels.toShort()).putInt(rate)
                    .putInt(rate * channels * 2).putShort((channels * 2).toShort()).putShort(16)
                    .put("data".toByteArray()).putInt(size).array()

    /**
     * The format and samples of a 16-bit PCM WAV file, or null if it is none.
     */
    private fun readWav(file: File): Wav? {
        if (!file.isFile) return null
        val buf = ByteBuffer.wrap(file.readBytes()).order(ByteOrder.LITTLE_ENDIAN)
        if (buf.limit() < 12 || String(buf.array(), 0, 4) != "RIFF") return null
        var pos = 12
        var channels = 1
        var rate = 0
        while (pos + 8 <= buf.limit()) {
            val id = String(buf.array(), pos, 4)
            val size = buf.getInt(pos + 4)
            if (id == "fmt ") {
                channels = buf.getShort(pos + 10).toInt()
                rate = buf.getInt(pos + 12)
            } else if (id == "data") {
                buf.position(pos + 8)
                val data = ShortArray(minOf(size, buf.remaining()) / 2)
                buf.asShortBuffer().get(data)
                return Wav(channels, rate, data)
            }
            pos += 8 + size + (size and 1)
        }
        return null
    }
}
