/*
 * Shows a two-column grid of goods that loads page by page through the presenter, and routes each
 * tap by login and lock state. initViews connects the list, swipe refresh and load-more to
 * mPresenter.getList with mType, and initData starts the first load. The presenter answers through
 * showGoodsList, showError and onUnlockSuccess. Sharing a locked item stores it in mSharePop; a
 * later "share_success" bus event reads it back and asks the presenter to unlock it, and a
 * "pay_success" event reloads the list.
 */
package com.fenrimex.jingle.business.picturebook

import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.PictureBookAdapter
import com.fenrimex.jingle.base.BaseMvpFragment
import com.fenrimex.jingle.business.goods_fable.FableDetailAct
import com.fenrimex.jingle.business.goodsunlock.UnlockContract
import com.fenrimex.jingle.business.goodsunlock.UnlockPresenter
import com.fenrimex.jingle.business.login.LoginAct
import com.fenrimex.jingle.business.webview.WebViewAct
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.dialog.AnimationUnlockDialog
import com.fenrimex.jingle.dialog2.SharePopup
import com.fenrimex.jingle.model.bean.GoodsBean
import kotlinx.android.synthetic.main.act_picturebook.*

/**
 * description：绘本馆页面
 */
class PictureBookFragment:BaseMvpFragment<UnlockPresenter>(),UnlockContract.View{

    // Never assigned in this class, so it must be set before initViews runs; reading a lateinit
    // before assignment throws.
    lateinit var mAdapter:PictureBookAdapter

    private val mUnlockDlg by lazy {
        AnimationUnlockDialog()
    }

    // Created on first use and then kept, so the item set by shareItem is the same one
    // shareSuccess reads back.
    private val mSharePop by lazy {
        SharePopup(hostContext)
    }

    // Falls back to 0 without arguments; 2 selects fables for navigation and title, and any other
    // value gives picture book behaviour.
    private val mType by lazy {
        arguments?.getInt("type")?:0
    }

    override fun getLayoutId(): Int {
        return R.layout.act_picturebook
    }

    override fun initViews() {
        initImmersionBar()
        rv_picture_book.layoutManager = GridLayoutManager(hostContext, 2)
        rv_picture_book.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            if (!UserInfoManager.mInstance.isLoggedIn()) {
                LoginAct.start(hostContext)
                return@setOnItemClickListener
            }
            // Status 3 marks an item that must be unlocked first. Any other value opens content at
            // once: the detail screen for type 2, otherwise the item's goodsLink in a horizontal
            // web view.
            if (item.lockedStatus != 3) {
                //不是需要解锁的商品
                if (mType == 2) {
                    FableDetailAct.start(hostContext,mAdapter.data, position)
                } else
                    WebViewAct.launch(
                        hostContext,
                        item.goodsLink,
                        WebViewAct.TYPE_HORIZONTAL
                    )

            } else {
                //需要解锁的商品
                if (!UserInfoManager.mInstance.isLoggedIn()) {
                    LoginAct.start(hostContext)
                } else {
                    showUnlockDialog(item)
                }
            }
        }
        // Passes isRefresh false, so showGoodsList appends the next page instead of replacing the
        // data.
        mAdapter.setOnLoadMoreListener(
            { mPresenter?.getList(mType, false) },
            rv_picture_book
        )
        swipe_refresh.setColorSchemeColors(ContextCompat.getColor(hostContext, R.color.green_0FCED3))
        swipe_refresh.setOnRefreshListener { mPresenter?.getList(mType) }
        tv_title.text = if(mType==2) getString(R.string.home_audio_fable) else getString(R.string.home_audio_picturebook)
    }

    override fun initData() {
        mPresenter?.getList(mType)
    }

    override fun showLoading(messageId: Int?) {
        swipe_refresh.isRefreshing = true
    }

    override fun hideLoading() {
        swipe_refresh.isRefreshing = false
    }

    /**
     * 显示解锁弹窗
     */
    private fun showUnlockDialog(item: GoodsBean.Item) {
        mUnlockDlg.showDialog {
            shareItem(item)
        }.getPayAction {
            WebViewAct.launch(hostContext, "https://j.youzan.com/Q1cLL9", WebViewAct.TYPE_PAY)
        }.showDialog(fragmentManager)
    }

    /**
     * 分享
     */
    private fun shareItem(item: GoodsBean.Item) {
        mSharePop.setGoodsItem(item).show()
    }

    // A refresh replaces all data even when list is null, but a null later page adds nothing.
    // isEnd stops further load-more, otherwise the footer is reset for the next page.
    override fun showGoodsList(list: List<GoodsBean.Item>?, isRefresh: Boolean, isEnd: Boolean, page: Int) {
        if (isRefresh) {
            mAdapter.setNewData(list)
        } else {
            list?.let { mAdapter.addData(it) }
        }
        if (isEnd) mAdapter.loadMoreEnd() else mAdapter.loadMoreComplete()
    }

    override fun showError() {
        mAdapter.loadMoreFail()
        // Inflated only once, then reused on later errors.
        if (mAdapter.emptyView == null) {
            mAdapter.emptyView = View.inflate(hostContext, R.layout.empty_goods_list, null)
        }
    }

    // Only the first item with a matching id is set to status 1, so a later tap opens it directly,
    // and only that row is redrawn; return leaves the whole function.
    override fun onUnlockSuccess(id: Int) {
        mAdapter.data.forEachIndexed { index, item ->
            if (item.id == id) {
                item.lockedStatus = 1
                mAdapter.notifyItemChanged(index)
                return
            }
        }
    }

    @Subscribe(tags = [Tag("share_success")])
    fun shareSuccess(o: Any) {
        // Uses the item the popup still holds from shareItem; if none is set, nothing is unlocked.
        val item = mSharePop.getGoodsItem()
        item?.let {
            mPresenter?.unlock(it.id)
        }
    }

    @Subscribe(tags = [Tag("pay_success")])
    fun paySuccess(o: Any) {
        // Requests a refreshing load, which replaces the list in showGoodsList so paid items show
        // their new state.
        mPresenter?.getList(mType, isRefresh = true)
    }

    override fun isRegisterRxBus(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
