/*
 * Shows a three-page pager of onboarding pages with one indicator dot per page, and on the last
 * page a button that opens MainAct and closes this screen. initView first builds the dots into
 * ll_dots, then gives vp_guide an adapter that inflates one page per position. A page-change
 * listener keeps the selected dot and the visibility of btn_go in step with the current page,
 * using mSelectedPosition as the shared state. onDestroy stores "isFirst" as false, and SplashAct
 * reads that value to choose between this screen and MainAct.
 */
package com.fenrimex.jingle.business

import android.content.Context
import android.content.Intent
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.base.Presenter
import com.fenrimex.jingle.business.main.MainAct
import com.fenrimex.jingle.manager.PrefsManager
import com.fenrimex.jingle.util.DensityUtils
import kotlinx.android.synthetic.main.act_guide.*

class GuideAct : BaseActivity<Presenter>() {
    // Index of the dot currently marked selected; it starts at 0 to match the pager's first page.
    private var mSelectedPosition = 0

    // Sets the number of pages and of dots, and the highest resource suffix read, so 3 means
    // guide_title1 to guide_title3.
    private val pageCount = 3


    override fun getLayoutId(): Int {
        return R.layout.act_guide
    }

    override fun needsInjection(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initView() {
        // Only dot 0 starts selected, because mSelectedPosition is still 0 here.
        for (position in 0 until pageCount) {
            val dot = View(this)
            // Each dot is an 8dp square with 8dp margins on both sides, so neighbouring dots sit
            // 16dp apart.
            val params = LinearLayout.LayoutParams(DensityUtils.dpToPx(8f),
                    DensityUtils.dpToPx(8f))

            params.setMargins(DensityUtils.dpToPx(8f), 0, DensityUtils.dpToPx(8f), 0)
            dot.layoutParams = params
            // The dot's look follows its isSelected flag, which is set below and toggled in
            // onPageSelected.
            dot.setBackgroundResource(R.drawable.guide_dot_selector)
            dot.isSelected = mSelectedPosition == position
            ll_dots.addView(dot)
        }


        // With the limit equal to the page count, every page stays attached while swiping, so each
        // page is built once.
        vp_guide.offscreenPageLimit = pageCount

        vp_guide.adapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return pageCount
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                // instantiateItem returns the page view itself as its key, so a reference
                // comparison is enough.
                return view === `object`
            }

            // Position 0 maps to suffix 1, so position 2 reads guide_title3, guide_text3 and
            // guide_icon3.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // The page is inflated without a parent because the adapter must add it to the
                // container itself.
                val pager = View.inflate(this@GuideAct, R.layout.item_guide_pager, null)
                // Page texts and icons are looked up by name: guide_title1, guide_text1, guide_icon1, ...
                pager.findViewById<TextView>(R.id.tv_title).text = getString(pager.resources.getIdentifier("guide_title${position + 1}",
                        "string", packageName))
                pager.findViewById<TextView>(R.id.tv_guide).text = getString(pager.resources.getIdentifier("guide_text${position + 1}",
                        "string", packageName))
                pager.findViewById<ImageView>(R.id.iv_guide).setImageResource(pager.resources.getIdentifier("guide_icon${position + 1}",
                        "drawable", packageName))
                container.addView(pager)
                return pager
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
        }

        vp_guide.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {}

            override fun onPageSelected(position: Int) {
                // The button shows only on the last page, which is position 2 when there are three
                // pages.
                btn_go.visibility = if (position == pageCount - 1) View.VISIBLE else View.GONE

                // Moves the highlight from the old dot to the new one, so a swipe from 0 to 1
                // clears dot 0 and selects dot 1.
                if (mSelectedPosition != position) {
                    var dot = ll_dots.getChildAt(mSelectedPosition)
                    dot.isSelected = false

                    dot = ll_dots.getChildAt(position)
                    dot.isSelected = true

                    mSelectedPosition = position
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })

        // Finishing right after the start keeps the guide off the back stack.
        btn_go.setOnClickListener {
            MainAct.start(this)
            finish()
        }
    }

    // The override leaves out super, so the back key does nothing on this screen.
    override fun onBackPressed() {

    }

    override fun initData() {

    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, GuideAct::class.java)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The guide is shown only until it has been left once
        PrefsManager.mInstance.putValue("isFirst", false)
    }
}
