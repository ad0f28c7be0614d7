package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.read_detail.ReadDetailContract
import com.fenrimex.jingle.model.bean.ReadDetailBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData
import com.google.gson.JsonElement
import io.reactivex.Observable

class ReadDetailModel(service: ApiService) : ApiModel(service), ReadDetailContract.Model
{
    override fun deleteRead(readingId: Int): Observable<NetData<JsonElement>>
    {
        return mApi.deleteUserReading(readingId)
    }

    // userId is the last argument here, unlike in getReadDetail.
    override fun submitEvaluate(readingId: Int, content: String, userId: Int): Observable<NetData<JsonElement>>
    {
        return mApi.saveReadingEvaluate(readingId, content, userId)
    }

    // userId comes before readingId, matching queryReadingDynamicsDetails. Swapping them would
    // still compile, since both are Int.
    override fun getReadDetail(userId: Int, readingId: Int, page: Int, size: Int): Observable<NetData<ReadDetailBean>>
    {
        return mApi.queryReadingDynamicsDetails(userId, readingId, page, size)
    }

}
