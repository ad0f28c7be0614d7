/*
 * Returns its arguments unchanged as EvaluateContract types. No cast is written, so EvaluateAct
 * and EvaluateModel already implement those interfaces at compile time.
 */
package com.fenrimex.jingle.di.module

import com.fenrimex.jingle.business.evaluate.EvaluateAct
import com.fenrimex.jingle.business.evaluate.EvaluateContract
import com.fenrimex.jingle.model.EvaluateModel

class EvaluateModule{

    fun asEvaluateView(frg:EvaluateAct): EvaluateContract.View {
        return frg
    }

    fun asEvaluateModel(model: EvaluateModel):EvaluateContract.Model{
        return model
    }
}
