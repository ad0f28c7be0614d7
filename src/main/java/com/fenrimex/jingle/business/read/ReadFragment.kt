/*
 * Shows a pull-to-refresh, paged list of reading items in one of two modes, chosen by two header
 * buttons; the second mode needs a logged-in user. Each load goes through the presenter, which
 * calls back showReadList, while showLoading and hideLoading drive the refresh spinner. Tapping an
 * item opens its detail screen; tapping a child view opens an action dialog that leads to a share
 * popup or to a confirm dialog, which asks detailPresenter to delete the item. RxBus events
 * reload, trim or switch the list depending on the current mode.
 */
package com.fenrimex.jingle.business.read

import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.ViewGroup

import dagger.Lazy

import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.ReadAdapter
import com.fenrimex.jingle.base.BaseMvpFragment
import com.fenrimex.jingle.business.login.LoginAct
import com.fenrimex.jingle.business.read_detail.ReadDetailAct
import com.fenrimex.jingle.business.read_detail.ReadDetailContract
import com.fenrimex.jingle.business.read_detail.ReadDetailPresenter
import com.fenrimex.jingle.business.read_resouce.ReadResourceAct
import com.fenrimex.jingle.di.ReadScreensInjector
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.dialog.ConfirmDialog
import com.fenrimex.jingle.dialog.ReadActionDialog
import com.fenrimex.jingle.dialog2.SharePopup
import com.fenrimex.jingle.model.bean.ReadBean
import com.fenrimex.jingle.model.bean.ReadDetailBean
import com.fenrimex.jingle.model.bean.ReadResourceBean

import kotlinx.android.synthetic.main.frg_read.*

class ReadFragment : BaseMvpFragment<ReadPresenterImpl>(), ReadContract.View, ReadDetailContract.View {

    // @JvmField makes this a plain public field that can be assigned directly. Here it is only
    // used to delete items, and it is detached and cleared in onDestroy.
    @JvmField
    var detailPresenter: ReadDetailPresenter? = null

    // Must be assigned before initViews runs, because initViews attaches it to rv_read; reading it
    // earlier throws UninitializedPropertyAccessException.
    lateinit var mAdapter: ReadAdapter

    // List mode sent with every request: iv_read_moment sets 1 and iv_read_mine sets 2. The bus
    // handlers check it to decide whether to reload.
    private var readType: Int = 1

    // Built on first use by ReadActionDlgFactory and then reused for every item's actions.
    private val mActionDlg: ReadActionDialog by lazy(ReadActionDlgFactory)
    private val mSharePop: SharePopup by lazy { SharePopup(hostContext) }

    // Dagger Lazy: the dialog is created on the first get() and the same instance is returned
    // after that.
    lateinit var mConfirmDlg: Lazy<ConfirmDialog>

    override fun getLayoutId() = R.layout.frg_read

    // Not in DaggerAppComponent's fragment map; wired like ReadMineFragment.
    override fun injectDependencies() = ReadScreensInjector.inject(this)

    override fun initViews() {
        iv_read.setOnClickListener {
            ReadResourceAct.start(hostContext)
        }
        iv_read_moment.setOnClickListener {
            readType = 1
            tv_type.text = getString(R.string.read_moment)
            // Reloads from page 1 with the newly chosen mode.
            initData()
        }
        iv_read_mine.setOnClickListener {
            // If no user is logged in, the login screen opens and readType and the list stay
            // unchanged.
            if (!UserInfoManager.mInstance.isLoggedIn()) {
                LoginAct.start(hostContext)
                return@setOnClickListener
            }
            readType = 2
            tv_type.text = getString(R.string.read_mine)
            initData()
        }
        rv_read.also {
            it.layoutManager = LinearLayoutManager(hostContext)
            it.adapter = mAdapter
        }
        //列表点击（跳转到朗读详情）
        mAdapter.setOnItemClickListener { _, _, position ->
            ReadDetailAct.start(hostContext, mAdapter.data[position] as ReadBean.Item, readType)
        }
        mAdapter.setOnItemChildClickListener { _, _, position ->
            showActionDialog(mAdapter.data[position] as ReadBean.Item)
        }
        // Load-more passes refresh = false, so the presenter continues from its own page counter
        // and shows no spinner.
        mAdapter.setOnLoadMoreListener({
            mPresenter?.getReadList(readType, false)
        }, rv_read)
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(hostContext, R.color.green_0FCED3))
        swipeRefresh.setOnRefreshListener {
            mPresenter?.getReadList(readType, true)
        }
        // Pull-to-refresh works only while the app bar is fully expanded, which is offset 0. Any
        // collapse gives a negative offset and turns it off.
        appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            swipeRefresh.isEnabled = verticalOffset >= 0
        }
    }

    override fun initData() {
        mPresenter?.getReadList(readType, true)
    }

    override fun showLoading(messageId: Int?) {
        swipeRefresh.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefresh.isRefreshing = false
    }

    private fun showActionDialog(item: ReadBean.Item) {
        mActionDlg.showDialog {
            showSharePop(item)
        }.setDeleteAction {
            confirmDelete(item)
        }.show(fragmentManager, "readAction")
    }

    private fun showSharePop(item: ReadBean.Item) {
        mSharePop.setReadItem(item).show()
    }

    private fun confirmDelete(item: ReadBean.Item) {
        mConfirmDlg.get()
                .setTitle(getString(R.string.read_delete))
                .setContent(getString(R.string.read_delete_confirm))
                .showDialog { detailPresenter?.deleteRead(item.userReadingId) }
                .show(fragmentManager)
    }

    // A refresh replaces the data and applies readType as the adapter mode. A later page is
    // appended instead, and a null page on load-more adds nothing.
    override fun showReadList(list: List<ReadBean.Item>?, isRefresh: Boolean, loadEnd: Boolean) {
        if (isRefresh) {
            mAdapter.setMode(readType)
            mAdapter.setNewData(list)
        } else {
            list?.also {
                mAdapter.addData(it)
            }
        }
        if (loadEnd) {
            mAdapter.loadMoreEnd()
        } else {
            mAdapter.loadMoreComplete()
        }
        // This checks only the page just received, so an empty load-more page also sets up the
        // empty view.
        if (list.isNullOrEmpty()) {
            showEmptyView()
        }
    }

    private fun showEmptyView() {
        // The empty view is inflated into rv_read's parent only once and kept for later empty
        // results.
        if (mAdapter.emptyView == null) {
            val parent = rv_read.parent as ViewGroup
            mAdapter.setEmptyView(R.layout.empty_read_list, parent)
        }
    }

    // Evaluation events reload only the first-mode list.
    @Subscribe(tags = [Tag("readEvaluate")])
    fun evaluate(tag: Any) {
        if (readType == 1) {
            mPresenter?.getReadList(readType, true)
        }
    }

    @Subscribe(tags = [Tag("readDelete")])
    fun delete(tag: Any) {
        (tag as? Int)?.also { id ->
            mAdapter.data.forEachIndexed { index, item ->
                if (item.userReadingId == id) {
                    mAdapter.data.removeAt(index)
                    mAdapter.notifyItemRemoved(index)
                    // Rebinds the items after the removed one so their positions stay correct.
                    // Example: with 5 items, removing index 1 leaves 4, so the changed range is
                    // index 1 with 3 items.
                    mAdapter.notifyItemRangeChanged(index, mAdapter.data.size - index)
                    // Stops after the first match. Going on iterating the list it has just changed
                    // would risk skipping items or throwing ConcurrentModificationException.
                    return@also
                }
            }
        }
    }

    // Upload events reload only the second-mode list.
    @Subscribe(tags = [Tag("readUpload")])
    fun upload(tag: Any) {
        if (readType == 2) {
            mPresenter?.getReadList(readType, true)
        }
    }

    @Subscribe(tags = [Tag("logout")])
    fun logout(tag: Any) {
        if (readType == 2) {
            // Simulating the first button's click switches to mode 1 and reloads, so the
            // logged-out user no longer sees the mode-2 list.
            iv_read_moment.callOnClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Returning true opts this fragment into the events handled by the @Subscribe methods above.
    override fun isRegisterRxBus(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the detail presenter and drops the reference when the fragment is destroyed.
        detailPresenter?.detach()
        detailPresenter = null
    }

    override fun onEvaluateSuccess() {

    }

    override fun onDeleteSuccess() {

    }

    override fun showDetail(data: ReadResourceBean.Item) {

    }

    override fun showEvaluations(list: List<ReadDetailBean.Evaluation>?, isRefresh: Boolean, loadEnd: Boolean) {

    }
}
