/*
 * Receives WeChat SDK callbacks. The intent that opened or reused this activity is handed to the
 * shared API object with this activity as the handler. A successful response is posted on RxBus
 * under the "share_success" tag, and the activity then closes.
 */
package com.fenrimex.jingle.wxapi

import android.content.Intent
import com.hwangjr.rxbus.RxBus
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.base.BaseApp
import com.fenrimex.jingle.base.Presenter
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : BaseActivity<Presenter>(), IWXAPIEventHandler {

    override fun needsInjection(): Boolean = false

    override fun initView() {

    }

    override fun getLayoutId(): Int = 0

    override fun initData() {
        BaseApp.getWXApi().handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so the new callback's data is what gets handled.
        this.intent = intent
        BaseApp.getWXApi().handleIntent(this.intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {

    }

    override fun onResp(baseResp: BaseResp) {
        //分享成功
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            RxBus.get().post("share_success", "")
        }
        // Closes on every response, whether it succeeded or not.
        finish()
    }

}
