/*
 * Declares the recording-upload contract. The view supplies the cover image path and is told when
 * the upload is done. The model fetches upload credentials and submits the reading. The presenter
 * starts the chain from a title and a file path.
 */
package com.fenrimex.jingle.business.read_record

import com.google.gson.JsonElement
import com.fenrimex.jingle.base.BaseView
import com.fenrimex.jingle.base.Releasable
import com.fenrimex.jingle.model.bean.UploadBean
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

interface RecordContract {
    interface View : BaseView {
        fun getImagePath(): String

        fun onUploadSuccess()
    }

    interface Model : Releasable {
        fun requestAliyunInfo(title: String, desc: String, requestId: String?): Observable<NetData<UploadBean.AliyunInfo>>

        fun submitReading(readingId: String, readingUrl: String): Observable<NetData<JsonElement>>
    }

    interface Presenter : com.fenrimex.jingle.base.Presenter {
        fun getAliInfo(title: String, path: String, readingId: String, requestId: String? = null)
    }
}
