/*
 * Shows read items from a ReadPresenterImpl in a RecyclerView with pull-to-refresh and load-more,
 * always passing 2 to getReadList. Refresh passes true, so showReadList replaces the data;
 * load-more passes false, so it appends. A row tap opens ReadDetailAct, and the row's action icon
 * opens a popup whose share and delete choices act on that row. Delete asks for confirmation and
 * then calls the separately held ReadDetailPresenter. RxBus events then update the list:
 * readDelete removes the matching row by id, and readUpload reloads the first page.
 */
package com.fenrimex.jingle.business.read_new

import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.ReadMineAdapter
import com.fenrimex.jingle.base.BaseMvpFragment
import com.fenrimex.jingle.business.read.ReadContract
import com.fenrimex.jingle.business.read.ReadPresenterImpl
import com.fenrimex.jingle.business.read_detail.ReadDetailAct
import com.fenrimex.jingle.business.read_detail.ReadDetailContract
import com.fenrimex.jingle.business.read_detail.ReadDetailPresenter
import com.fenrimex.jingle.dialog.ConfirmDialog
import com.fenrimex.jingle.dialog2.ReadActionPopup
import com.fenrimex.jingle.dialog2.SharePopup
import com.fenrimex.jingle.model.bean.ReadBean
import com.fenrimex.jingle.model.bean.ReadDetailBean
import com.fenrimex.jingle.model.bean.ReadResourceBean

class ReadMineFragment : BaseMvpFragment<ReadPresenterImpl>(),
    ReadContract.View, ReadDetailContract.View {
    /**
     * This is assigned by ReadMineFragmentInjector. While it is null, confirming a delete does nothing.
     */
    @JvmField
    var detailPresenter: ReadDetailPresenter? = null
    private val mAdapter by lazy { ReadMineAdapter() }
    /**
     * The popups are built from hostContext on first use and then reused for every row, so each
     * showing binds new callbacks for the tapped item.
     */
    private val mActionPop by lazy { ReadActionPopup(hostContext) }
    private val mSharePop by lazy { SharePopup(hostContext) }

    // Supplies the delete confirmation dialog on demand
    lateinit var mConfirmDlg: dagger.Lazy<ConfirmDialog>

    override fun getLayoutId() = R.layout.frg_read_pager
    override fun isRegisterRxBus() = true
    override fun initViews() {
        requireView().findViewById<RecyclerView>(R.id.rv_read).let {
            it.layoutManager = LinearLayoutManager(hostContext)
            it.adapter = mAdapter
            // Opens the detail screen for the tapped row, passing 2, the same value this fragment
            // uses for its list requests.
            mAdapter.onItemClickListener = OnItemClickListener { _, _, position ->
                ReadDetailAct.start(hostContext, mAdapter.data[position], 2)
            }
            // Only the iv_action child reacts; clicks on any other child view fall through the
            // when and do nothing.
            mAdapter.onItemChildClickListener = OnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.iv_action -> {
                        val item = mAdapter.data[position]
                        showActionPop(item, view)
                    }
                }
            }
            // false asks the presenter for the next page, which showReadList appends.
            mAdapter.setOnLoadMoreListener({ mPresenter?.getReadList(2, false) }, it)
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_read).let {
            it.setColorSchemeColors(ContextCompat.getColor(hostContext, R.color.green_0FCED3))
            // true reloads from the start, and showReadList then replaces the adapter data.
            it.setOnRefreshListener { mPresenter?.getReadList(2, true) }
        }
    }

    override fun initData() {
        mPresenter?.getReadList(2, true)
    }

    /**
     * count is ignored, and every loading state just shows the swipe spinner.
     */
    override fun showLoading(count: Int?) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_read).isRefreshing = true
    }

    override fun hideLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_read).isRefreshing = false
    }

    private fun showActionPop(item: ReadBean.Item, view: View) {
        mActionPop
            .setOnShare { shareItem(item) }
            .setOnDelete { confirmDelete(item) }
            .showAtView(view)
    }

    private fun shareItem(item: ReadBean.Item) {
        mSharePop.setReadItem(item).show()
    }

    private fun confirmDelete(item: ReadBean.Item) {
        val confirmDialog = mConfirmDlg.get()
        // The lambda given to the first showDialog is the confirm action, which deletes by
        // userReadingId. The adapter is not touched here, so the row disappears only when a
        // readDelete event arrives.
        confirmDialog.setTitle(getString(R.string.read_delete))
            .setContent(getString(R.string.read_delete_confirm))
            .showDialog { detailPresenter?.deleteRead(item.userReadingId) }
            .showDialog(fragmentManager)
    }

    override fun showReadList(list: List<ReadBean.Item>?, isRefresh: Boolean, isLastPage: Boolean) {
        // On refresh, a null list clears the data through setNewData; on load-more, a null list
        // adds nothing.
        if (isRefresh) mAdapter.setNewData(list)
        else list?.let { mAdapter.addData(it) }

        // loadMoreEnd stops further load-more calls, while loadMoreComplete re-arms them for the
        // next page.
        if (isLastPage) mAdapter.loadMoreEnd()
        else mAdapter.loadMoreComplete()

        // A null or empty page, including a load-more page of zero items, also leads to the empty
        // view.
        if (list == null || list.isEmpty()) {
            showEmptyView()
        }
    }

    private fun showEmptyView() {
        // The empty layout is inflated only once, into the RecyclerView's parent, and later calls
        // keep the existing view.
        if (mAdapter.emptyView == null) {
            mAdapter.setEmptyView(R.layout.empty_read_list, requireView().findViewById<RecyclerView>(R.id.rv_read).parent as ViewGroup)
        }
    }

    @Subscribe(tags = [Tag("readDelete")])
    fun delete(data: Any?) {
        // Payloads that are not an Int are ignored. The return leaves delete at the first match:
        // with ids 5, 8, 9 and data 8, only index 1 is removed, and the loop never continues over
        // the shrunken list.
        if (data is Int) {
            mAdapter.data.forEachIndexed { index, item ->
                if (item.userReadingId == data) {
                    mAdapter.remove(index)
                    return
                }
            }
        }
    }

    @Subscribe(tags = [Tag("readUpload")])
    fun upload(data: Any?) {
        // Every readUpload event reloads the first page, whatever its payload.
        mPresenter?.getReadList(2, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The detail presenter is held outside mPresenter, so it is detached and dropped here by
        // hand.
        detailPresenter?.detach()
        detailPresenter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showDetail(data: ReadResourceBean.Item) {
    }

    override fun showEvaluations(list: List<ReadDetailBean.Evaluation>?, isRefresh: Boolean, isLastPage: Boolean) {
    }

    override fun onEvaluateSuccess() {
    }

    override fun onDeleteSuccess() {
    }
}
