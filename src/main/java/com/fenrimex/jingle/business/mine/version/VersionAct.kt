/*
 * Shows the installed version and, beneath it, the newest version text read from the store page.
 * initData writes the current version label and starts the fetch. VersionFetcher runs on an I/O
 * thread, and its single string is delivered on the main thread into tv_version_new. The update
 * button reuses the shared UpdateClickListener to open the app store.
 */
package com.fenrimex.jingle.business.mine.version

import android.content.Context
import android.content.Intent
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseActivity
import com.fenrimex.jingle.base.Presenter
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import kotlinx.android.synthetic.main.act_mine_version.*

class VersionAct : BaseActivity<Presenter>() {
    override fun needsInjection() = false

    override fun getLayoutId() = R.layout.act_mine_version

    override fun initView() {
        iv_back.setOnClickListener { finish() }
        btn_update.setOnClickListener(UpdateClickListener)
    }

    override fun initData() {
        // The current version is a literal written into this label, not read from the package.
        tv_version.text = "${getString(R.string.version_current_info)} 1.0.9"
        fetchNewVersion()
    }

    private fun fetchNewVersion() {
        Observable.create(VersionFetcher)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<String> {
                    override fun accept(data: String) {
                        // An empty string from the fetcher still updates the label, leaving only
                        // the prefix.
                        tv_version_new.text = "${getString(R.string.version_new_info)} $data"
                    }
                })
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, VersionAct::class.java)
            context.startActivity(intent)
        }
    }
}
