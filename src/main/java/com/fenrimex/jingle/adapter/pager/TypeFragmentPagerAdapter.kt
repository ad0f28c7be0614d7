/*
 * Holds two PictureBookFragment pages that differ only in their "type" argument, 1 for the first
 * page and 2 for the second. getCount is fixed at 2, so no other position is requested.
 */
package com.fenrimex.jingle.adapter.pager

import android.os.Bundle
import android.support.v4.app.FragmentPagerAdapter
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.picturebook.PictureBookFragment

class TypeFragmentPagerAdapter(mContext: BaseActivity<*>)
    : FragmentPagerAdapter(mContext.supportFragmentManager) {

    private val host = mContext

    override fun getItem(position: Int) = when (position) {
        0 -> PictureBookFragment().apply { arguments = Bundle().apply { putInt("type", 1) } }
        else -> PictureBookFragment().apply { arguments = Bundle().apply { putInt("type", 2) } }
    }

    override fun getCount() = 2
}
