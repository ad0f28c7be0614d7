/*
 * Sends and checks verification codes for a phone number given as areaCode plus mobile. Both calls
 * are forwarded to the inherited mApi service, and the raw JsonElement replies are returned.
 */
package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.verify.VerifyContract
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData
import com.google.gson.JsonElement
import io.reactivex.Observable

class VerifyCodeModel(service: ApiService) : ApiModel(service), VerifyContract.Model
{
    override fun checkVerifyCode(areaCode: String, mobile: String, code: String): Observable<NetData<JsonElement>>
    {
        return mApi.checkVerifyCode(areaCode, mobile, code)
    }

    // type goes to sendVerifyCode unchecked.
    override fun requestVerifyCode(areaCode: String, mobile: String, type: Int): Observable<NetData<JsonElement>>
    {
        return mApi.sendVerifyCode(areaCode, mobile, type)
    }

}
