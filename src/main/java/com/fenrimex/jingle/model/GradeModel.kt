/*
 * Mixes network and local steps for a user's details: fetchRegions loads the country options,
 * submitGrade posts six fields, and cacheUserInfo writes three values into the UserInfoManager
 * singleton. submitGrade and cacheUserInfo are separate calls, so the caller decides when the
 * local copy is updated.
 */
package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.grade.GradeContract
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.model.bean.CountryBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData
import com.google.gson.JsonElement
import io.reactivex.Observable

class GradeModel(service: ApiService) : ApiModel(service), GradeContract.Model
{
    override fun fetchRegions(): Observable<NetData<CountryBean>>
    {
        return mApi.getLevelParams()
    }

    // All six values are strings, countryId included, and they go to submitGrade in this order.
    override fun submitGrade(nickname: String, sex: String, birthday: String, countryId: String, school: String, grade: String): Observable<NetData<JsonElement>>
    {
        return mApi.submitGrade(nickname, sex, birthday, countryId, school, grade)
    }

    // Updates only the local UserInfoManager copy and sends nothing.
    override fun cacheUserInfo(nickname: String, birthday: String, demoStatus: Int)
    {
        UserInfoManager.mInstance.updateStudentInfo(nickname, birthday, demoStatus)
    }

}
