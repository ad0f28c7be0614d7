/*
 * Opens a class link in the installed ClassIn client. When that package is absent, the same query
 * string is handed to a web invoke page instead.
 */
package com.fenrimex.jingle.manager

import android.content.Context
import com.fenrimex.jingle.base.BaseApp
import com.fenrimex.jingle.util.AppSettings

object ClassInLauncher {

    //ClassIn包名:cn.eeo.classin

    private fun isClassInInstalled() : Boolean {
        val pList = BaseApp.mInstance.packageManager.getInstalledPackages(0)
        pList.forEach {
            if (it.packageName == "cn.eeo.classin") {
                return true
            }
        }
        return false
    }

    /**
     * params 示例:
     * "classin://www.eeo.cn/enterclass?..."
     * 未安装ClassIn时改用网页调起
     */
    fun launch(context: Context, params: String) {
        if (isClassInInstalled()) {
            AppSettings.openUrl(context, params)
        }
        else {
            val paramsStr = params.replace("classin://www.eeo.cn/enterclass?","")
            val appUrl = "https://www.eeo.cn/client/invoke/index.html?${paramsStr}"
            AppSettings.openUrl(context, appUrl)
        }
    }

}
