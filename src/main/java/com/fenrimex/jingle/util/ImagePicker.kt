/*
 * Lets the user take a photo or pick a gallery image, crops it to a square with uCrop, and hands
 * back the cropped file's URI. Callers start takePhoto or pickImage, then forward their activity
 * results to onActivityResult, which sends each one to the next step by request code. The camera
 * writes to one fixed cache file and uCrop to another, so each new photo or crop overwrites the
 * last.
 */
package com.fenrimex.jingle.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.app.Fragment
import com.yalantis.ucrop.UCrop

object ImagePicker {

    /**
     * The camera gets its output URI from getFileUri, so newer versions receive a FileProvider
     * content URI; uCrop writes to a plain file URI.
     */
    private val tempUri = FileUtils.getFileUri(FileUtils.getCacheFile("user_icon_temp.jpg"))
    private val cropUri = Uri.fromFile(FileUtils.getCacheFile("user_icon_crop.jpg"))

    fun takePhoto(context: Activity, frg: Fragment? = null) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri)

        // With a fragment the result goes to the fragment, which must then forward it to
        // onActivityResult here.
        if (frg != null) {
            frg.startActivityForResult(intent, 1)
        } else {
            context.startActivityForResult(intent, 1)
        }
    }

    fun pickImage(context: Activity, frg: Fragment? = null) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        if (frg != null) {
            frg.startActivityForResult(intent, 2)
        } else {
            context.startActivityForResult(intent, 2)
        }
    }

    private fun cropImage(act: Activity, frg: Fragment?, uri: Uri) {
        // Square crop, saved at no more than 200 by 200 pixels.
        val ucrop = UCrop.of(uri, cropUri)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(200, 200)
                .withOptions(buildCropOptions())

        if (frg == null) {
            ucrop.start(act)
        } else {
            // Starting with the fragment sends the crop result back to the same place as the pick
            // result.
            ucrop.start(act, frg)
        }
    }

    private fun buildCropOptions(): UCrop.Options {
        val options = UCrop.Options()
        // Shows a circular dimmed overlay with no grid, no crop frame and no bottom controls.
        options.setCircleDimmedLayer(true)
        options.setShowCropGrid(false)// 隐藏裁剪框的网格
        options.setHideBottomControls(true)
        options.setShowCropFrame(false)// 隐藏裁剪边缘框

        return options

    }

    fun onActivityResult(requestCode: Int, resultCode: Int,
                         data: Intent?, act: Activity, frg: Fragment?,
                         onCropped: (Uri) -> Unit) {
        // Cancelled or failed results are ignored and onCropped is never called.
        if (resultCode != Activity.RESULT_OK) return

        // Request code 1 is the camera and 2 is the gallery; both lead to the crop screen, and
        // only the crop result reaches onCropped.
        if (requestCode == 1) {
            cropImage(act, frg, tempUri)
        } else if (data != null && requestCode == 2) {
            cropImage(act, frg, data.data!!)
        } else if (data != null && requestCode == UCrop.REQUEST_CROP) {
            // If uCrop reports no output URI, onCropped is not called.
            UCrop.getOutput(data)?.let {
                onCropped(it)
            }
        }
    }
}
