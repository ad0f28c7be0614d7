/*
 * Sends and lists evaluations for a goods item, both keyed by goodsId, by forwarding to the
 * inherited mApi service with no state or checks of its own.
 */
package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.goods_evaluate.GoodsEvaluateContract
import com.fenrimex.jingle.model.bean.GoodsEvaluateBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData
import com.google.gson.JsonElement
import io.reactivex.Observable

class GoodsEvaluateModel(apiService: ApiService) : ApiModel(apiService), GoodsEvaluateContract.Model
{
    // content goes on without trimming or length checks, and the JsonElement reply is returned
    // unread.
    override fun submitEvaluate(goodsId: Int, content: String): Observable<NetData<JsonElement>>
    {
        return mApi.saveGoodsEvaluate(goodsId, content)
    }

    // The list arrives wrapped in NetData; the list itself and its items may be null.
    override fun getEvaluateList(goodsId: Int): Observable<NetData<List<GoodsEvaluateBean?>?>>
    {
        return mApi.getGoodsEvaluateList(goodsId)
    }
}
