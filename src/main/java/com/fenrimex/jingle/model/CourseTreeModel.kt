/*
 * Forwards tree lookups and cancellations to mApi: fetchTree returns a TreeBean.NetData inside the
 * outer NetData wrapper, and cancelCourse reuses cancelAppClass by id.
 */
package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.course_tree.TreeContract
import com.fenrimex.jingle.model.bean.TreeBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData
import com.google.gson.JsonElement
import io.reactivex.Observable

class CourseTreeModel(service: ApiService) : ApiModel(service), TreeContract.Model
{
    // level is forwarded to getGridInfo as its levelStatus.
    override fun fetchTree(level: Int): Observable<NetData<TreeBean.NetData>>
    {
        return mApi.getGridInfo(level)
    }

    override fun cancelCourse(id: String): Observable<NetData<JsonElement>>
    {
        return mApi.cancelAppClass(id)
    }
}
