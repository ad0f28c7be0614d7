/*
 * Two independent mApi calls: submitReading saves a reading id with its URL, and requestAliyunInfo
 * calls createUploadVideo with a title and file name and returns the Aliyun upload details as
 * UploadBean.AliyunInfo.
 */
package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.read_record.RecordContract
import com.fenrimex.jingle.model.bean.UploadBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData
import com.google.gson.JsonElement
import io.reactivex.Observable

class ReadRecordModel(service: ApiService) : ApiModel(service), RecordContract.Model
{
    override fun submitReading(readingId: String, readingUrl: String): Observable<NetData<JsonElement>>
    {
        return mApi.saveReading(readingId, readingUrl)
    }

    // fileId may be null and is passed on as is.
    override fun requestAliyunInfo(title: String, fileName: String, fileId: String?): Observable<NetData<UploadBean.AliyunInfo>>
    {
        return mApi.createUploadVideo(title, fileName, fileId)
    }
}
