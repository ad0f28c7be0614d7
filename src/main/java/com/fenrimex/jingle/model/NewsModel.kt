package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.news.NewsContract
import com.fenrimex.jingle.model.bean.NewsBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

class NewsModel(service: ApiService) : ApiModel(service), NewsContract.NewsModel
{
    override fun getNews(): Observable<NetData<NewsBean>>
    {
        // newsInfoList is read as a property on each call, and the result is null when mApi is
        // null.
        return mApi?.getNewsInfoList()
    }

}
