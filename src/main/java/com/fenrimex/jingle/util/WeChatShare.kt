/*
 * Shares a web page link to WeChat with a title, description and thumbnail once WeChat is found
 * installed. The thumbnail comes from the given bitmap or, if that is null, the launcher icon, is
 * scaled to at most 150 pixels per side, and is compressed toward 32 KB. The request is sent
 * through the app-wide API from BaseApp, and scene picks the destination chosen by the caller.
 */
package com.fenrimex.jingle.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseApp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import java.io.ByteArrayOutputStream

object WeChatShare {

    private var thumbSize = 150

    fun shareWebPage(context: Activity, title: String, content: String, url: String, bitmap: Bitmap?, scene: Int) {
        // Without WeChat a toast is shown and nothing is sent.
        if (!isWeChatReady()) return

        // 初始化一个WXWebpageObject，填写url
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = content
        msg.thumbData = buildThumbnail(bitmap, context)

        // 构造一个Req
        val req = SendMessageToWX.Req()
        // The label plus the current milliseconds gives each request its own transaction id.
        req.transaction = createTransaction("webp age")
        req.scene = scene
        req.message = msg
        // 调用api接口发送数据到微信
        BaseApp.getWXApi().sendReq(req)
    }


    private fun isWeChatReady(): Boolean {
        if (!BaseApp.getWXApi().isWXAppInstalled) {
            ToastUtils.showToast(R.string.share_weChat_error)
            return false
        }

        return true
    }

    private fun buildThumbnail(bmp: Bitmap?, act: Activity): ByteArray {
        if (bmp == null) {
            val defaultIcon = BitmapFactory.decodeResource(act.resources, R.mipmap.ic_launcher)
            val thumbBmp = Bitmap.createScaledBitmap(defaultIcon, minDimension(defaultIcon.width, thumbSize), minDimension(defaultIcon.height, thumbSize), true)
            return compressBitmap(thumbBmp)
        }

        // Each side is capped on its own, so aspect ratio can change: a 300x200 bitmap becomes
        // 150x150.
        val thumbBmp = Bitmap.createScaledBitmap(bmp, minDimension(bmp.width, thumbSize), minDimension(bmp.height, thumbSize), true)
        return compressBitmap(thumbBmp)
    }

    private fun compressBitmap(bitmap: Bitmap, recycle: Boolean = false, maxSize: Int = 32 * 1024): ByteArray {
        val baos = ByteArrayOutputStream()

        // Starts with lossless PNG; while over maxSize it retries as JPEG at quality 100, 90 and
        // so on down to 20, stopping at the first that fits, so the result may still be larger
        // than maxSize.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        var q = 100

        while (baos.toByteArray().size > maxSize && q != 10) {
            baos.reset()

            bitmap.compress(Bitmap.CompressFormat.JPEG, q, baos)
            q -= 10
        }

        if (recycle) {
            bitmap.recycle()
        }

        return baos.toByteArray()
    }

    private fun createTransaction(type: String?): String {
        // A null label gives only the milliseconds.
        return type?.let { it + System.currentTimeMillis() } ?: System.currentTimeMillis().toString()
    }

    private fun minDimension(value: Int, max: Int): Int {
        return if (value >= max) max else value
    }
}
