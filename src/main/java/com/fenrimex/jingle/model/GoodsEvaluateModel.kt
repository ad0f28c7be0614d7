package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.goods_evaluate.GoodsEvaluateContract
import com.fenrimex.jingle.model.bean.GoodsEvaluateBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData

class GoodsEvaluateModel(apiService: ApiService) : ApiModel(apiService), GoodsEvaluateContract.Model
{
    override fun submitEvaluate(goodsId: Int, content: String): io.a.m<NetData<com.a.a.l>>?
    {
        return mApi?.saveGoodsEvaluate(goodsId, content)
    }

    // The list arrives wrapped in NetData. A null result means mApi was null, not that the list is
    // empty.
    override fun getEvaluateList(goodsId: Int): io.a.m<NetData<List<GoodsEvaluateBean>>>?
    {
        return mApi?.getGoodsEvaluateList(goodsId)
    }
}
