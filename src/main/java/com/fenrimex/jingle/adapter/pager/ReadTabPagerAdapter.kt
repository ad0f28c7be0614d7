/*
 * Supplies two tabs whose titles come from string resources and whose pages are a
 * ReadResourceFragment and a ReadMineFragment, created fresh by getItem.
 */
package com.fenrimex.jingle.adapter.pager

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.read_new.ReadMineFragment
import com.fenrimex.jingle.business.read_new.ReadResourceFragment

class ReadTabPagerAdapter(
        mContext: BaseActivity<*>)
    : FragmentPagerAdapter(mContext.supportFragmentManager) {

    private val host = mContext

    /**
     * Title order must match getItem, so index 0 titles the ReadResourceFragment page. The array
     * size also sets the page count.
     */
    private val titles = arrayOf(host.getString(R.string.read_want), host.getString(R.string.read_mine))

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    /**
     * Position 0 is ReadResourceFragment and any other position is ReadMineFragment.
     */
    override fun getItem(position: Int): Fragment =
            when (position) {
                0 -> ReadResourceFragment()
                else -> ReadMineFragment()
            }
}
