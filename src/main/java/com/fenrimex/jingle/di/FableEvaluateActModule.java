/*
 * Declares the AndroidInjector interface for FableEvaluateAct, nesting an abstract Builder typed
 * to FableEvaluateAct as well.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.goods_fable.FableEvaluateAct;

public abstract class FableEvaluateActModule {
  public interface FableEvaluateActSubcomponent extends dagger.android.AndroidInjector<FableEvaluateAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<FableEvaluateAct> {}
  }
}
