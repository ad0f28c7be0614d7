/*
 * Hosts a screen with a white status bar, a back icon that finishes the activity, and a ViewPager
 * filled by ReadTabPagerAdapter whose tabs come from a PagerSlidingTabStrip. The companion start
 * launches it from any Context.
 */
package com.fenrimex.jingle.business.read_new

import android.content.Context
import android.content.Intent
import android.support.v4.view.ViewPager
import android.widget.ImageView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.pager.ReadTabPagerAdapter
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.base.Presenter
import com.fenrimex.jingle.widget.PagerSlidingTabStrip

class ReadAct : BaseActivity<Presenter>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ReadAct::class.java))
        }
    }

    override fun getLayoutId() = R.layout.act_read

    override fun needsInjection() = false

    override fun initView() {
        setStatusBar(statusBarColor = R.color.white)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        findViewById<ViewPager>(R.id.vp_read).adapter = ReadTabPagerAdapter(this)
        // The strip is bound to the same vp_read pager that received the adapter just above, so
        // its tabs and the pages refer to one pager.
        findViewById<PagerSlidingTabStrip>(R.id.tab_read).setViewPager(findViewById(R.id.vp_read))
    }

    override fun initData() {
    }


}
