/*
 * Shows the detail screen for one reading item handed over through the Intent by start(), with
 * media playback, a paged list of evaluations, and actions to rate, record, share or delete.
 * initView wires the click handlers and initData fills the header from the passed item before
 * asking the presenter for the first evaluation page. The presenter answers through
 * showEvaluations, showDetail, onEvaluateSuccess and onDeleteSuccess, and linkPresenter answers
 * through showLink. The player and the evaluate panel are lazy, so they are built on first access
 * from views that the layout must already have created.
 */
package com.fenrimex.jingle.business.read_detail

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.KeyboardUtils
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.ReadEvaluationAdapter
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.link.LinkContract
import com.fenrimex.jingle.business.link.LinkPresenterImpl
import com.fenrimex.jingle.business.login.LoginAct
import com.fenrimex.jingle.business.read_record.RecordAct
import com.fenrimex.jingle.dialog.ConfirmDialog
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.model.bean.ReadBean
import com.fenrimex.jingle.model.bean.ReadDetailBean
import com.fenrimex.jingle.model.bean.ReadResourceBean
import com.fenrimex.jingle.dialog2.ReadDeletePopup
import com.fenrimex.jingle.dialog2.SharePopup
import com.fenrimex.jingle.util.ImageLoader
import com.fenrimex.jingle.video.VodPlayerController
import kotlinx.android.synthetic.main.act_read_detail.*
import dagger.Lazy
import java.text.SimpleDateFormat
import javax.inject.Inject

class ReadDetailAct : BaseActivity<ReadDetailPresenter>(), LinkContract.View, ReadDetailContract.View {
    companion object {
        /**
         * flag 2 selects the "my reading" layout in initData, and any other value shows the moment
         * group; the item is read back with getSerializableExtra.
         */
        fun start(context: Context, data: ReadBean.Item, flag: Int) {
            val starter = Intent(context, ReadDetailAct::class.java)
            starter.putExtra("data", data)
            starter.putExtra("flag", flag)
            context.startActivity(starter)
        }
    }

    /**
     * Built on first access by createPlayer, which binds the tips view, seek bar and time labels,
     * so it must not be touched before the layout is set.
     */
    private val mPlay by lazy { createPlayer() }
    @Inject
    @JvmField
    var linkPresenter: LinkPresenterImpl? = null
    /**
     * The cast requires start() to have supplied the "data" extra; without it, reading this
     * property throws.
     */
    private val mData by lazy { intent.getSerializableExtra("data") as ReadBean.Item }
    /**
     * Falls back to 0 when the extra is absent, which takes the non-"mine" branch in initData.
     */
    private val mFlag: Int by lazy { intent.getIntExtra("flag", 0) }
    /**
     * Holds the inflated evaluate panel, not the stub itself; inflateEvaluate runs once, on the
     * first read of this property.
     */
    private val mViewStub by lazy { inflateEvaluate() }
    @Inject
    lateinit var mAdapter: ReadEvaluationAdapter
    /**
     * Set to (index + 1) * 2 by the star clicks, so the fourth star (index 3) gives 8.
     */
    private var evaluateScore = 0//评分

    private val mFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm") }

    override fun getLayoutId() = R.layout.act_read_detail

    override fun initView() {
        setStatusBar(false, 0, view_status_bar)
        iv_back.setOnClickListener {
            onBackPressed()
        }

        iv_play.setOnClickListener {
            if (!mPlay.isPlaying) {//未播放
                // No URL means the link was never fetched; showLink stores it, so later taps go
                // straight to togglePlayback.
                if (playUrl.isNullOrEmpty()) {
                    linkPresenter?.loadLink(mData.readingUrl)//获取链接
                } else {
                    mPlay.togglePlayback()
                }
            } else {
                mPlay.pausePlayback()//暂停播放
            }
        }
        tv_evaluate.setOnClickListener {
            if (UserInfoManager.mInstance.isLoggedIn()) {//已登录
                // touching the lazy view inflates the evaluate panel on first use
                mViewStub
                KeyboardUtils.showSoftInput(et_evaluate)
            } else {
                LoginAct.start(this)
            }
        }
        ///////////////////////////////////////////////////////////////////////////
        // create view
        ///////////////////////////////////////////////////////////////////////////
        rv_evaluation.layoutManager = LinearLayoutManager(this)
        rv_evaluation.adapter = mAdapter
        // refresh=false makes the presenter fetch the next page, and showEvaluations appends it.
        mAdapter.setOnLoadMoreListener({
            presenter?.loadEvaluations(mData.userReadingId, mFlag, false)
        }, rv_evaluation)
        tv_read.setOnClickListener {
            if (UserInfoManager.mInstance.isLoggedIn()) {//已登录
                // resource stays null until showDetail has run, so a tap before that does nothing.
                resource?.let { RecordAct.start(this, it) }
            } else {
                LoginAct.start(this)
            }
        }
        iv_share.setOnClickListener { showSharePopup(mData) }
        iv_delete.setOnClickListener { showDeleteDialog(mData) }

        // Clearing the padding and thumb offset lets the bar use its full width.
        seekBar.setPadding(0, 0, 0, 0)
        seekBar.setThumbOffset(0)
    }

    override fun initData() {
        if (mFlag == 2) {//我的阅读
            group_mine.visibility = View.VISIBLE
            group_moment.visibility = View.GONE
        } else {
            group_mine.visibility = View.GONE
            group_moment.visibility = View.VISIBLE
        }
        tv_title.text = mData.name
        tv_score.text = mData.score.toString()
        tv_evaluate_num.text = mData.evaluateCount.toString()
        // An evaluateCount of 12 is shown as "(12)".
        tv_evaluation_num.text = ("(" + mData.evaluateCount + ")")
        tv_listener_num.text = mData.viewCount.toString()

        //load evaluate data
        presenter?.loadEvaluations(mData.userReadingId, mFlag, true)
    }

    ///////////////////////////////////////////////////////////////////////////
    // 播放器
    ///////////////////////////////////////////////////////////////////////////
    private fun createPlayer() = VodPlayerController().bindTipsView(tipsView)
            .bindProgressBar(seekBar, tv_time_current, tv_time_total)
            .setOnComplete {
                // On completion or error, the button goes back to the play image.
                iv_play.setImageResource(R.drawable.read_detail_play)
            }.setOnErrorCallback {
                iv_play.setImageResource(R.drawable.read_detail_play)
            }
    ///////////////////////////////////////////////////////////////////////////
    // evaluate
    ///////////////////////////////////////////////////////////////////////////

    private fun inflateEvaluate(): View {
        val view = viewStub_evaluate.inflate()
        et_evaluate.isSelected = true
        for (i in 0 until ll_evaluate_score.childCount) {
            ll_evaluate_score.getChildAt(i).setOnClickListener {
                updateScoreStars(i)
                evaluateScore = (i + 1) * 2
            }
        }
        // Preselects the fourth star, lighting indices 0 to 3 and setting the score to 8; the row
        // needs at least four children.
        ll_evaluate_score.getChildAt(3).callOnClick()
        //输入文字监听
        et_evaluate.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Typing 37 characters shows "37/100".
                p0?.let { tv_input_num.text = ("${it.length}" + "/100") }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        //点击外部隐藏键盘
        view_evaluate_mask.setOnClickListener {
            KeyboardUtils.hideSoftInput(et_evaluate)
        }
        //提交评论
        tv_evaluate_commit.setOnClickListener {
            // Sends the trimmed text along with the score from the last star tap.
            presenter?.submitEvaluate(mData.userReadingId, et_evaluate.text.toString().trim(), evaluateScore)
        }
        // Registered only once because this method runs once through the lazy property; the panel
        // is visible only while the keyboard height is above zero.
        KeyboardUtils.registerSoftInputChangedListener(this, object : KeyboardUtils.OnSoftInputChangedListener {
            override fun onSoftInputChanged(height: Int) {
                if (height > 0) {
                    mViewStub.visibility = View.VISIBLE
                } else {
                    mViewStub.visibility = View.GONE
                }
            }
        })
        return view
    }

    /**
     * score is a child index, and every child must be an ImageView or the cast throws; score 3
     * lights children 0 to 3 and greys the rest.
     */
    private fun updateScoreStars(score: Int) {
        for (i in 0 until ll_evaluate_score.childCount) {
            val view = ll_evaluate_score.getChildAt(i)
            val imageView = view as ImageView
            if (i <= score) {
                imageView.setImageResource(R.drawable.evaluation_flower_light)
            } else {
                imageView.setImageResource(R.drawable.evaluation_flower_gray)
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // share
    ///////////////////////////////////////////////////////////////////////////
    private val mSharePop by lazy { SharePopup(this) }

    private fun showSharePopup(item: ReadBean.Item) {
        mSharePop.setReadItem(item).show()
    }

    ///////////////////////////////////////////////////////////////////////////
    // delete
    ///////////////////////////////////////////////////////////////////////////
    private val mDeletePop by lazy { ReadDeletePopup(this) }

    /**
     * Dagger's Lazy defers building the dialog until the first get() and returns that same
     * instance afterwards.
     */
    @Inject
    lateinit var mConfirmDlg: Lazy<ConfirmDialog>

    private fun showDeleteDialog(item: ReadBean.Item) {
        // The lambda passed to the first showDialog sets the confirm action, and the second call
        // displays the dialog through the fragment manager.
        mConfirmDlg.get()
                .setTitle(getString(R.string.read_delete))
                .setContent(getString(R.string.read_delete_confirm))
                .showDialog { presenter?.deleteRead(item.userReadingId) }
                .showDialog(supportFragmentManager)
    }

    ///////////////////////////////////////////////////////////////////////////
    // ReadDetailContract.View override
    ///////////////////////////////////////////////////////////////////////////

    override fun showEvaluations(data: List<ReadDetailBean.Evaluation>?, refresh: Boolean, lastPage: Boolean) {
        // A refresh replaces the list, passing null through as it is, while a page append is
        // skipped when data is null.
        if (refresh) mAdapter.setNewData(data) else data?.let { mAdapter.addData(it) }
        // loadMoreEnd stops further load-more callbacks, and loadMoreComplete allows the next one.
        if (lastPage) mAdapter.loadMoreEnd() else mAdapter.loadMoreComplete()
    }

    private var resource: ReadResourceBean.Item? = null
    override fun showDetail(data: ReadResourceBean.Item) {
        resource = data
        // These values overwrite the header that initData filled from the intent item.
        ImageLoader.loadImage(this, iv_icon, resource?.wordImage, R.drawable.default_fable)
        ImageLoader.loadImage(this, iv_bg, resource?.image, R.drawable.home_blur_icon, true)
        tv_score.text = resource?.score.toString()
        tv_evaluate_num.text = resource?.evaluateCount.toString()
        tv_listener_num.text = resource?.viewCount.toString()
    }

    override fun onEvaluateSuccess() {
        et_evaluate.setText("")
        // Clicking the fourth star restores the default score of 8 after a submission.
        ll_evaluate_score.getChildAt(3).callOnClick()
        // Reloads from the first page so the new evaluation appears in a fresh list.
        presenter?.loadEvaluations(mData.userReadingId, mFlag, true)
    }

    override fun onDeleteSuccess() {
        finish()
    }

    ///////////////////////////////////////////////////////////////////////////
    // LinkContract.View override
    ///////////////////////////////////////////////////////////////////////////

    private var playUrl: String? = null

    override fun showLink(link: String, url: String) {
        // Keeping the URL makes later taps toggle playback instead of requesting the link again.
        playUrl = url
        mPlay.prepareSource(url)
    }

    ///////////////////////////////////////////////////////////////////////////
    // lifecycle
    ///////////////////////////////////////////////////////////////////////////

    override fun onPause() {
        super.onPause()
        // Reading mPlay here builds the player if it has not been used yet.
        mPlay?.pausePlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.hideSoftInput(this)
        // Detaching and nulling the link presenter stops the play handler from issuing further
        // loadLink calls through it.
        linkPresenter?.detach()
        linkPresenter = null
        mPlay?.releasePlayer()
    }
}
