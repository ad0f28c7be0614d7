/*
 * Shows goods pages in a ViewPager styled with a card page transformer, opening at the page given
 * by the "position" extra. initData asks the presenter for a list, passing 2, and results come
 * back through the UnlockContract.View callbacks. The unlock dialog, share popup and adapter are
 * lazy, so each is built only on first access.
 */
package com.fenrimex.jingle.business.goods_fable

import android.content.Context
import android.content.Intent
import android.support.v4.view.ViewPager
import android.widget.ImageView
import com.fenrimex.jingle.R.id.iv_back
import com.fenrimex.jingle.R.id.view_status_bar
import com.fenrimex.jingle.R.id.vp_data
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.pager.TypeFragmentPagerAdapter as AudioPageAdapter
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.goodsunlock.UnlockContract
import com.fenrimex.jingle.business.goodsunlock.UnlockPresenter
import com.fenrimex.jingle.dialog.AnimationUnlockDialog as AnimationUnlockDlg
import com.fenrimex.jingle.model.bean.GoodsBean
import com.fenrimex.jingle.dialog2.SharePopup as SharePop
import com.fenrimex.jingle.widget.transformer.CardPageTransformer

class FableAct : BaseActivity<UnlockPresenter>(), UnlockContract.View {
    companion object {
        /**
         * position defaults to 0 and is read back in initView under the same key.
         */
        fun start(context: Context, position: Int = 0) {
            val intent = Intent(context, FableAct::class.java)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }

    private val mUnlockDlg by lazy { AnimationUnlockDlg() }

    private val mSharePop by lazy { SharePop(this) }

    private val mAdapter by lazy { AudioPageAdapter(this) }


    override fun getLayoutId() = R.layout.act_fable


    override fun initView() {
        setStatusBar(customStatusBar = findViewById(view_status_bar))

        findViewById<ImageView>(iv_back).setOnClickListener {
            finish()
        }

        findViewById<ViewPager>(vp_data).apply {
            adapter = mAdapter
            // Passing true draws pages in reverse order, so lower-index pages are drawn over
            // higher ones as the transformer overlaps them.
            setPageTransformer(true, CardPageTransformer())
            // If the adapter has no pages yet, ViewPager ignores this call, so the start page
            // applies only when pages already exist.
            currentItem = intent.getIntExtra("position", 0)
        }
    }

    override fun initData() {
        // If presenter is null, nothing is requested.
        presenter?.getList(2)
    }

    override fun onUnlockSuccess(index: Int) {
    }

    override fun showGoodsList(list: List<GoodsBean.Item>?, isRefresh: Boolean, hasMore: Boolean, page: Int) {
    }

    override fun showError() {

    }

}
