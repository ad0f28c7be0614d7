package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.model.bean.SubscribeTimeBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData
import com.fenrimex.jingle.view.subscribe.SubscribeContract
import com.google.gson.JsonElement
import io.reactivex.Observable

class SubscribeModel(service: ApiService) : ApiModel(service), SubscribeContract.Model
{
    override fun subscribe(date: String, type: Int, topicId: Int): Observable<NetData<JsonElement>>
    {
        return mApi.appointClass(date, type, topicId)
    }

    // This is local only and makes no server call; it stores the type as the user's demoStatus.
    override fun setType(type: Int)
    {
        // Only the trial flag is changed; all other user fields keep their defaults
        UserInfoManager.mInstance.updateUser(demoStatus = type)
    }

    override fun getTimes(date: String, type: Int, topicId: Int): Observable<NetData<List<SubscribeTimeBean>>>
    {
        return mApi.getTeacherListByDate(date, type, topicId)
    }
}
