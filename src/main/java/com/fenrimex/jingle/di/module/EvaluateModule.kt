package com.fenrimex.jingle.di.module

import com.fenrimex.jingle.business.evaluate.EvaluateAct
import com.fenrimex.jingle.business.evaluate.EvaluateContract
import com.fenrimex.jingle.model.EvaluateModel

class EvaluateModule{

    /**
     * Throws ClassCastException unless the activity implements EvaluateView.
     */
    fun asEvaluateView(frg:EvaluateAct): EvaluateContract.View {
        return frg as EvaluateContract.View
    }

    fun asEvaluateModel(model: EvaluateModel):EvaluateContract.Model{
        return model as  EvaluateContract.Model
    }
}
