package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.read.ReadContract
import com.fenrimex.jingle.model.bean.ReadBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

class ReadModel(service: ApiService) : ApiModel(service), ReadContract.Model
{
    // page and size are forwarded without checks, the same paging pair as in ReadResourceModel.
    override fun loadRead(flag: Int, page: Int, size: Int): Observable<NetData<ReadBean>>
    {
        return mApi.queryReadingDynamics(flag, page, size)
    }

}
