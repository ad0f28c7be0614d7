/*
 * Works on one reading entry identified by userReadingId. It can delete the entry, save an
 * evaluation with text and an integer score, or load its details one page at a time. All three
 * calls go straight to the inherited mApi service.
 */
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
    override fun deleteRead(userReadingId: Int): Observable<NetData<JsonElement>>
    {
        return mApi.deleteUserReading(userReadingId)
    }

    // content and score reach saveReadingEvaluate in that order, and score gets no range check.
    override fun submitEvaluate(userReadingId: Int, content: String, score: Int): Observable<NetData<JsonElement>>
    {
        return mApi.saveReadingEvaluate(userReadingId, content, score)
    }

    // userReadingId comes before flag, matching queryReadingDynamicsDetails. Swapping them would
    // still compile, since both are Int.
    override fun getReadDetail(userReadingId: Int, flag: Int, page: Int, size: Int): Observable<NetData<ReadDetailBean>>
    {
        return mApi.queryReadingDynamicsDetails(userReadingId, flag, page, size)
    }

}
