package com.fenrimex.jingle.business.evaluate

import com.google.gson.JsonElement
import com.fenrimex.jingle.base.BaseView
import com.fenrimex.jingle.base.Presenter
import com.fenrimex.jingle.base.Releasable
import com.fenrimex.jingle.model.bean.EvaluateBean
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

interface EvaluateContract {

    interface View : BaseView {
        fun showTeacher(teacher: EvaluateBean.Teacher?)
        fun showStudent(student: EvaluateBean.Student?)
        /**
         * Called once an evaluation is submitted. EvaluateAct finishes itself here, while
         * EvaluationAct does nothing.
         */
        fun onSubmitSuccess()
    }

    interface Model : Releasable {
        /**
         * Both loads are keyed by the class record id that the screens receive as the "id" extra.
         */
        fun loadTeacherEvaluation(classRecordId: String?): Observable<NetData<EvaluateBean.Teacher>>
        fun loadStudentEvaluation(classRecordId: String?): Observable<NetData<EvaluateBean.Student>>

        /**
         * 提交评价
         * @param teachRating 老师评分
         * @param studentRating 学生评分
         * @param masterRating 知识掌握程度 0 中等 1 大部分 2 很少
         * @param context 评语
         * @param classRecordId 上课记录id
         * @param studentId 学生id
         */
        fun submitEvaluation(teachRating: Int,
                             studentRating: Int,
                             masterRating: Int,
                             parentsEvaluate: String?,
                             context: String?,
                             classRecordId: String?,
                             studentId: Int?):
                Observable<NetData<JsonElement>>
    }

    interface EvaluatePresenter : Presenter {
        fun loadTeacher(classRecordId: String)
        fun loadStudent(classRecordId: String)
        fun submitEvaluate(teacherRating: Int, courseRating: Int, courseMastery: Int, parent1Answer: Int, parent2Answer: Int, parent3Answer: Int, context: String, classRecordId: String, id: Int?)
    }
}
