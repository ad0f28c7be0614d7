/*
 * Shows a paged strip of goods images loaded through ImageLoader, and each page opens
 * AnimationPlayAct for its item when tapped. instantiateItem inflates a page tagged with its
 * position, adds it to the container and returns the view itself as the key. isViewFromObject
 * checks that key by identity, and destroyItem removes it. PageScaleTransformer shrinks pages as
 * they move away from the centre.
 */
package com.fenrimex.jingle.adapter.pager

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.business.goods_animation.AnimationPlayAct
import com.fenrimex.jingle.model.bean.GoodsBean
import com.fenrimex.jingle.util.DebugLog
import com.fenrimex.jingle.util.ImageLoader
import kotlin.math.abs

class HomeHotPagerAdapter(
        private val context: Context,
        private val items: List<GoodsBean.Item>?)
    : PagerAdapter() {

    private val cachedViews = mutableListOf<View>()

    fun getContext() = context

    fun getItems() = items

    override fun getCount(): Int = items?.size ?: 0

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imagePath = items?.get(position)?.image
        val pagerView = if (position < cachedViews.size) {
            cachedViews[position]
        } else {
            // The tag only feeds the transformer's debug log.
            View.inflate(context, R.layout.pager_home_hot, null).apply { tag = "position=$position" }
        }
        val ivIcon = pagerView.findViewById<ImageView>(R.id.iv_icon)
        ImageLoader.loadImage(context, ivIcon, imagePath, R.drawable.default_picturebook)
        // items is non-null here, because getCount is 0 when it is null and no page is built.
        pagerView.setOnClickListener { AnimationPlayAct.start(context, items!![position]) }
        container.addView(pagerView)
        return pagerView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)

    fun getItemAt(position: Int) = items?.get(position)

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    class PageScaleTransformer : ViewPager.PageTransformer {

        private val minScale = 0.83f

        override fun transformPage(view: View, position: Float) {
            val scale = when {
                position == 0f -> 1f
                // Scales linearly from full size at the centre to minScale one page away. For
                // example, position 0.5 gives 1 - 0.17 * 0.5 = 0.915.
                position > -1 && position < 1 -> 1 - (1 - minScale) * abs(position)
                else -> minScale
            }
            view.scaleX = scale
            view.scaleY = scale
            DebugLog.debug("${view.tag}", " ===>  $position")
        }
    }
}
