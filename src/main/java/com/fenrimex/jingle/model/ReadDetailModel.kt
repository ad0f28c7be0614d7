package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.read_detail.ReadDetailContract
import com.fenrimex.jingle.model.bean.ReadDetailBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData

class ReadDetailModel(service: ApiService) : ApiModel(service), ReadDetailContract.Model
{
    override fun deleteRead(readingId: Int): io.a.m<NetData<com.a.a.l>>?
    {
        return mApi?.deleteUserReading(readingId)
    }

    // userId is the last argument here, unlike in getReadDetail.
    override fun submitEvaluate(readingId: Int, content: String, userId: Int): io.a.m<NetData<com.a.a.l>>?
    {
        return mApi?.saveReadingEvaluate(readingId, content, userId)
    }

    // userId comes before readingId, matching queryReadingDynamicsDetails. Swapping them would
    // still compile, since both are Int.
    override fun getReadDetail(userId: Int, readingId: Int, page: Int, size: Int): io.a.m<NetData<ReadDetailBean>>?
    {
        return mApi?.queryReadingDynamicsDetails(userId, readingId, page, size)
    }

}
