/*
 * Plays one goods item's video full screen in an Aliyun player view. The item is passed by start
 * under "data". initData sets up the player, then plays playUrl directly; if playUrl is empty it
 * first asks the presenter for the link, and showLink stores the returned url and plays it. A
 * time-expired error from the player takes the same request-and-showLink path. The back button
 * hides once playback is prepared, and the replay button appears on completion. Pause, stop and
 * destroy are forwarded to the player view.
 */
package com.fenrimex.jingle.business.goods_animation

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.aliyun.vodplayer.media.AliyunLocalSource
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.fenrimex.jingle.R.id.iv_back
import com.fenrimex.jingle.R.id.iv_replay
import com.fenrimex.jingle.R.id.video_view
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.link.LinkContract
import com.fenrimex.jingle.business.link.LinkPresenterImpl
import com.fenrimex.jingle.model.bean.GoodsBean
import com.fenrimex.jingle.util.ImageLoader
import java.io.Serializable
import me.jessyan.autosize.internal.CancelAdapt

class AnimationPlayAct : BaseActivity<LinkPresenterImpl>(), LinkContract.View , CancelAdapt{
    companion object {
        fun start(context: Context, data: GoodsBean.Item) {
            val intent = Intent(context, AnimationPlayAct::class.java)
            // The cast selects the Serializable overload of putExtra. mData reads the item back
            // under the same "data" key.
            intent.putExtra("data", data as Serializable)
            context.startActivity(intent)
        }
    }

    /**
     * Read lazily on first use. The cast throws if the activity was started without a "data"
     * extra.
     */
    private val mData by lazy { intent.getSerializableExtra("data") as GoodsBean.Item }

    override fun getLayoutId() = R.layout.act_animation_play


    override fun initView() {
        // IMMERSIVE_STICKY lets a swipe reveal the hidden bars only briefly, and the LAYOUT flags
        // keep the video laid out as if the bars were gone.
        findViewById<AliyunVodPlayerView>(video_view).systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        findViewById<AliyunVodPlayerView>(video_view).apply {
            setOnPreparedListener {
                this@AnimationPlayAct.findViewById<ImageView>(iv_back).visibility = View.GONE
            }

            setOnCompletionListener {
                // The replay button appears only after playback completes; its click handler hides
                // it again.
                this@AnimationPlayAct.findViewById<ImageView>(iv_replay).visibility = View.VISIBLE
            }
        }

        findViewById<ImageView>(iv_back).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(iv_replay).setOnClickListener {
            // Resubmits a source built from the current mData.playUrl, so a replay after showLink
            // reuses the refreshed url without a new request.
            findViewById<ImageView>(iv_replay).visibility = View.GONE
            loadLocalSource()
        }
    }

    override fun isFullScreen() = true

    override fun initData() {
        // Switch the player to local-source mode
        com.aliyun.vodplayerview.constants.PlayParameter.PLAY_PARAM_TYPE = "localSource"

        findViewById<AliyunVodPlayerView>(video_view).apply {
            setTheme(AliyunVodPlayerView.Theme.Green)
            // With autoplay on, setLocalSource alone starts playback, and loadLocalSource relies
            // on that.
            setAutoPlay(true)

            setCoverLoader { imgView ->
                ImageLoader.loadImage(this@AnimationPlayAct, imgView, mData.image, R.drawable.animation_bg)
            }

            setOnTimeExpiredErrorListener {
                // Requests the link again; the fresh url comes back through showLink, which
                // replaces playUrl and reloads.
                presenter?.loadLink(mData.goodsLink)
            }
        }

        // isEmpty is true for both null and "", so an item with no url fetches its link first.
        if (TextUtils.isEmpty(mData.playUrl))
            presenter?.loadLink(mData.goodsLink)
        else
            loadLocalSource()
    }

    /**
     * Builds the source from whatever mData.playUrl holds at call time, so callers must store a
     * new url before calling.
     */
    private fun loadLocalSource() {
        val aliyunLocalSourceBuilder = AliyunLocalSource.AliyunLocalSourceBuilder()
        aliyunLocalSourceBuilder.setSource(mData.playUrl)
        aliyunLocalSourceBuilder.setTitle(mData.name)
        val localSource: AliyunLocalSource = aliyunLocalSourceBuilder.build()
        if (findViewById<AliyunVodPlayerView>(video_view) != null) {
            findViewById<AliyunVodPlayerView>(video_view)?.setLocalSource(localSource)
        }
    }

    override fun onPause() {
        super.onPause()
        findViewById<AliyunVodPlayerView>(video_view).pause()
    }

    override fun onStop() {
        super.onStop()
        findViewById<AliyunVodPlayerView>(video_view).onStop()
    }

    override fun onDestroy() {
        findViewById<AliyunVodPlayerView>(video_view).onDestroy()
        // Forces portrait while the activity is destroyed, replacing whatever orientation was in
        // effect during playback.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onDestroy()
    }

    override fun showLink(link: String, url: String) {
        // Writing into the cached item means later replays and expiry reloads start from this url.
        mData.playUrl = url
        loadLocalSource()
    }
}
