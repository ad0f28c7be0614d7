/*
 * Shows picture-book goods in a two-column grid that the presenter fills through showGoodsList,
 * with pull-to-refresh and load-more both requesting lists from it. A tap sends logged-out users
 * to login, opens any item whose lockedStatus is not 3 in a horizontal web view, and otherwise
 * opens an unlock dialog offering sharing or a shop page. Sharing stores the item in the share
 * popup; a "share_success" bus event then asks the presenter to unlock it, and onUnlockSuccess
 * marks it unlocked. mAdapter must be assigned by injection before initView reads it.
 */
package com.fenrimex.jingle.business.goods_picturebook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.PictureBookAdapter
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.goodsunlock.UnlockContract as PictureBookContract
import com.fenrimex.jingle.business.goodsunlock.UnlockPresenter as PictureBookPresenter
import com.fenrimex.jingle.business.login.LoginAct
import com.fenrimex.jingle.business.webview.WebViewAct
import com.fenrimex.jingle.di.ReadScreensInjector
import com.fenrimex.jingle.dialog.AnimationUnlockDialog as AnimationUnlockDlg
import com.fenrimex.jingle.model.bean.GoodsBean
import com.fenrimex.jingle.dialog2.SharePopup as SharePop
import com.fenrimex.jingle.manager.UserInfoManager
import kotlinx.android.synthetic.main.act_picturebook.*

/**
 * 绘本列表
 */
class PictureBookAct : BaseActivity<PictureBookPresenter>(), PictureBookContract.View {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PictureBookAct::class.java))
        }
    }

    // 在本类之外赋值
    lateinit var mAdapter: PictureBookAdapter

    private val mUnlockDlg by lazy { AnimationUnlockDlg() }

    private val mSharePop by lazy { SharePop(this) }

    // Not in DaggerAppComponent's activity map; wired like PictureBookFragment before initView runs.
    override fun needsInjection() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs ahead of super.onCreate because reading the lateinit mAdapter before it is assigned
        // throws UninitializedPropertyAccessException.
        ReadScreensInjector.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_picturebook
    }

    fun isSwipeEnabled(): Boolean {
        return true
    }

    override fun isEventBusEnabled(): Boolean = true

    override fun initView() {
        // The spinner stays on until hideLoading is called.
        showLoading()
        rv_picture_book.layoutManager = GridLayoutManager(this, 2)

        iv_back.setOnClickListener { finish() }

        rv_picture_book.adapter = mAdapter

        mAdapter.setOnItemClickListener { _, _, position ->
            val activity = this@PictureBookAct
            // position indexes the adapter's current data, so taps reflect whatever list was last
            // set or appended.
            val item = mAdapter.data[position]

            if (!UserInfoManager.mInstance.isLoggedIn()) {
                LoginAct.start(activity)
                return@setOnItemClickListener
            }

            // Only lockedStatus 3 counts as locked; any other value, such as 1 after an unlock,
            // opens the item's link directly.
            if (item.lockedStatus != 3) {
                WebViewAct.launch(activity, item.goodsLink, WebViewAct.TYPE_HORIZONTAL)
                return@setOnItemClickListener
            }

            if (!UserInfoManager.mInstance.isLoggedIn()) {
                LoginAct.start(activity)
                return@setOnItemClickListener
            }

            showUnlockDialog(item)
        }

        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                presenter?.getList(1, false)
            }
        }, rv_picture_book)

        swipe_refresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.green_0FCED3))

        swipe_refresh.setOnRefreshListener {
            // A refresh requests page 1, and showGoodsList replaces the list when refresh is true.
            presenter?.getList(1)
        }
    }

    override fun initData() {
        presenter?.getList(1)
    }

    override fun showLoading(integer: Int?) {
        swipe_refresh.isRefreshing = true
    }

    override fun hideLoading() {
        swipe_refresh.isRefreshing = false
    }

    private fun showUnlockDialog(item: GoodsBean.Item) {
        // These local classes capture the activity and the tapped item, so each dialog opening
        // carries its own item into the share action.
        class ShopLinkAction : () -> Unit {
            override fun invoke() {
                openShop()
            }

            fun openShop() {
                WebViewAct.launch(this@PictureBookAct, "https://shop.example/picture-book", WebViewAct.TYPE_PAY)
            }
        }

        class UnlockAction : () -> Unit {
            override fun invoke() {
                unlock()
            }

            fun unlock() {
                shareItem(item)
            }
        }

        val unlockAction = UnlockAction()
        val shopAction = ShopLinkAction()

        // The unlock action and the shop action are handed to the same lazily created dialog
        // before it is shown.
        mUnlockDlg
            .showDialog(unlockAction)
            .getPayAction(shopAction)
            .show(this)
    }

    // The popup keeps the item so shareSuccess can later read which item was shared.
    private fun shareItem(item: GoodsBean.Item) {
        mSharePop
            .setGoodsItem(item)
            .show()
    }

    // Refresh replaces the data even with a null list, while a null append is skipped; for
    // example, refresh=false, list of 4 and end=true appends 4 rows and stops further load-more.
    override fun showGoodsList(list: List<GoodsBean.Item>?, refresh: Boolean, end: Boolean, page: Int) {
        if (refresh) {
            mAdapter.setNewData(list)
        } else if (list != null) {
            mAdapter.addData(list)
        }

        if (end) {
            mAdapter.loadMoreEnd()
        } else {
            mAdapter.loadMoreComplete()
        }
    }

    override fun showError() {
        mAdapter.loadMoreFail()

        // The empty view is inflated only on the first error; later errors reuse it.
        if (mAdapter.emptyView == null) {
            mAdapter.emptyView = View.inflate(this, R.layout.empty_goods_list, null)
        }
    }

    override fun onUnlockSuccess(id: Int) {
        mAdapter.data.forEachIndexed { i: Int, bean: GoodsBean.Item ->
            if (bean.id == id) {
                // Setting 1 takes the item out of the locked branch of the click handler, and
                // notifyItemChanged redraws just that row.
                bean.lockedStatus = 1
                mAdapter.notifyItemChanged(i)
                // This return leaves onUnlockSuccess itself, because forEachIndexed is inline,
                // so only the first item with a matching id is updated and redrawn.
                return
            }
        }
    }

    @Subscribe(tags = [Tag("share_success")])
    fun shareSuccess(integer: Any?) {
        // The shared item is the last one passed to shareItem; if it is null, no unlock is
        // requested.
        val item = mSharePop.getGoodsItem()
        if (item != null) {
            presenter?.unlock(item.id)
        }
    }

    @Subscribe(tags = [Tag("pay_success")])
    fun paySuccess(any: Any?) {
        // After a payment, page 1 is requested again so lock states shown in the list are
        // reloaded.
        presenter?.getList(1, true)
    }

}
