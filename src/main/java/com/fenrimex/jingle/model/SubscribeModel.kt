package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.model.bean.SubscribeTimeBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData
import com.fenrimex.jingle.view.subscribe.SubscribeContract

class SubscribeModel(service: ApiService) : ApiModel(service), SubscribeContract.Model
{
    override fun subscribe(date: String, bookType: Int, easyTaste: Int): io.a.m<NetData<com.a.a.l>>?
    {
        return mApi?.appointClass(date, bookType, easyTaste)
    }

    // This is local only and makes no server call, so cancelling here never reaches mApi; it just
    // stores easyTaste.
    override fun cancelSubscribe(easyTaste: Int)
    {
        // Only the trial flag is changed; all other user fields keep their defaults
        UserInfoManager.getInstance().updateUser(easyTaste = easyTaste)
    }

    // easyTaste precedes bookType here, the reverse of the order in subscribe.
    override fun getSubscribeTimes(date: String, easyTaste: Int, bookType: Int): io.a.m<NetData<List<SubscribeTimeBean>>>?
    {
        return mApi?.getTeacherListByDate(date, easyTaste, bookType)
    }
}
