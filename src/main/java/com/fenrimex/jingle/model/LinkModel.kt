/*
 * Asks mApi.getVodPlayUrl for the string matching link, forwarding a null link as is and returning
 * the result inside NetData.
 */
package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.link.LinkContract
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

class LinkModel(apiService: ApiService) : ApiModel(apiService), LinkContract.Model
{
    override fun fetchLink(link: String?): Observable<NetData<String>>
    {
        return mApi.getVodPlayUrl(link)
    }
}
