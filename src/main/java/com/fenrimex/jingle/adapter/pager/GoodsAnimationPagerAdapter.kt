/*
 * Builds one AnimationPageFragment per goods item from a list that can be replaced. getItem passes
 * the item as a serializable "data" argument and wires the page click to the listener.
 * instantiateItem pushes the current item into fragments the manager already holds. Returning
 * POSITION_NONE makes the notifyDataSetChanged in setGoodsList rebuild every page.
 */
package com.fenrimex.jingle.adapter.pager

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.business.goods_animation.AnimationPageFragment
import com.fenrimex.jingle.model.bean.GoodsBean

class GoodsAnimationPagerAdapter(mContext: BaseActivity<*>) : FragmentPagerAdapter(mContext.supportFragmentManager) {

    private var mList: List<GoodsBean.Item>? = null

    private val host = mContext

    private var clickListener: (Int) -> Unit = {}

    override fun getCount(): Int = mList?.size ?: 0

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val obj = super.instantiateItem(container, position)
        if (obj is AnimationPageFragment) {
            obj.setItem(mList!![position])
        }
        return obj
    }

    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun getItem(position: Int): Fragment {
        val f = AnimationPageFragment()
        val args = Bundle()
        args.putSerializable("data", mList!![position])
        f.arguments = args
        // The lambda reads clickListener at click time, so setOnPageClick still works after the
        // pages exist.
        f.setClickAction { clickListener(position) }
        return f
    }

    fun setGoodsList(list: List<GoodsBean.Item>?) {
        mList = list
        notifyDataSetChanged()
    }

    fun setOnPageClick(click: (Int) -> Unit) {
        clickListener = click
    }

}
