/*
 * Drives the home screen, acting as the view for banners, reading items and goods at once.
 * BannerPresenter loads the banner carousel, while the separate readPresenter and audioPresenter
 * fields load the reading row and the hot goods pager. initViews wires every click to a navigation
 * target and sets up the pager, and initData fills the cards and starts the three loads. Loading
 * state from any presenter is shown through the swipe-refresh spinner, and login and logout bus
 * events refresh the header avatar. onDestroy detaches the two extra presenters and clears their
 * references.
 */
package com.fenrimex.jingle.business.home

import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.gyf.barlibrary.ImmersionBar
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.fenrimex.jingle.R
import com.fenrimex.jingle.adapter.HomeReadAdapter
import com.fenrimex.jingle.adapter.pager.HomeHotPagerAdapter as HomeHotAdapter
import com.fenrimex.jingle.base.BaseMvpFragment
import com.fenrimex.jingle.business.goods_animation.AnimationAct
import com.fenrimex.jingle.business.goods_fable.FableAct
import com.fenrimex.jingle.business.goodsunlock.UnlockContract
import com.fenrimex.jingle.business.goodsunlock.UnlockPresenter
import com.fenrimex.jingle.business.login.LoginAct
import com.fenrimex.jingle.business.read.ReadContract
import com.fenrimex.jingle.business.read.ReadPresenterImpl
import com.fenrimex.jingle.business.read_detail.ReadDetailAct
import com.fenrimex.jingle.business.read_new.ReadAct
import com.fenrimex.jingle.business.webview.WebViewAct
import com.fenrimex.jingle.dialog.HomeNoticeDialog as HomeNoticeDlg
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.model.bean.BannerBean
import com.fenrimex.jingle.model.bean.GoodsBean
import com.fenrimex.jingle.model.bean.ReadBean
import com.fenrimex.jingle.util.DensityUtils
import com.fenrimex.jingle.util.ImageLoader
import kotlinx.android.synthetic.main.frg_home.*

class HomeFragment : BaseMvpFragment<BannerPresenter>(), UnlockContract.View, HomeContract.View,
    ReadContract.View {
    // An unlock success is ignored on this screen, as is an error below.
    override fun onUnlockSuccess(goodsIndex: Int) {

    }

    override fun showError() {

    }

    /**
     * 首页公告Dialog对象
     */
    private val mNoticeDlg by lazy {
        HomeNoticeDlg()
    }

    override fun isRegisterRxBus(): Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.frg_home
    }

    @JvmField
    var readPresenter: ReadPresenterImpl? = null
    @JvmField
    var audioPresenter: UnlockPresenter? = null
    /**
     * 阅读
     */
    lateinit var mReadAdapter: HomeReadAdapter

    // mReadAdapter is lateinit and gets its item click listener here, so it must be assigned
    // before this runs or access throws.
    override fun initViews() {
        iv_login.setOnClickListener {
            LoginAct.start(hostContext)
        }
        banner.setOnItemClick {
            // it is the banner position, used as an index into the list saved by showBanners. A
            // null list or a null link makes the click do nothing.
            val item = banners?.get(it)
            val link = item?.link ?: return@setOnItemClick
            // Only three link forms are handled, and any other value is ignored. The "http" prefix
            // also matches "https" links.
            when {
                link.startsWith("http") -> {
                    WebViewAct.launch(hostContext, link)
                }
                link == "reading" -> {
                    //表示阅读
                    ReadAct.start(hostContext)
                }
                link == "video" -> {
                    AnimationAct.start(hostContext, 4)
                }
            }
        }
        //跳转有声绘本文章列表
        tv_audio.setOnClickListener {
            FableAct.start(hostContext)
        }
        //跳转阅读列表
        tv_read.setOnClickListener {
            ReadAct.start(hostContext)
        }
        //跳转动画列表
        tv_animation.setOnClickListener {
            AnimationAct.start(hostContext, 3)
        }

        // Touches on the surrounding layout are forwarded to the pager, so swiping beside the
        // visible page still turns it. The lambda's result is whatever dispatchTouchEvent returns.
        ll_hot.setOnTouchListener { v, event ->
            vp_hot.dispatchTouchEvent(event)
            //保持同步
        }
        //热门书籍设置
        vp_hot.offscreenPageLimit = 2
        // The 15dp gap is converted to pixels for the pager. The offscreen limit above keeps two
        // pages on each side alive, so the scaled neighbour pages stay drawn.
        vp_hot.pageMargin = DensityUtils.dpToPx(15F)
        vp_hot.setPageTransformer(false, HomeHotAdapter.PageScaleTransformer())
        vp_hot.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // position is zero-based, so the first page shows "1"; the total "/n" is written
                // once in showGoodsList. The cast below assumes showGoodsList has already set a
                // HomeHotAdapter, and a missing item passes a null image.
                tv_hot_num.text = (position + 1).toString()
                //刷新模糊背景
                ImageLoader.loadImage(
                    this@HomeFragment,
                    iv_blur,
                    (vp_hot.adapter as HomeHotAdapter).getItemAt(
                        position
                    )?.image,
                    R.drawable.home_blur_icon,
                    true
                )
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                //ignored
            }

            override fun onPageScrollStateChanged(position: Int) {
                //ignored
            }
        })
        tv_read_more.setOnClickListener {
            ReadAct.start(hostContext)
        }
        //阅读item 点击
        mReadAdapter.setOnItemClickListener { adapter, _, position ->
            ReadDetailAct.start(hostContext, mReadAdapter.data[position], 1)
        }


        //皮肤
        swipe_refresh.setColorSchemeColors(ContextCompat.getColor(hostContext, R.color.green_0FCED3))
        //刷新
        swipe_refresh.setOnRefreshListener {
            // Pull-to-refresh repeats the banner and reading loads from initData, but not the
            // goods list request.
            mPresenter?.loadBanners()
            readPresenter?.getReadList(1, true, 5)
        }
        //有声绘本 更多
        tv_audio_picturebook.setOnClickListener {
            FableAct.start(hostContext, 0)
        }
        tv_audio_fable.setOnClickListener {
            FableAct.start(hostContext, 1)
        }
        //教育动画 （绘本动画
        tv_animation_type1.setOnClickListener {
            AnimationAct.start(hostContext, 3)
        }
        //教育动画 （知识动画
        tv_animation_type2.setOnClickListener {
            AnimationAct.start(hostContext, 4)
        }
    }

    override fun initData() {
        refreshUserAvatar()

        setHomeCardText(tv_audio_picturebook, R.string.home_audio_picturebook, R.string.home_audio_picturebook_des)
        setHomeCardText(tv_audio_fable, R.string.home_audio_fable, R.string.home_audio_fable_des)

        setHomeCardText(tv_animation_type1, R.string.home_animation_type1, R.string.home_audio_picturebook_des)
        setHomeCardText(tv_animation_type2, R.string.home_animation_type2, R.string.home_audio_fable_des)

        // The reading list scrolls sideways rather than down.
        rv_read.setLayoutManager(
            LinearLayoutManager(
                hostContext,
                LinearLayoutManager.HORIZONTAL, false
            )
        )
        rv_read.setAdapter(mReadAdapter)


        mPresenter?.loadBanners()
        readPresenter?.getReadList(1, true, 5)
        // This request uses audioPresenter; its results arrive through the goods list callback
        // that fills the hot pager.
        audioPresenter?.getList(5, true, Integer.MAX_VALUE)
    }

    // The tip argument is ignored. The initial load, a refresh and any other presenter request all
    // show the same pull spinner.
    override fun showLoading(tip: Int?) {
        swipe_refresh.isRefreshing = true
    }

    override fun hideLoading() {
        swipe_refresh.isRefreshing = false
    }

    /**
     * 刷新用户相关数据（头像等
     */
    private fun refreshUserAvatar() {
        // Either the login button or the avatar is visible, never both. This runs at start and on
        // both bus events, so the header follows the current login state.
        if (UserInfoManager.mInstance.isLoggedIn()) {
            iv_login.visibility = View.GONE
            civ_avatar.visibility = View.VISIBLE
            ImageLoader.loadImage(this, civ_avatar, UserInfoManager.mInstance.getUserBean()?.avatarImg, R.drawable.student_avatar_default_icon)
        } else {
            iv_login.visibility = View.VISIBLE
            civ_avatar.visibility = View.GONE
        }
    }

    /**
     * 设置卡片文字：标题 16sp，描述 10sp
     */
    private fun setHomeCardText(tvView: TextView, titleId: Int, desId: Int) {
        // Title and description are appended with no separator. The boolean passed to
        // SpanUtils.setFontSize marks each size as sp, giving 16sp for the title and 10sp for the
        // description.
        tvView.text = SpanUtils().append(
            getString(titleId)
        )
                .setFontSize(
                    16, true
                )
                .append(getString(desId))
                .setFontSize(10, true)
                .create()
    }


    /**
     * 首页bannerData
     */
    private var banners: List<BannerBean>? = null
    override fun showBanners(banners: List<BannerBean>?) {
        // The list is kept so item clicks can look up the link at the same index.
        this.banners = banners
        // Each banner page is a new center-cropped ImageView loaded from the given url.
        banner.setViewCreator { url ->
            val ivHead = ImageView(hostContext)
            ivHead.scaleType = ImageView.ScaleType.CENTER_CROP
            ImageLoader.loadImage(
                this,
                ivHead,
                url
            )
            ivHead
        }
        val data: MutableList<String> = mutableListOf()
        // Urls are added in list order, so banner position i matches banners[i]. A null list
        // yields an empty url list.
        banners?.forEach {
            data.add(it.bannerUrl)
        }
        banner.setUrls(data)

    }

    /**
     * 显示阅读列表
     */
    override fun showReadList(data: List<ReadBean.Item>?, isOk: Boolean, refresh: Boolean) {
        mReadAdapter.setNewData(data)
    }


    override fun showGoodsList(
        goodsList: List<GoodsBean.Item>?,
        isOk: Boolean,
        refresh: Boolean,
        lastIndex: Int
    ) {
        // A new adapter replaces the old one on each result, even when goodsList is null.
        vp_hot.adapter =
            goodsList.let { HomeHotAdapter(hostContext, it) }
        tv_hot_num.text = "1"
        // The counter is reset to page 1 of the new size. For example, 7 goods show "1" and "/7",
        // and a null list shows "/0".
        tv_hot_num_total.text = "/${goodsList?.size ?: 0}"
        // The blurred backdrop starts from the first item's image. An empty or null list passes
        // null instead.
        ImageLoader.loadImage(
            this,
            iv_blur,
            goodsList?.let { if (it.isNotEmpty()) it[0].image else null },
            R.drawable.home_blur_icon,
            true
        )
    }

    /**
     * 更新用户信息的回调
     */
    @Subscribe(tags = [Tag("userUpdate")])
    fun updateUser(data: Any) {
        // The payload is ignored; any update event simply reloads the avatar state.
        refreshUserAvatar()
    }

    /**
     * 登出的回调
     */
    @Subscribe(tags = [Tag("logout")])
    fun logout(data: Any) {
        refreshUserAvatar()
    }

    // The status bar is tied to view_status_bar with dark icons, and init() is called before the
    // bar is returned.
    override fun initImmersionBar(): ImmersionBar {
        val bar = ImmersionBar.with(this)
            .statusBarView(view_status_bar)
            .statusBarDarkFont(true, 0.2F)
        bar.init()
        return bar
    }

    // Both extra presenters are detached and set to null so the fragment is not called back after
    // it is destroyed.
    override fun onDestroy() {
        super.onDestroy()
        readPresenter?.detach()
        readPresenter=null
        audioPresenter?.detach()
        audioPresenter = null
    }

    companion object
}
