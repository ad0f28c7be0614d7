/*
 * Unlocks a goods item by id and pages through goods of a given type. Both calls are forwarded to
 * the inherited mApi service, their Observables are returned as built, and no state is kept.
 */
package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.goodsunlock.UnlockContract
import com.fenrimex.jingle.model.bean.GoodsBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData
import com.google.gson.JsonElement
import io.reactivex.Observable

class GoodsModel(service: ApiService) : ApiModel(service), UnlockContract.Model
{
    override fun unlockGoods(goodsId: Int): Observable<NetData<JsonElement>>
    {
        return mApi.unlockGoods(goodsId)
    }

    // page and size go straight to queryGoods, with no bounds or defaults applied here.
    override fun getGoodsList(type: Int, page: Int, size: Int): Observable<NetData<GoodsBean>>
    {
        return mApi.queryGoods(type, page, size)
    }


}
