package com.fenrimex.jingle.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenrimex.jingle.business.evaluate.EvaluateAct;
import com.fenrimex.jingle.business.evaluate.EvaluateContract;

import javax.inject.Provider;

/**
 * Shares its result type with EvaluationViewFactory but adapts an EvaluateAct through
 * EvaluateBridge.asEvaluateView.
 */
public final class EvaluateViewFactory implements Factory<EvaluateContract.EvaluateView> {
  private EvaluateBridge module;
  private Provider<EvaluateAct> actProvider;

  @Override
  public EvaluateContract.EvaluateView get() {
    return provideInstance(module, actProvider);
  }

  public static EvaluateContract.EvaluateView provideInstance(EvaluateBridge module, Provider<EvaluateAct> actProvider) {
    return provideValue(module, actProvider.get());
  }

  public static EvaluateContract.EvaluateView provideValue(EvaluateBridge module, EvaluateAct act) {
    // Null from asEvaluateView throws NullPointerException; nothing is cached between calls.
    return Preconditions.checkNotNull(module.asEvaluateView(act), "Cannot return null from a non-@Nullable @Provides method");
  }
}
