/*
 * Declares an AndroidInjector interface for EvaluateAct and a nested abstract Builder with the
 * same type.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.evaluate.EvaluateAct;

public abstract class EvaluateActModule {
  public interface EvaluateActSubcomponent extends dagger.android.AndroidInjector<EvaluateAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<EvaluateAct> {}
  }
}
