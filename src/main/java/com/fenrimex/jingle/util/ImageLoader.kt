/*
 * Wraps Glide to load URLs into image views, view backgrounds or bitmap callbacks, encodes bitmaps
 * to Base64, and copies downloaded images to a path. The view loaders build center-crop options,
 * adding a placeholder that also serves as the error image when non-zero and, for image views, an
 * optional blur. Each load is tied through Glide.with to the given Context, Activity or Fragment,
 * so it follows that owner's lifecycle.
 */
package com.fenrimex.jingle.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.annotation.DrawableRes
import android.support.v4.app.Fragment
import android.util.Base64
import android.view.View
import android.widget.ImageView
import jp.wasabeef.glide.transformations.BlurTransformation
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream

object ImageLoader {

    fun loadImage(act: Context, iv: ImageView, url: String?, placeholder: Int = 0, blur: Boolean = false) {
        // A placeholder of 0 means none is set; any other resource is passed to both placeholder and error.
        val options = RequestOptions().centerCrop()
        if (placeholder != 0) {
            options.placeholder(placeholder)
            options.error(placeholder)
        }

        if (blur) {
            options.transform(BlurTransformation())
        }

        Glide.with(act).load(url).apply(options).into(iv)
    }


    /**
     * Same as the Context overload, but the request follows the fragment's lifecycle.
     */
    fun loadImage(frg: Fragment, iv: ImageView, url: String?, placeholder: Int = 0, blur: Boolean = false) {
        val options = RequestOptions().centerCrop()
        if (placeholder != 0) {
            options.placeholder(placeholder)
            options.error(placeholder)
        }

        if (blur) {
            options.transform(BlurTransformation())
        }
        Glide.with(frg).load(url).apply(options).into(iv)
    }

    /**
     * Puts the loaded drawable in the view's background instead of an image; success is called
     * only after a resource is ready.
     */
    fun loadBackground(act: Activity, view: View, url: String?, @DrawableRes placeholder: Int = 0, success: (View) -> Unit = {}) {
        val options = RequestOptions().centerCrop()
        if (placeholder != 0) {
            options.placeholder(placeholder)
            options.error(placeholder)
        }

        Glide.with(act).load(url).apply(options).into(object : ViewTarget<View, Drawable>(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
                success(view)

            }
        })
    }

    /**
     * The callback gets the bitmap when loaded, or null when loading fails.
     */
    fun loadBitmap(act: Activity, url: String?, callback: (Bitmap?) -> Unit) {
        // The target has no view, so Glide loads the bitmap at its original size.
        Glide.with(act).asBitmap().load(url).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback(resource)
            }

            override fun onLoadFailed(drawable: Drawable?) {
                callback(null)
            }
        })
    }


    /**
     * A null bitmap leaves the stream empty and gives an empty string; otherwise the bitmap is
     * stored as JPEG at quality 100, which drops any alpha, and NO_WRAP keeps the output on one
     * line.
     */
    fun toBase64(bitmap: Bitmap?): String {
        val baos = ByteArrayOutputStream()

        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        }

        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
    }

    fun downloadImage(frg: Fragment, url: String, desPath: String) {
        // an empty observable completes on an io thread, where the blocking download runs
        val observable = Observable.empty<Any>()
                .observeOn(Schedulers.io())
        observable.subscribeBy(onComplete = {
            val future = Glide.with(frg).load(url).downloadOnly(100, 100)
            try {
                // get() blocks until Glide has the file in its cache, which is why this runs on
                // the io thread; any exception from the download or copy is caught here with no
                // further action.
                val file = future.get()
                // This copyFile comes from the utilcode library's FileUtils, not the app's
                // FileUtils of the same name.
                FileUtils.copyFile(file.absolutePath, desPath)
            } catch (e: Exception) {
            }
        })
    }
}
