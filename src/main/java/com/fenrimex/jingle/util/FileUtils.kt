/*
 * Resolves cache files and files directories in external app storage when it is mounted, else in
 * internal storage, and turns files into URIs that other apps can open.
 */
package com.fenrimex.jingle.util

import android.net.Uri
import android.os.Build
import android.os.Environment
import android.support.v4.content.FileProvider
import com.fenrimex.jingle.base.BaseApp
import java.io.File

object FileUtils {

    fun getCacheFile(name: String): File {
        // Only a File handle is returned; the file itself is not created here.
        val cacheDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            BaseApp.mInstance.externalCacheDir
        } else {
            BaseApp.mInstance.cacheDir
        }
        return File(cacheDir, name)
    }

    fun getFilesDirPath(dir: String): String {
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val f = BaseApp.mInstance.getExternalFilesDir(dir)
            // The directory is created on first use, so callers always get a path that exists.
            if (!f.exists()) {
                f.mkdirs()
            }
            f.absolutePath
        } else {
            val f = File(BaseApp.mInstance.filesDir, dir)
            if (!f.exists()) {
                f.mkdirs()
            }
            f.absolutePath
        }
    }

    fun getFileUri(file: File): Uri {
        // API 23 and below get a plain file URI; newer versions get a content URI from the
        // FileProvider whose authority is the package name plus ".provider", which must match the
        // declared provider.
        return if (Build.VERSION.SDK_INT <= 23) {
            Uri.fromFile(file)
        } else {
            FileProvider.getUriForFile(BaseApp.mInstance, String.format("%s.provider", "com.fenrimex.jingle"), file)
        }
    }
}
