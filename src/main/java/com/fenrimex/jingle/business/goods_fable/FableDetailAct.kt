/*
 * Plays a list of items passed in through the intent one at a time, with controls to pause,
 * replay, move to the next item, share and unlock. start packs the list and a starting index into
 * the intent, and initData reads them and binds the item at position. bindItem does one of three
 * things: it shows the unlock mask, prepares the player with the item's playUrl, or asks
 * linkPresenter for a URL, which comes back through showLink. A share_success event sends an
 * unlock request, and onUnlockSuccess then marks the current item and binds it again.
 */
package com.fenrimex.jingle.business.goods_fable

import android.content.Context
import android.content.Intent
import android.support.constraint.Group
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.goods_evaluate.GoodsEvaluateContract
import com.fenrimex.jingle.business.goods_evaluate.GoodsEvaluatePresenter
import com.fenrimex.jingle.business.goodsunlock.UnlockContract
import com.fenrimex.jingle.business.goodsunlock.UnlockPresenter
import com.fenrimex.jingle.business.link.LinkContract
import com.fenrimex.jingle.business.link.LinkPresenterImpl
import com.fenrimex.jingle.business.login.LoginAct
import com.fenrimex.jingle.business.webview.WebViewAct
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.dialog.AnimationUnlockDialog
import com.fenrimex.jingle.dialog2.SharePopup
import com.fenrimex.jingle.model.bean.GoodsBean
import com.fenrimex.jingle.model.bean.GoodsEvaluateBean
import com.fenrimex.jingle.util.ImageLoader
import com.fenrimex.jingle.video.VodPlayerController
import java.io.Serializable

class FableDetailAct : BaseActivity<GoodsEvaluatePresenter>(), UnlockContract.View, GoodsEvaluateContract.View, LinkContract.View {

    /**
     * Built on first use. buildPlayer looks up views, so the first access must come after the
     * layout exists, as it does in bindItem.
     */
    private val mPlay: VodPlayerController by lazy {
        buildPlayer()
    }
    /**
     * Read lazily from the extra written by start, so the list put there must be a Serializable
     * List of items for this cast to succeed.
     */
    private val mDataList: List<GoodsBean.Item> by lazy { intent.getSerializableExtra("data") as List<GoodsBean.Item> }
    private val mSharePop: SharePopup by lazy { SharePopup(this) }
    private val mUnlockDlg: AnimationUnlockDialog by lazy {
        AnimationUnlockDialog()
    }

    /**
     * Index into mDataList of the item on screen, shared by next, share, purchase and both
     * presenter callbacks.
     */
    private var position = 0


    override fun showGoodsList(
        items: List<GoodsBean.Item>?,
        isRefresh: Boolean,
        isFirstPage: Boolean,
        page: Int
    ) {
    }


    override fun showEvaluateList(EvaluateBeanList: List<GoodsEvaluateBean?>?) {
    }

    override fun showSubmitSuccess() {
    }

    override fun showError() {}

    override fun getLayoutId(): Int {
        return R.layout.act_fable_detail
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * Every call on the two presenters goes through ?., so those calls do nothing while the fields
     * are null.
     */
    @JvmField
    var unlockPresenter: UnlockPresenter? = null
    @JvmField
    var linkPresenter: LinkPresenterImpl? = null

    override fun initView() {
        setStatusBar(statusBarColor = R.color.white) {
            setOnKeyboardListener { keyboardView, height ->  //软键盘弹出与隐藏都会被调用
                onKeyboardVisible(keyboardView)
            }
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(R.id.iv_state).setOnClickListener {
            // If the player is playing, this pauses it; otherwise togglePlayback is used to resume
            // or start.
            if (mPlay.isPlaying) {
                mPlay.pausePlayback()
            } else {
                mPlay.togglePlayback()
            }
        }
        findViewById<ImageView>(R.id.iv_replay).setOnClickListener {
            mPlay.replayPlayback()
        }

        findViewById<ImageView>(R.id.iv_next).setOnClickListener {
            // Wraps to the first item after the last one; with three items, position 2 becomes 0.
            position = if (position == mDataList.size - 1) 0 else position + 1
            val data = mDataList[position]
            bindItem(data)
        }

        findViewById<ImageView>(R.id.iv_share).setOnClickListener {
            mSharePop.setGoodsItem(mDataList[position]).show()
        }

        findViewById<ImageView>(R.id.iv_mask).setOnClickListener {
            // Users who are not logged in go to login first; logged-in users get the unlock
            // dialog.
            if (!UserInfoManager.mInstance.isLoggedIn())
                LoginAct.start(this)
            else
                showPurchase()
        }
        // Zero padding and zero thumb offset let the bar run edge to edge.
        findViewById<SeekBar>(R.id.seek_bar).setPadding(0, 0, 0, 0)
        findViewById<SeekBar>(R.id.seek_bar).thumbOffset = 0
    }

    override fun initData() {
        position = intent.getIntExtra("position", 0)
        val data = mDataList[position]
        bindItem(data)
    }

    private fun onKeyboardVisible(keyboardView: Boolean) {
    }

    private fun bindItem(item: GoodsBean.Item) {
        // Stays hidden until the player's start callback makes it visible again.
        findViewById<Group>(R.id.group_play).visibility = View.GONE

        findViewById<TextView>(R.id.tv_name).text = item.name
        ImageLoader.loadImage(this, findViewById(R.id.civ_icon), item.image, R.drawable.default_fable)
        ImageLoader.loadImage(this, findViewById(R.id.iv_blur), item.image, R.drawable.default_fable, true)
        // Stopped before binding so the previous item's source does not keep playing under the new
        // item.
        mPlay.stopPlayback()
        // Locked item: show the mask that leads to unlocking
        if (item.lockedStatus == 3) {
            findViewById<ImageView>(R.id.iv_mask).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_mask).visibility = View.GONE
            // Without a play URL, the link is resolved through linkPresenter; showLink stores the
            // result and binds again, which then takes the prepareSource branch.
            if (TextUtils.isEmpty(item.playUrl)) {
                linkPresenter?.loadLink(item.goodsLink)
            } else
                mPlay.prepareSource(item.playUrl)
        }
    }


    private fun buildPlayer(): VodPlayerController {
        return VodPlayerController().bindProgressBar(
            findViewById(R.id.seek_bar), findViewById(R.id.tv_time_current), findViewById(R.id.tv_time_total)
        )
            .bindTipsView(findViewById(R.id.tip_view))
            .setOnStart {
                findViewById<ImageView>(R.id.iv_state).setImageResource(R.drawable.fable_pause)
                findViewById<Group>(R.id.group_play).visibility = View.VISIBLE
            }
            .setOnStop {
                findViewById<ImageView>(R.id.iv_state).setImageResource(R.drawable.fable_play)
            }.setOnComplete {
            }
    }

    private fun showPurchase() {
        // The first action opens the share popup for the current item, and a successful share
        // leads to unlock. The pay action opens the web page and finishes this screen.
        mUnlockDlg.showDialog {
            mSharePop.setGoodsItem(mDataList.get(position)).show()
        }.getPayAction {
            WebViewAct.launch(this, "https://shop.example/unlock", WebViewAct.TYPE_PAY)
            finish()
        }.showDialog(this)
    }

    override fun onPause() {
        super.onPause()
        mPlay.pausePlayback()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The player is released here and unlockPresenter is detached and cleared.
        mPlay.releasePlayer()
        unlockPresenter?.detach()
        unlockPresenter = null
    }

    override fun onUnlockSuccess(goodsId: Int) {
        val data = mDataList[position]
        // Replies for any item other than the one on screen are ignored. Setting lockedStatus to 1
        // makes bindItem hide the mask and load playback.
        if (data.id == goodsId) {
            data.lockedStatus = 1
            bindItem(data)
        }
    }

    override fun showLink(link: String, url: String) {
        val data = mDataList[position]
        // Compared with the current item's goodsLink so that a reply for an item the user has
        // moved away from is dropped.
        if (data.goodsLink == link) {
            data.playUrl = url
            bindItem(data)
        }
    }

    @Subscribe(
        tags = [
            Tag(value = "share_success")
        ]
    )
    /**
     * Runs for events posted with the share_success tag. It unlocks whatever item was last set on
     * the share popup, which may not be the item now on screen.
     */
    fun shareSuccess(obj: Any?) {
        val item = mSharePop.getGoodsItem()
        if (item != null) {
            unlockPresenter?.unlock(item.id)
        }
    }

    companion object {
        /**
         * position must be a valid index into data, because initData indexes the list with it
         * directly.
         */
        fun start(context: Context, data: MutableList<GoodsBean.Item>, position: Int) {
            val intent = Intent(context, FableDetailAct::class.java)
            intent.putExtra("data", data as Serializable)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }
}
