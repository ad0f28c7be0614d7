/*
 * Holds the AndroidInjector interface for EvaluationAct, whose nested abstract Builder is typed to
 * EvaluationAct too.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.evaluate.EvaluationAct;

public abstract class EvaluationActModule {
  public interface EvaluationActSubcomponent extends dagger.android.AndroidInjector<EvaluationAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<EvaluationAct> {}
  }
}
