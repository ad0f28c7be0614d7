/*
 * Fetches news for NewsContract through mApi.getNewsInfoList and returns the NewsBean inside
 * NetData untransformed; the class holds no fields of its own.
 */
package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.news.NewsContract
import com.fenrimex.jingle.model.bean.NewsBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

class NewsModel(service: ApiService) : ApiModel(service), NewsContract.Model
{
    override fun getNews(): Observable<NetData<NewsBean>>
    {
        // A new request on each call.
        return mApi.getNewsInfoList()
    }

}
