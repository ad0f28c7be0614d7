package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.read_record.RecordContract
import com.fenrimex.jingle.model.bean.UploadBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData

class ReadRecordModel(service: ApiService) : ApiModel(service), RecordContract.Model
{
    override fun submitReading(readingId: String, readingUrl: String): io.a.m<NetData<com.a.a.l>>?
    {
        return mApi?.saveReading(readingId, readingUrl)
    }

    // fileId may be null and is passed on as is. The request is null when mApi is null.
    override fun requestAliyunInfo(title: String, fileName: String, fileId: String?): io.a.m<NetData<UploadBean.AliyunInfo>>?
    {
        return mApi?.createUploadVideo(title, fileName, fileId)
    }
}
