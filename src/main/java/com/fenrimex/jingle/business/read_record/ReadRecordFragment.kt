/*
 * Runs one reading-recording screen: it downloads the item's background music, records the user's
 * voice over it, and lets the user preview the take, then mix and upload it. An integer state from
 * 0 to 4 tracks the steps: download, downloading, ready, recording and recorded. onStateClick
 * routes taps on the single state button by that state, and showState rewrites the button, label
 * and view groups to match. VideoPlayer plays the music and drives the progress bar,
 * AudioRecordUtil captures the voice and later mixes it with the music at the two slider volumes,
 * and RecordPlayer plays the voice alone for preview. The mixed file goes to
 * mPresenter.getAliInfo, and onUploadSuccess returns the screen to the ready state, while
 * readPresenter fills the list of recent readings.
 */
package com.fenrimex.jingle.business.read_record

import android.support.constraint.Group
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.ReadMomentRecordAdapter
import com.fenrimex.jingle.base.BaseMvpFragment
import com.fenrimex.jingle.business.read.ReadContract
import com.fenrimex.jingle.business.read.ReadPresenterImpl
import com.fenrimex.jingle.business.read_detail.ReadDetailAct
import com.fenrimex.jingle.business.read_new.ReadMomentAct
import com.fenrimex.jingle.dialog.ConfirmDialog
import com.fenrimex.jingle.model.bean.ReadBean
import com.fenrimex.jingle.model.bean.ReadResourceBean
import com.fenrimex.jingle.record.AudioRecordUtil
import com.fenrimex.jingle.record.RecordPlayer
import com.fenrimex.jingle.util.AppSettings
import com.fenrimex.jingle.util.FileUtils
import com.fenrimex.jingle.util.ImageLoader
import com.fenrimex.jingle.util.ToastUtils
import com.fenrimex.jingle.video.VideoPlayer
import dagger.Lazy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import zlc.season.rxdownload3.RxDownload
import zlc.season.rxdownload3.core.Downloading
import zlc.season.rxdownload3.core.Failed
import zlc.season.rxdownload3.core.Normal
import zlc.season.rxdownload3.core.Succeed
import zlc.season.rxdownload3.core.Waiting
import java.io.File

/**
 * Acts as the view for two contracts: readPresenter delivers the reading list through
 * showReadList, and the base class's mPresenter takes the upload, with onUploadSuccess and
 * getImagePath as this class's overrides for that side.
 */
class ReadRecordFragment : BaseMvpFragment<UploadPresenter>(), ReadContract.View, RecordContract.View {


    companion object {

    }

    /**
     * get() on dagger's Lazy builds the dialog on first use and returns that same instance
     * afterwards, so every prompt in this class reconfigures one ConfirmDialog.
     */
    lateinit var mConfirmDlg: Lazy<ConfirmDialog>
    /**
     * Created on the first tap of the state button and released in onDestroy; until that tap it is
     * null, so the null-checked calls on it do nothing.
     */
    private var videoPlayer: VideoPlayer? = null
    /**
     * Plays back only the voice track for preview; it is created on the first preview tap and
     * reused after that.
     */
    private var recorder: RecordPlayer? = null
    //0 下载
    //1 下载中
    //2 开始录制
    //3 录制中
    //4 录制完成
    private var state: Int = 0
    /**
     * Path of the mixed voice-plus-music file; null means the next submit must mix first. The mix
     * callback sets it, and re-record and a successful upload clear it, so a repeated submit after
     * a failed upload reuses the same file.
     */
    private var recordPath: String? = null
    // the music download's status events, which must not reach the views once the screen is gone
    private var downloadDisposable: Disposable? = null
    /**
     * lateinit, so it must be assigned before initViews attaches it to the horizontal list, or
     * access throws.
     */
    lateinit var mAdapter: ReadMomentRecordAdapter
    @JvmField
    var readPresenter: ReadPresenterImpl? = null

    private var rotateAnimation: RotateAnimation? = null
    /**
     * Item passed in under the "data" argument; the !! and the cast throw on first access if the
     * arguments are missing or hold another type.
     */
    private val mData by lazy {
        arguments!!.getSerializable("data") as ReadResourceBean.Item
    }
    /**
     * Bound to the local music path when first read; preview, recording, stopping and mixing all
     * go through this one instance.
     */
    private val mRecordUtil by lazy {
        AudioRecordUtil().setMusicPath(mDownloadPath)
    }
    /**
     * Cache location for the item's cover image: the "record" cache folder plus the item's name
     * and ".jpg", so two items with the same name share one file.
     */
    private val mImagePath by lazy {
        FileUtils.getCacheFile("record").absolutePath + File.separator + mData.name.toString() + ".jpg"
    }
    /**
     * Local copy of the music: the files "download" folder plus everything after the URL's last
     * slash, so a URL ending in /bg/song.mp3 maps to download/song.mp3. With no slash, lastIndexOf
     * gives -1, the +1 makes it 0, and the whole URL becomes the file name.
     */
    private val mDownloadPath by lazy {
        val url = mData.readingMusicUrl
        val prefix: String = FileUtils.getFilesDirPath("download") + File.separator
        prefix + url.substring(url.lastIndexOf("/") + 1)
    }

    override fun initViews() {
        //操作按钮
        requireView().findViewById<Button>(R.id.btn_state).setOnClickListener {
            onStateClick()
        }
        //试听
        requireView().findViewById<TextView>(R.id.tv_listener).setOnClickListener {
            // Preview loads the music for the recorded duration at the background slider's volume
            // and plays the voice at the same time at the record slider's volume; a slider at 65
            // gives 0.65.
            videoPlayer?.load(mDownloadPath, mRecordUtil.getDuration(), requireView().findViewById<SeekBar>(R.id.seekBar_volume_bg).progress / 100f)
            if (recorder == null) {
                recorder = RecordPlayer()
            }
            recorder?.play(mRecordUtil.getVoicePath(), requireView().findViewById<SeekBar>(R.id.seekBar_volume_record).progress / 100f)
        }
        //提交
        requireView().findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            showCommitDialog()
        }
        //重录
        requireView().findViewById<TextView>(R.id.tv_rerecord).setOnClickListener {
            // Dropping the cached mix forces the next submit to mix the new take instead of
            // uploading the previous one.
            recordPath = null
            recorder?.stop()
            // beginRecording moves to state 3, which hides the recorded group and brings the state
            // button back.
            beginRecording()
        }
        //初始化界面
        //进度条
        requireView().findViewById<SeekBar>(R.id.seekBar).setPadding(0, 0, 0, 0)
        requireView().findViewById<SeekBar>(R.id.seekBar).thumbOffset = 0
        // Consumes every touch so the user cannot drag the playback bar; only the player moves it
        // through setProgressViews.
        requireView().findViewById<SeekBar>(R.id.seekBar).setOnTouchListener { view, motionEvent ->
            return@setOnTouchListener true
        }
        //背景音量
        requireView().findViewById<SeekBar>(R.id.seekBar_volume_bg).setPadding(0, 0, 0, 0)
        requireView().findViewById<SeekBar>(R.id.seekBar_volume_bg).thumbOffset = 0
        // Changes apply to the music that is playing right away, and the slider value is read
        // again at preview and at mix time.
        requireView().findViewById<SeekBar>(R.id.seekBar_volume_bg).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                requireView().findViewById<TextView>(R.id.tv_volume_bg_percent).text = "$progress%"
                videoPlayer?.setVolume(progress / 100f)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        //录制音量
        requireView().findViewById<SeekBar>(R.id.seekBar_volume_record).setPadding(0, 0, 0, 0)
        requireView().findViewById<SeekBar>(R.id.seekBar_volume_record).thumbOffset = 0
        // Same for the voice: live playback follows the slider, and preview and mixing read its
        // value again later.
        requireView().findViewById<SeekBar>(R.id.seekBar_volume_record).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                requireView().findViewById<TextView>(R.id.tv_volume_record_percent).text = "$progress%"
                recorder?.setVolume(progress / 100f)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        //朗诵圈子
        requireView().findViewById<RecyclerView>(R.id.rv_read_moment).layoutManager = LinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_read_moment).adapter = mAdapter
        // Opens the tapped reading from the adapter's current data.
        mAdapter.setOnItemClickListener { _, _, position -> ReadDetailAct.start(hostContext, mAdapter.data[position], 1) }
        requireView().findViewById<ImageView>(R.id.iv_read_moment_more).setOnClickListener {
            ReadMomentAct.start(hostContext)
        }
    }

    override fun initData() {
        ImageLoader.loadImage(this, requireView().findViewById(R.id.iv_icon), mData.wordImage, R.drawable.default_fable)
        // Starts caching the cover image at load time, so the download begins before the upload
        // side asks for the path.
        getImagePath()
        requireView().findViewById<TextView>(R.id.tv_name).text = mData.name
        requireView().findViewById<TextView>(R.id.tv_author).text = mData.author
        //下载背景
        RxDownload.isExists(mData.readingMusicUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // An earlier finished download skips straight to state 2, but only if the file
                    // really is at mDownloadPath; otherwise the library's record is deleted, state
                    // stays 0, and the next tap downloads again. If the URL is not known to the
                    // library, nothing changes.
                    if (it) {
                        val file = File(mDownloadPath)
                        if (file.exists()) {
                            showState(2)
                        } else {
                            RxDownload.delete(mData.readingMusicUrl).subscribe {}
                        }
                    }
                }
        //录制圈子
        readPresenter?.getReadList(1, false, 5)
    }

    private fun onStateClick() {
        // Created on the first tap, before any download or recording needs it.
        if (videoPlayer == null) {
            videoPlayer = createVideoPlayer()
        }
        // Only states 0, 2 and 3 act; a tap while downloading (1) is ignored, and in state 4 the
        // button is hidden.
        when (state) {
            0 -> downloadReadingMusic(mData.readingMusicUrl)
            2 -> requestRecordPermission(this)
            3 -> stopRecording()
        }
    }

    private fun showState(newState: Int) {
        // The early return keeps repeated events from redoing work: Waiting followed by several
        // Downloading events all ask for state 1, but only the first starts the spinner.
        if (state == newState) {
            return
        }
        when (newState) {
            0 -> {
                requireView().findViewById<Button>(R.id.btn_state).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_state).visibility = View.VISIBLE
                requireView().findViewById<Group>(R.id.group_recorded).visibility = View.GONE
                requireView().findViewById<Group>(R.id.group_read_moment).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.btn_state).background = ContextCompat.getDrawable(hostContext, R.drawable.read_record_download)
                requireView().findViewById<TextView>(R.id.tv_state).text = getString(R.string.record_download)
            }
            1 -> {
                requireView().findViewById<Button>(R.id.btn_state).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_state).visibility = View.VISIBLE
                requireView().findViewById<Group>(R.id.group_recorded).visibility = View.GONE
                requireView().findViewById<Group>(R.id.group_read_moment).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.btn_state).background = ContextCompat.getDrawable(hostContext, R.drawable.read_record_loading)
                requireView().findViewById<TextView>(R.id.tv_state).text = getString(R.string.record_loading)
                startLoadingAnimation()
            }
            2 -> {
                requireView().findViewById<Button>(R.id.btn_state).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_state).visibility = View.VISIBLE
                requireView().findViewById<Group>(R.id.group_recorded).visibility = View.GONE
                requireView().findViewById<Group>(R.id.group_read_moment).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.btn_state).background = ContextCompat.getDrawable(hostContext, R.drawable.read_record)
                requireView().findViewById<TextView>(R.id.tv_state).text = getString(R.string.record_start)
                // Stops the spinner that state 1 started once the download has succeeded.
                requireView().findViewById<Button>(R.id.btn_state).clearAnimation()
            }
            3 -> {
                requireView().findViewById<Button>(R.id.btn_state).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_state).visibility = View.VISIBLE
                requireView().findViewById<Group>(R.id.group_recorded).visibility = View.GONE
                requireView().findViewById<Group>(R.id.group_read_moment).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_record_state).text = getString(R.string.record_state_doing)
                requireView().findViewById<Button>(R.id.btn_state).background = ContextCompat.getDrawable(hostContext, R.drawable.read_recording)
                requireView().findViewById<TextView>(R.id.tv_state).text = getString(R.string.record_stop)
            }
            // The recorded group, with preview, submit and re-record, replaces the state button
            // and the reading list.
            4 -> {
                requireView().findViewById<Button>(R.id.btn_state).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_state).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_record_state).text = getString(R.string.record_state_end)
                requireView().findViewById<Group>(R.id.group_recorded).visibility = View.VISIBLE
                requireView().findViewById<Group>(R.id.group_read_moment).visibility = View.GONE
            }
        }
        // Assigned only after the views are updated, and skipped when the early return fires.
        state = newState
    }

    /**
     * 开始录制
     */
    private fun beginRecording() {
        // Voice capture starts before the music is loaded into the player, and the wave images
        // show only during a take.
        mRecordUtil.start()
        videoPlayer?.load(mDownloadPath)
        showState(3)
        requireView().findViewById<ImageView>(R.id.iv_wave_left).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_wave_right).visibility = View.VISIBLE
    }

    /**
     * 停止录制
     */
    private fun stopRecording() {
        // Stops capture and music; showState(4) then shows the group where the take can be
        // previewed, submitted or redone.
        mRecordUtil.stop()
        videoPlayer?.stop()
        showState(4)
        requireView().findViewById<ImageView>(R.id.iv_wave_left).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_wave_right).visibility = View.GONE
    }

    /**
     * 生成播放器
     */
    private fun createVideoPlayer() =
            VideoPlayer()
                    .setProgressViews(requireView().findViewById(R.id.seekBar),
                            requireView().findViewById(R.id.tv_time_current),
                            requireView().findViewById(R.id.tv_time_total))
                    .setOnStart({
                        state
                    })
                    .setOnStop({
                        state
                    })
                    .setOnComplete {
                        // When the music ends, the recording stops by itself, so a take never runs
                        // past the track.
                        stopRecording()
                    }

    private fun downloadReadingMusic(url: String) {
        // Each tap in state 0 starts a new subscription and replaces the stored one, which
        // onDestroy disposes.
        downloadDisposable = RxDownload.create(url, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Normal status is ignored; Waiting and Downloading both map to state 1, and
                    // showState's early return keeps the spinner from restarting.
                    if (it is Normal) {
                    } else if (it is Waiting) {
                        showState(1)
                    } else if (it is Downloading) {
                        showState(1)
                    } else if (it is Succeed) {
                        // Success counts only when the file is at the path this screen reads from.
                        if (File(mDownloadPath).exists()) {
                            showState(2)
                        }
                    } else if (it is Failed) {
                        // The spinner started in state 1 is stopped, and a tap downloads again.
                        requireView().findViewById<Button>(R.id.btn_state).clearAnimation()
                        showState(0)
                        showMessage(R.string.error_read_download)
                    }
                }
    }

    /**
     * 下载动画
     */
    private fun startLoadingAnimation() {
        if (rotateAnimation == null) {
            // Pivots at the button's centre (0.5 of its own width and height); one turn takes 800
            // ms, repeatCount -1 repeats without end, and the linear interpolator keeps the speed
            // even. It is built once and reused on later downloads.
            rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 800
                repeatCount = -1
                interpolator = LinearInterpolator()
            }
        }
        requireView().findViewById<Button>(R.id.btn_state).startAnimation(rotateAnimation)
    }

    /**
     * Public entry point that only delegates to beginRecording, so code outside the class can
     * start a take.
     */
    fun startRecording() {
        beginRecording()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the helper overload that takes this fragment.
        onRequestPermissionsResult(this, requestCode, grantResults)
    }

    fun showRecordDeniedDialog() {
        mConfirmDlg.get()
                .setTitle(getString(R.string.permission_title))
                .setContent(getString(R.string.permission_record_denied))
                .setConfirm({
                    // Confirming asks for the record permission again; cancel only closes the
                    // dialog.
                    requestRecordPermission(this)
                }, getString(R.string.permission_confirm_denied))
                .setCancel({
                }).showDialog(fragmentManager, "recordDenied")
    }

    fun showRecordNeverDialog() {
        mConfirmDlg.get()
                .setTitle(getString(R.string.permission_title))
                .setContent(getString(R.string.permission_record_never))
                .setConfirm({
                    // Confirming opens this app's system settings page, where the user can grant
                    // the permission.
                    AppSettings.openAppSettings(hostContext)
                }, getString(R.string.permission_confirm_never))
                .showDialog(fragmentManager, "recordNever")
    }

    private fun showCommitDialog() {
        mConfirmDlg.get()
                .setTitle(getString(R.string.hint))
                .setContent(getString(R.string.record_confirm_commit))
                .setConfirm({
                    showLoading(R.string.record_loading_upload)
                    // Both players stop before mixing, so preview playback does not go on during
                    // the upload.
                    videoPlayer?.stop()
                    recorder?.stop()
                    // Mixes only when no mixed file is cached, using the two sliders' values at
                    // this moment: sliders at 80 and 40 mix the music at 0.8 and the voice at 0.4.
                    if (recordPath == null) {
                        mRecordUtil.mix({ path ->
                            if (TextUtils.isEmpty(path)) {
                                hideLoading()
                                ToastUtils.showToast("音频合成失败")
                            } else {
                                recordPath = path
                                mPresenter?.getAliInfo(mData.name, recordPath!!, mData.id)
                            }
                        }, requireView().findViewById<SeekBar>(R.id.seekBar_volume_bg).progress / 100f,
                                requireView().findViewById<SeekBar>(R.id.seekBar_volume_record).progress / 100f)
                    } else {
                        mPresenter?.getAliInfo(mData.name, recordPath!!, mData.id)
                    }
                })
                .showDialog(fragmentManager)
    }

    override fun onUploadSuccess() {
        // Returns to state 2 so a new take can begin, and resets the bar, the current time and the
        // cached mix.
        showState(2)
        requireView().findViewById<SeekBar>(R.id.seekBar).progress = 0
        requireView().findViewById<TextView>(R.id.tv_time_current).text = "00:00"
        recordPath = null
    }

    override fun getImagePath(): String {
        // Starts the image download and returns the target path at once, without waiting for the
        // download to finish.
        ImageLoader.downloadImage(this, mData.wordImage, mImagePath)
        return mImagePath
    }

    override fun showReadList(list: List<ReadBean.Item>?, hasMore: Boolean, isRefresh: Boolean) {
        // Replaces the adapter's whole list with the delivered items.
        mAdapter.setNewData(list)
    }

    override fun onDestroy() {
        // Releases what the screen started. Reading mRecordUtil here creates it if it was never
        // used, which also evaluates mDownloadPath and mData.
        downloadDisposable?.dispose()
        videoPlayer?.release()
        videoPlayer = null
        recorder?.stop()
        recorder = null
        mRecordUtil.stop()
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Hiding the screen during a take ends the recording and moves to state 4, so capture
            // and music stop while the screen is hidden.
            if (state == 3) {
                stopRecording()
            }
        }
    }

    fun confirmExit(confirm: () -> Unit, backClick: Boolean = false) {
        // Asks before leaving: always during a take (3), and for a finished take (4) only when
        // backClick is true; in every other case confirm runs at once.
        if (state == 3) {
            mConfirmDlg.get()
                    .setTitle(getString(R.string.hint))
                    .setContent(getString(R.string.record_confirm_stop))
                    .setConfirm({
                        confirm()
                    })
                    .showDialog(fragmentManager)
        } else if (backClick && state == 4) {
            mConfirmDlg.get()
                    .setTitle(getString(R.string.hint))
                    .setContent(getString(R.string.record_confirm_back))
                    .setConfirm({
                        confirm()
                    })
                    .showDialog(fragmentManager)
        } else {
            confirm()
        }
    }

    override fun getLayoutId() = R.layout.frg_record
}
