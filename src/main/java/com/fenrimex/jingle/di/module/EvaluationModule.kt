/*
 * Returns an EvaluationAct and an EvaluateModel as EvaluateContract's View and Model by casting.
 * Each method returns the same object and throws ClassCastException if that object does not
 * implement the interface.
 */
package com.fenrimex.jingle.di.module

import com.fenrimex.jingle.business.evaluate.EvaluateContract
import com.fenrimex.jingle.business.evaluate.EvaluationAct
import com.fenrimex.jingle.model.EvaluateModel

class EvaluationModule{

    fun asEvaluationView(frg: EvaluationAct): EvaluateContract.View {
        return frg as EvaluateContract.View
    }

    fun asEvaluationModel(model: EvaluateModel):EvaluateContract.Model{
        return model as  EvaluateContract.Model
    }
}
