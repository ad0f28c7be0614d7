/*
 * Supplies banner data for HomeContract by handing each loadBanners call to the inherited mApi
 * service and returning its Observable unchanged, with no caching, subscribing or threading added
 * here.
 */
package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.home.HomeContract
import com.fenrimex.jingle.model.bean.BannerBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

class BannerModel(service: ApiService) : ApiModel(service), HomeContract.Model
{
    // Every call goes to getBanners.
    override fun loadBanners(): Observable<NetData<List<BannerBean>>>
    {
        return mApi.getBanners()
    }
}
