/*
 * Reads and writes evaluations through the inherited mApi service, keyed by a class record id. One
 * call loads the teacher's evaluation, one loads the student's, and one saves a student evaluation
 * with three integer scores and two free-text fields. Nothing here is validated or cached.
 */
package com.fenrimex.jingle.model

import com.fenrimex.jingle.base.ApiModel
import com.fenrimex.jingle.business.evaluate.EvaluateContract
import com.fenrimex.jingle.model.bean.EvaluateBean
import com.fenrimex.jingle.net.ApiService
import com.fenrimex.jingle.net.NetData
import com.google.gson.JsonElement
import io.reactivex.Observable

class EvaluateModel(api: ApiService) : ApiModel(api), EvaluateContract.Model
{
    // classRecordId may be null, and both load methods forward it untouched.
    override fun loadTeacherEvaluation(classRecordId: String?): Observable<NetData<EvaluateBean.Teacher>>
    {
        return mApi.getTeacherEvaluate(classRecordId)
    }

    override fun loadStudentEvaluation(classRecordId: String?): Observable<NetData<EvaluateBean.Student>>
    {
        return mApi.getStudentEvaluate(classRecordId)
    }

    // Arguments reach saveStudentEvaluate in the same order. id may be null and is passed on as is.
    override fun submitEvaluation(rateTeacher: Int, rateClass: Int, courseMastery: Int, parentsEvaluate: String?, context: String?, classRecordId: String?, id: Int?): Observable<NetData<JsonElement>>
    {
        return mApi.saveStudentEvaluate(rateTeacher, rateClass, courseMastery, parentsEvaluate, context, classRecordId, id)
    }
}
