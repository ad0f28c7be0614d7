/*
 * Shows one list of goods two ways at once: a horizontal list and a pager, which keep each other
 * in step. The intent's type decides whether the tab row is shown and which goods list the
 * presenter loads. Each result arrives in showGoodsList, which refills both adapters. Tapping an
 * item plays it, asks for login, or offers an unlock dialog (share or pay). Bus events for a
 * finished share or payment then unlock the item or reload the list.
 */
package com.fenrimex.jingle.business.goods_animation

import android.content.Context
import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.AnimationAdapter
import com.fenrimex.jingle.adapter.pager.GoodsAnimationPagerAdapter
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.goodsunlock.UnlockContract
import com.fenrimex.jingle.business.goodsunlock.UnlockPresenter
import com.fenrimex.jingle.business.login.LoginAct
import com.fenrimex.jingle.business.webview.WebViewAct
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.dialog.AnimationUnlockDialog
import com.fenrimex.jingle.dialog2.SharePopup
import com.fenrimex.jingle.model.bean.GoodsBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.act_animation.*
import java.util.concurrent.TimeUnit

class AnimationAct : BaseActivity<UnlockPresenter>(), UnlockContract.View {

  private val pageAdapter by lazy { GoodsAnimationPagerAdapter(this) }
  private val unlockDlg by lazy { AnimationUnlockDialog() }
  private val sharePop by lazy { SharePopup(this) }
  private var selectedTab: TextView? = null
  // goods type of the selected tab, which a reload after payment asks for again
  private var tabType: Int? = null
  lateinit var adapter: AnimationAdapter
  /**
   * Read once from the intent, defaulting to 3 when the extra is absent; 3 shows the tab row and
   * loads goods per tab.
   */
  private val type: Int by lazy { intent.getIntExtra("type", 3) }

  override fun getLayoutId(): Int {
    return R.layout.act_animation
  }

  override fun initView() {
    setStatusBar(false, R.color.green_72C174)
    iv_back.setOnClickListener { finish() }
    tv_type1.setOnClickListener { selectTab(tv_type1) }
    tv_type2.setOnClickListener { selectTab(tv_type2) }
    tv_type3.setOnClickListener { selectTab(tv_type3) }
    tv_type4.setOnClickListener { selectTab(tv_type4) }
    group_animation.visibility = if (type == 3) View.VISIBLE else View.GONE
    rv_animation.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    rv_animation.adapter = adapter
    adapter.bindToRecyclerView(rv_animation)
    /**
     * 列表item的监听点击事件
     */
    adapter.setOnItemClickListener { _, _, position ->
      val expanded = adapter.getExpandedPosition()
      // A tap on any item other than the expanded one only moves the pager; with item 2 expanded,
      // tapping 5 pages to 5, and tapping 2 again acts on it.
      if (expanded == null || position != expanded) {
        vp_animation.currentItem = position
      } else
        adapter.data[position].let {
          when {
            // lockedStatus 3: the item still has to be unlocked
            it.lockedStatus != 3 ->
              AnimationPlayAct.start(this, it)
            !UserInfoManager.mInstance.isLoggedIn() ->
              LoginAct.start(this)
            else -> showUnlockDialog(it)
          }
        }
    }
    vp_animation.adapter = pageAdapter
    vp_animation.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {
      }

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      }

      override fun onPageSelected(position: Int) {
        // Pages are shown counting from 1, so position 0 shows "1".
        tv_page_num.text = (position + 1).toString()
        rv_animation.smoothScrollToPosition(position)
        val linearManager = rv_animation.layoutManager as LinearLayoutManager
        // let the list settle before moving the highlight
        Observable.timer(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
              // Runs 100 ms after the page change, on the main thread.
              adapter.setPendingPosition(position)
            }
      }
    })
    // Applies the same rules as a tap on the expanded list item. The position indexes
    // adapter.data, so the pager and the list must hold the same items in the same order.
    pageAdapter.setOnPageClick { position ->
      val item = adapter.data[position]
      when {
        item.lockedStatus != 3 ->
          AnimationPlayAct.start(this, item)
        !UserInfoManager.mInstance.isLoggedIn() ->
          LoginAct.start(this)
        else -> showUnlockDialog(item)
      }
    }
  }

  override fun initData() {
    // For type 3 the first tab starts loading and also sets tabType; any other type is loaded
    // directly.
    if (type == 3)
      selectTab(tv_type1)
    else presenter?.getList(type, false, Int.MAX_VALUE)
  }

  private fun selectTab(selected: TextView) {
    // Tapping the tab that is already selected does nothing and does not reload.
    if (selected == selectedTab)
      return
    selected.isSelected = true
    // On the first selection selectedTab is still null, so there is nothing to clear.
    selectedTab?.isSelected = false
    selectedTab = selected
    // goods type requested for each tab
    val id = when (selected.id) {
      R.id.tv_type1 -> 8
      R.id.tv_type2 -> 9
      R.id.tv_type3 -> 10
      R.id.tv_type4 -> 11
      else -> 0
    }
    tabType = id
    presenter?.getList(id, true, Int.MAX_VALUE)
  }

  private fun showUnlockDialog(item: GoodsBean.Item) {
    // The dialog's share callback opens the share popup, and its pay action opens the pay web
    // page.
    unlockDlg
        .showDialog { shareItem(item) }
        .getPayAction {
          WebViewAct.launch(this, "https://shop.example/unlock", WebViewAct.TYPE_PAY)
        }
        .showDialog(this)
  }

  private fun shareItem(item: GoodsBean.Item) {
    sharePop.setGoodsItem(item).show()
  }

  override fun showGoodsList(list: List<GoodsBean.Item>?, isRefresh: Boolean, isEnd: Boolean, total: Int) {
    if (isRefresh) {
      // A refresh replaces the data; otherwise a non-null page is appended, and a null one leaves
      // the list as it is.
      adapter.setNewData(list?.toMutableList())
    } else if (list != null) {
      adapter.addData(list)
    }
    if (isEnd) {
      adapter.loadMoreEnd()
    } else {
      adapter.loadMoreComplete()
    }
    // Every delivery resets the counter to the first page and shows this delivery's size as the
    // total; 12 items show "1" and "/12".
    tv_page_num.text = "1"
    tv_page_total.text = "/${list?.size ?: 0}"
    pageAdapter.setGoodsList(list)
    vp_animation.currentItem = 0
  }

  override fun onUnlockSuccess(id: Int) {
    // The search matches by id and stops at the first match; if no item matches, nothing changes.
    adapter.data.forEachIndexed { index, item ->
      if (item.id == id) {
        item.lockedStatus = 1
        adapter.notifyItemChanged(index)
        return
      }
    }
  }

  @Subscribe(tags = [Tag("share_success")])
  fun shareSuccess(o: Any?) {
    // Unlocks whichever item was last handed to the share popup; does nothing if none was set.
    val item = sharePop.getGoodsItem()
    item?.apply {
      presenter?.unlock(this.id)
    }
  }

  @Subscribe(tags = [Tag("pay_success")])
  fun paySuccess(o: Any?) {
    // Reloads the selected tab's type, or the intent's type when no tab was ever chosen.
    presenter?.getList(tabType ?: type, true)
  }

  override fun showError() {
  }

  /**
   * Turns on the event bus, so the share_success and pay_success subscribers receive events.
   */
  override fun isEventBusEnabled(): Boolean = true

  companion object Launcher {
    fun start(context: Context, type: Int) {
      val intent = Intent(context, AnimationAct::class.java)
      // Stored under "type", the key the lazy type field reads back.
      intent.putExtra("type", type)
      context.startActivity(intent)
    }
  }
}
