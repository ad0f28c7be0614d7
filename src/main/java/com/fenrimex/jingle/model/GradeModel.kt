package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.grade.GradeContract
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.model.bean.CountryBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData

class GradeModel(service: ApiService) : ApiModel(service), GradeContract.Model
{
    override fun fetchRegions(): io.a.m<NetData<CountryBean>>?
    {
        return mApi?.levelParams
    }

    override fun submitGrade(nickname: String, sex: String, birthday: String, countryId: String, school: String, grade: String): io.a.m<NetData<com.a.a.l>>?
    {
        return mApi?.editUserInfo(nickname, sex, birthday, countryId, school, grade)
    }

    // Updates only the local UserInfoManager copy and sends nothing. Here countryId is an Int,
    // whereas submitGrade takes it as a String.
    override fun cacheUserInfo(nickname: String, birthday: String, countryId: Int)
    {
        UserInfoManager.getInstance().updateStudentInfo(nickname, birthday, countryId)
    }

}
