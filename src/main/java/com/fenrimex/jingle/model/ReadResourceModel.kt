/*
 * Lists reading resources page by page through mApi, either unfiltered through queryReadingList or
 * filtered by a search string through searchReadingList. Both overloads return the same
 * ReadResourceBean type.
 */
package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.read_resouce.ReadResourceContract
import com.fenrimex.jingle.model.bean.ReadResourceBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

class ReadResourceModel(service: ApiService) : ApiModel(service), ReadResourceContract.Model
{
    override fun fetchResources(page: Int, size: Int): Observable<NetData<ReadResourceBean>>
    {
        return mApi.queryReadingList(page, size)
    }

    // Kotlin picks this overload when a query string is passed in front of page and size.
    override fun fetchResources(query: String, page: Int, size: Int): Observable<NetData<ReadResourceBean>>
    {
        return mApi.searchReadingList(query, page, size)
    }
}
