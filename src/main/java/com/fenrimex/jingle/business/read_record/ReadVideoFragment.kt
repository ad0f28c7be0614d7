/*
 * Plays a reading video in a fragment, using the item passed in its arguments for the cover image,
 * name, author and the value sent to the link presenter. The first button click builds the player
 * and asks the presenter for a playable url. showLink stores that url and prepares it on the
 * player, and later clicks switch between pause and play. Player callbacks swap the button's
 * drawable and hide the cover once the first frame appears, and a playback error requests the link
 * again. Hiding or pausing the fragment pauses playback, and destroying it releases the player.
 */
package com.fenrimex.jingle.business.read_record

import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseMvpFragment
import com.fenrimex.jingle.business.link.LinkContract
import com.fenrimex.jingle.business.link.LinkPresenterImpl
import com.fenrimex.jingle.model.bean.ReadResourceBean
import com.fenrimex.jingle.util.ImageLoader
import com.fenrimex.jingle.video.VodPlayerController

class ReadVideoFragment : BaseMvpFragment<LinkPresenterImpl>(), LinkContract.View {
    /**
     * Built on the first button click, then released and cleared in onDestroy, so every use goes
     * through a safe call.
     */
    private var player: VodPlayerController? = null
    /**
     * Read from the "data" argument on first access; this throws if the arguments are missing or
     * hold another type.
     */
    private val mData: ReadResourceBean.Item by lazy {
        arguments!!.getSerializable("data") as ReadResourceBean.Item
    }
    /**
     * Set only by showLink; while it is empty, a click requests the link instead of toggling
     * playback.
     */
    private var readingUrl: String? = null

    override fun getLayoutId(): Int {
        return R.layout.frg_sample
    }

    override fun initViews() {
        requireView().findViewById<Button>(R.id.btn_state).setOnClickListener {
            // The player is created before the link request so that showLink finds a player to
            // prepare.
            if (player == null) {
                player = createPlayer()
            }

            // The playable url is requested first; later clicks toggle playback
            if (TextUtils.isEmpty(readingUrl)) {
                mPresenter?.loadLink(mData.readingVideoUrl)
            } else {
                if (player?.isPlaying == true) {
                    player?.pausePlayback()
                } else {
                    player?.togglePlayback()
                }
            }
        }

        // Padding and thumb offset are cleared so the thumb and track start at the view's edges.
        requireView().findViewById<SeekBar>(R.id.seekBar).setPadding(0, 0, 0, 0)
        requireView().findViewById<SeekBar>(R.id.seekBar).setThumbOffset(0)
    }

    override fun initData() {
        ImageLoader.loadImage(this, requireView().findViewById<ImageView>(R.id.iv_icon),
                mData.image, R.drawable.default_fable)
        requireView().findViewById<TextView>(R.id.tv_name).text = mData.name
        requireView().findViewById<TextView>(R.id.tv_author).text = mData.author
    }

    private fun createPlayer(): VodPlayerController {
        val surfaceView = requireView().findViewById<SurfaceView>(R.id.surfaceView)
        return VodPlayerController().bindSurfaceView(surfaceView)
                .bindProgressBar(
                        requireView().findViewById(R.id.seekBar),
                        requireView().findViewById(R.id.tv_time_current),
                        requireView().findViewById(R.id.tv_time_total)
                )
                .bindTipsView(requireView().findViewById(R.id.tipsView))
                .setOnErrorCallback {
                    // On an error the link is requested again, and the resulting showLink prepares
                    // the new url on this same player.
                    mPresenter?.loadLink(mData.readingVideoUrl)
                }
                .setOnStart {
                    // If the fragment was hidden while the source was preparing, playback is
                    // paused straight away instead of running off screen.
                    if (isHidden) {
                        player?.pausePlayback()
                    } else {
                        requireView().findViewById<Button>(R.id.btn_state).background = ContextCompat.getDrawable(hostContext, R.drawable.read_audio_pause)
                    }
                }
                .setOnPauseCallback {
                    requireView().findViewById<Button>(R.id.btn_state).background = ContextCompat.getDrawable(hostContext, R.drawable.read_audio_play)
                }.setOnFirstFrame {
                    // The cover image stays visible until the first video frame renders.
                    requireView().findViewById<ImageView>(R.id.iv_icon).visibility = View.GONE
                }
    }

    override fun showLink(link: String, url: String) {
        // Once this is set, later clicks toggle playback instead of requesting the link.
        readingUrl = url
        player?.prepareSource(url)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            player?.pausePlayback()
        }
    }

    override fun onPause() {
        super.onPause()
        player?.pausePlayback()
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy and the field is nulled, so any late
        // callback's player?. calls do nothing.
        player?.releasePlayer()
        player = null
        super.onDestroy()
    }
}
