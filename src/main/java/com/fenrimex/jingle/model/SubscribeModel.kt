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
    override fun subscribe(date: String, bookType: Int, easyTaste: Int): Observable<NetData<JsonElement>>
    {
        return mApi.appointClass(date, bookType, easyTaste)
    }

    // This is local only and makes no server call; it stores easyTaste as the user's demoStatus.
    override fun setType(easyTaste: Int)
    {
        // Only the trial flag is changed; all other user fields keep their defaults
        UserInfoManager.mInstance.updateUser(demoStatus = easyTaste)
    }

    // easyTaste precedes bookType here, the reverse of the order in subscribe.
    override fun getTimes(date: String, easyTaste: Int, bookType: Int): Observable<NetData<List<SubscribeTimeBean>>>
    {
        return mApi.getTeacherListByDate(date, easyTaste, bookType)
    }
}
