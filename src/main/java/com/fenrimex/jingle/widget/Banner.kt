/*
 * Shows a list of image URLs as a swipeable carousel that advances on its own and has a row of
 * indicator dots; when the list is null or empty it shows a placeholder image instead. setUrls
 * drives everything: it stops any running ticker, builds one rounded CardView page per URL, and
 * installs a new adapter and page listener on the ViewPager. When there is more than one URL it
 * also adds dots and starts the ticker. The ticker, the page listener and addIndicatorDots share
 * mCurItem, which sets both the highlighted dot and the next page to show. A finger on the view
 * pauses the ticker, and lifting it resumes the ticker.
 */
package com.fenrimex.jingle.widget

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.fenrimex.jingle.R
import com.fenrimex.jingle.util.DensityUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var vp_banner: ViewPager

    private lateinit var ll_indicator: LinearLayout

    private var placeholderView: View? = null

    /**
     * 图片URL数据
     */
    private var urls: List<String>? = null

    /**
     * 轮播页面
     */
    private var pageViews: MutableList<View>? = null

    /**
     * Index of the page whose dot is selected; onPageSelected updates it, and the ticker reads it
     * to pick the next page.
     */
    private var mCurItem = 0

    private var tag = "Banner"

    /**
     * Inflated in init; it must contain views with the ids vp_banner and ll_indicator.
     */
    private var layoutRes = R.layout.widget_banner

    /**
     * Used by the placeholder view, and by every page built while no ViewCreator is set.
     */
    private var placeholderRes = R.drawable.home_banner_default

    // 小圆点 width
    private var dotWidth = DensityUtils.dpToPx(8f)
    // 小圆点 height
    private var dotHeight = DensityUtils.dpToPx(8f)
    // 小圆点 margin
    private var dotMargin = DensityUtils.dpToPx(3f)

    // 是否自动轮播
    private var autoPlay = true
    // 轮播间隔时间 ms
    private var intervalMillis = 3000L
    // 轮播图圆角
    private var cornerRadius = DensityUtils.dpToPx(9.5f).toFloat()

    /**
     * 当用于创建渲染URL的view时调用。
     * PARAM:url.
     */
    fun interface ViewCreator<T: View> {
        // buildPageViews calls this once per URL and wraps the returned view in a CardView.
        fun create(url: String): T
    }

    /**
     * Non-null only while a ticker subscription exists; startAutoPlay subscribes only when it is
     * null, and stopAutoPlay resets it, so repeated starts do not stack tickers.
     */
    private var disposable: Disposable? = null
    /**
     * Because this is lazy, intervalMillis is read only when the ticker is first started; ticks
     * begin one interval after subscribing and arrive on the main thread, where the handler moves
     * the ViewPager.
     */
    private val mObservable: Observable<Long> by lazy {
        Observable.interval(intervalMillis, intervalMillis, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Receives the index of a tapped page; setOnItemClick replaces this no-op default.
     */
    private var onItemClick: (Int) -> Unit = {}
    /**
     * These no-op defaults are called from the page listener installed in setupViewPager.
     */
    private var onPageScrollStateChanged: (Int) -> Unit = {}
    private var onPageScrolled: (Int, Float, Int) -> Unit = { position, positionOffset, positionOffsetPixels ->
    }
    private var onPageChanged: (Int) -> Unit = {}

    init {
        init(context)
    }

    private fun init(context: Context) {
        // Inflating attaches the layout to this FrameLayout, so the placeholder added afterwards
        // sits above it.
        val rootView = inflate(context, layoutRes, this)
        vp_banner = rootView.findViewById(R.id.vp_banner)
        ll_indicator = rootView.findViewById(R.id.ll_indicator)
        /*
         * 允许子view绘制超过父容器的边界（即onDraw时候不会被布局裁剪掉）
         * 即使setPageMargin设置边距，也看不到边缘的显示，dispatchDraw方法进行了裁剪画布
         */
        clipChildren = false
        // The placeholder stays visible until setUrls receives a non-empty list.
        showPlaceholder()
    }

    /**
     * 视图创造者
     * 返回创建的视图
     */
    fun <T: View> setViewCreator(create: (String) -> T): Banner {
        // Only pages built by a later setUrls call use this creator.
        this.viewCreator = ViewCreator<T>(create)
        return this
    }

    private var viewCreator: ViewCreator<out View>? = null

    /**
     * 加载图片URL
     */
    fun setUrls(urls: List<String>?) {
        this.urls = urls
        // The ticker of an earlier list stops; a new list of more than one url starts it again.
        stopAutoPlay()
        if (urls.isNullOrEmpty()) {
            vp_banner.visibility = View.GONE
            ll_indicator.visibility = View.GONE
            showPlaceholder()
            return
        }
        placeholderView?.visibility = View.GONE
        vp_banner.visibility = View.VISIBLE
        ll_indicator.visibility = View.VISIBLE
        // Pages must exist before the adapter is set, because instantiateItem reads pageViews by
        // position.
        buildPageViews()
        setupViewPager()
        // 图片>1，添加小圆点、自动轮播
        if (urls.size > 1) {
            addIndicatorDots()
            startAutoPlay()
        } else {
            // a single page has no dots, and the pager starts again at it
            ll_indicator.removeAllViews()
            mCurItem = 0
        }
    }

    private fun buildPageViews() {
        // Reused and cleared on each rebuild.
        if (pageViews == null) pageViews = arrayListOf()
        else pageViews?.clear()

        urls?.forEachIndexed { index, url ->
            val view: View = viewCreator?.create(url) ?: ImageView(context).apply {
                setImageResource(placeholderRes)
            }
            val cardView = CardView(context)
            cardView.radius = cornerRadius
            cardView.cardElevation = 10f

            cardView.addView(view)
            // Reports the position in urls; for example, tapping the third page gives 2.
            cardView.setOnClickListener {
                onItemClick(index)
            }
            pageViews?.add(cardView)
        }
    }

    /**
     * VP设置
     */
    private fun setupViewPager() {
        // A new adapter is created on each call; getCount follows urls, which buildPageViews has
        // just mirrored into pageViews.
        vp_banner.adapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return urls?.size ?: 0
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Pages are built in advance, so the adapter only attaches and detaches them;
                // isViewFromObject compares by identity because the key object is the view itself.
                container.addView(pageViews!![position])
                return pageViews!![position]
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view === `object`
            }
        }
        // one listener for the current list, not one more for each setUrls
        vp_banner.clearOnPageChangeListeners()
        vp_banner.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
                this@Banner.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                this@Banner.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                // 切换小圆点
                ll_indicator.getChildAt(mCurItem).isSelected = false
                ll_indicator.getChildAt(position).isSelected = true
                mCurItem = position
                onPageChanged(position)
            }

        })

        // 这里的pageMargin是page之间的margin
        vp_banner.pageMargin = DensityUtils.dpToPx(10f)
    }

    /**
     * 添加小圆点
     */
    private fun addIndicatorDots() {
        // 清除之前的小圆点
        if (ll_indicator.childCount > 0) {
            // mCurItem resets to 0 only when old dots existed, so a rebuilt list starts with its
            // first dot selected.
            ll_indicator.removeAllViews()
            mCurItem = 0
        }

        urls?.forEachIndexed { index, _ ->
            // 小圆点
            val dotView = ImageView(context)
            val layoutParams = LinearLayout.LayoutParams(dotWidth, dotHeight)
            layoutParams.leftMargin = dotMargin
            layoutParams.rightMargin = dotMargin
            dotView.layoutParams = layoutParams

            // 小圆点选择器
            dotView.setImageResource(R.drawable.guide_dot_selector)
            // 添加到布局中
            dotView.isSelected = (index == mCurItem)
            ll_indicator.addView(dotView)

        }
    }

    private fun showPlaceholder() {
        // The view is created once; later calls only make it visible again.
        if (placeholderView != null) {
            placeholderView!!.visibility = View.VISIBLE
            return
        }

        val cardView = CardView(context)
        cardView.radius = cornerRadius
        // It fills the FrameLayout, and because it is added after the inflated layout, it is drawn
        // above the pager.
        cardView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        val view = ImageView(cardView.context)
        view.setImageResource(placeholderRes)
        view.scaleType = ImageView.ScaleType.CENTER_CROP

        cardView.addView(view)
        placeholderView = cardView
        addView(placeholderView)
    }

    /**
     * 开始轮播
     */
    fun startAutoPlay() {
        // 是否自动轮播
        if (!autoPlay) {
            return
        }

        // url列表
        if (urls.isNullOrEmpty()) {
            return
        }

        if (disposable == null) {
            disposable = mObservable.subscribe(Consumer<Long> {
                // The index wraps to 0: with 3 URLs and mCurItem 2, desPosition is 0, and the jump
                // back happens without smooth scrolling; every other step animates.
                val desPosition = (mCurItem + 1) % urls!!.size
                vp_banner.setCurrentItem(desPosition, desPosition != 0)
            })
        }
    }

    /**
     * 停止轮播
     */
    fun stopAutoPlay() {
        disposable?.let { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }

            // Clearing the field lets a later startAutoPlay subscribe again.
            this.disposable = null
        }
    }

    /**
     * 触碰
     * 根据用户的判断动作决定是否停止走马灯
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only while autoPlay is on: DOWN stops the ticker and UP or CANCEL restarts it; the event
        // is still passed on, so swipes and taps keep working.
        if (autoPlay) {
            when (ev?.action) {
                // 按下去时停止走马灯
                MotionEvent.ACTION_DOWN -> stopAutoPlay()
                // 放开继续走马灯
                MotionEvent.ACTION_UP -> startAutoPlay()
                MotionEvent.ACTION_CANCEL -> startAutoPlay()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * set OnItemClickListener
     */
    fun setOnItemClick(click: (position: Int) -> Unit) {
        // Applies to pages built later as well as existing ones, since each page's listener calls
        // this field.
        onItemClick = click
    }

}
