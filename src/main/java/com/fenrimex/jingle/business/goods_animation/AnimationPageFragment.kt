/*
 * Shows one goods item's name, description and image, and passes taps on the root layout to a
 * callback set from outside. The item can be handed over before or after the view exists.
 * viewReady tracks whether the view is there: setItem binds at once only while it is set, and
 * otherwise just stores the item for initData to bind. onDestroyView clears the flag again.
 */
package com.fenrimex.jingle.business.goods_animation

import android.support.constraint.ConstraintLayout
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.fenrimex.jingle.R.id.iv_icon
import com.fenrimex.jingle.R.id.rootView
import com.fenrimex.jingle.R.id.tv_info
import com.fenrimex.jingle.R.id.tv_name
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseMvpFragment
import com.fenrimex.jingle.base.Presenter
import com.fenrimex.jingle.model.bean.GoodsBean
import com.fenrimex.jingle.util.ImageLoader

class AnimationPageFragment : BaseMvpFragment<Presenter>() {
    private var goodsItem: GoodsBean.Item? = null
    /**
     * Set in initViews and cleared in onDestroyView, so bindItem never runs requireView, which
     * throws when the fragment has no view.
     */
    private var viewReady = false

    /**
     * Starts as a no-op, so taps made before setClickAction is called do nothing.
     */
    private var clickAction : (() -> Unit) = {}

    override fun getLayoutId() = R.layout.frg_page_animation

    override fun needInject() = false

    override fun initViews() {
        viewReady = true
        requireView().findViewById<ConstraintLayout>(rootView).setOnClickListener {
            clickAction()
        }
    }

    override fun initData() {
        bindItem()
    }

    fun setItem(data: GoodsBean.Item) {
        this.goodsItem = data
        if (viewReady)
            bindItem()
    }

    /**
     * goodsItem can still be null here if initData runs before any setItem call; the text fields
     * then get null.
     */
    private fun bindItem() {
        requireView().findViewById<TextView>(tv_name).text = goodsItem?.name
        requireView().findViewById<TextView>(tv_info).text = goodsItem?.description
        ImageLoader.loadImage(this, requireView().findViewById<RoundedImageView>(iv_icon), goodsItem?.image, R.drawable.default_animation)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewReady = false
    }

    fun setClickAction(click : () -> Unit) {
        clickAction = click
    }
}
