/*
 * A full-width bottom popup for sharing a goods item or a reading item through WeChatShare, either
 * to a chat or to moments. show() dims the window to 0.66 alpha, and any dismissal sets it back to
 * 1. Each button dismisses the popup, reports its choice through onShareSelected, and then loads
 * the item's image. The web-page share runs inside the loader's callback, once the bitmap arrives.
 */
package com.fenrimex.jingle.dialog2

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenrimex.jingle.R
import com.fenrimex.jingle.UrlConstants
import com.fenrimex.jingle.base.BasePopupWindow
import com.fenrimex.jingle.model.bean.GoodsBean
import com.fenrimex.jingle.model.bean.ReadBean
import com.fenrimex.jingle.util.ImageLoader
import com.fenrimex.jingle.util.WeChatShare

/**
 *  分享 pop
 */
class SharePopup(context: Activity) : BasePopupWindow(context) {
    /**
     * The goods and read items are independent. If both are set, one click starts two shares; if
     * neither is set, the click only dismisses and reports.
     */
    private var goodsItem: GoodsBean.Item? = null
    private var readItem: ReadBean.Item? = null

    /**
     * Receives 1 for the chat button and 2 for the moments button; the default does nothing.
     */
    private var onShareSelected: (Int) -> Unit = DefaultShareSelectCallback

    override fun getLayoutId(): Int {
        return R.layout.pop_share
    }

    override fun initViews() {
        // 设置宽度为最大宽度
        width = ViewGroup.LayoutParams.MATCH_PARENT

        contentView.run {
            // 分享微信
            findViewById<TextView>(R.id.tv_share_wechat).setOnClickListener(WechatShareClick())

            // 分享朋友圈
            findViewById<TextView>(R.id.tv_share_moments).setOnClickListener(MomentsShareClick())
        }

        // 设置pop关闭事件
        setOnDismissListener {
            setWindowAlpha(1.0f)
        }
    }

    /**
     *  设置 商品 分享数据
     */
    fun setGoodsItem(item: GoodsBean.Item): SharePopup {
        goodsItem = item
        return this
    }

    /**
     * Returns the goods item last set, or null if setGoodsItem was never called.
     */
    fun getGoodsItem() = goodsItem

    /**
     *  设置 阅读 分享数据
     */
    fun setReadItem(data: ReadBean.Item): SharePopup {
        readItem = data
        return this
    }

    /**
     *  展示 本pop
     */
    fun show() {
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0)
        // Dims after showing; the dismiss listener set in initViews undoes this.
        setWindowAlpha(0.66f) // 设置半透明
    }

    private inner class WechatShareClick : View.OnClickListener {
        override fun onClick(v: View?) {
            dismiss()
            // Fires before any share is attempted, even when no item is set.
            onShareSelected(1)
            goodsItem?.let {
                // A goods share uses the item's own name and description with a fixed download
                // page. A read share formats share_read_des with the item name and appends
                // userReadingId to URL_READ.
                ImageLoader.loadBitmap(mContext, it.image) { bitmap ->
                    WeChatShare.shareWebPage(mContext,
                        it.name, it.description,
                        "https://www.app-share.example/APPdownload/DownloadCenter.html", bitmap, 0)
                }
            }

            readItem?.let { item ->
                ImageLoader.loadBitmap(mContext, item.image) { bitmap ->
                    WeChatShare.shareWebPage(mContext,
                        item.name,
                        String.format(mContext.getString(R.string.share_read_des), item.name),
                        UrlConstants.ShareUrlHolder.URL_READ + item.userReadingId,
                        bitmap, 0)
                }
            }
        }
    }

    private inner class MomentsShareClick : View.OnClickListener {
        override fun onClick(v: View?) {
            dismiss()
            // Matches WechatShareClick except for the code reported here and the final
            // shareWebPage argument, 1 instead of 0.
            onShareSelected(2)
            goodsItem?.let {
                ImageLoader.loadBitmap(mContext, it.image) { bitmap ->
                    WeChatShare.shareWebPage(mContext,
                        it.name, it.description,
                        "https://www.app-share.example/APPdownload/DownloadCenter.html", bitmap, 1)
                }
            }
            readItem?.let { item ->
                ImageLoader.loadBitmap(mContext, item.image) { bitmap ->
                    WeChatShare.shareWebPage(mContext,
                        item.name,
                        String.format(mContext.getString(R.string.share_read_des), item.name),
                        UrlConstants.ShareUrlHolder.URL_READ + item.userReadingId,
                        bitmap, 1)
                }
            }
        }
    }

    /******************** 私有数据 *******************************/

    /**
     * 默认的 分享选择回调
     */
    private object DefaultShareSelectCallback : (Int) -> Unit {
        override fun invoke(p1: Int) {
            // 空实现
        }
    }
}
