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
    // easyTaste is forwarded to getGridInfo, and the same Int flag is what SubscribeModel stores
    // locally.
    override fun fetchTree(easyTaste: Int): Observable<NetData<TreeBean.NetData>>
    {
        return mApi.getGridInfo(easyTaste)
    }

    override fun cancelCourse(id: String): Observable<NetData<JsonElement>>
    {
        return mApi.cancelAppClass(id)
    }
}
