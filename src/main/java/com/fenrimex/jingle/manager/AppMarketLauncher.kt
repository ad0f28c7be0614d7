package com.fenrimex.jingle.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenrimex.jingle.base.BaseApp

object AppMarketLauncher {

    /**
     * 调起应用商店
     * marketId : 各大应用商店的包名
     * appId : 要调起应用商店应用的包名
     */
    fun openMarketDetail(context: Context, marketId: String,
                         appId: String = "com.fenrimex.jingle") {
        val intent = Intent()
        intent.data = Uri.parse("market://details?id=$appId")
        intent.action = Intent.ACTION_VIEW
        // Binding the intent to one package means startActivity finds no handler if that market is
        // missing, which is why openAppStore checks isAppInstalled before calling here.
        intent.`package` = marketId
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 判断应用市场是否已安装
     */
    fun isAppInstalled(context: Context, marketId: String): Boolean {
        val pList = context.packageManager.getInstalledPackages(0)
        pList.forEach {
            if (it.packageName == marketId) {
                return true
            }
        }
        return false
    }

    fun openAppStore() {
        if (isAppInstalled(BaseApp.mInstance, "com.tencent.android.qqdownloader")) {
            openMarketDetail(BaseApp.mInstance, "com.tencent.android.qqdownloader")
        }
        else {
            val intent = Intent()
            intent.data = Uri.parse("https://android.myapp.com/myapp/detail.htm?apkName=com.fenrimex.jingle&ADTAG=mobile")
            intent.action = Intent.ACTION_VIEW
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseApp.mInstance.startActivity(intent)
        }
    }

}
