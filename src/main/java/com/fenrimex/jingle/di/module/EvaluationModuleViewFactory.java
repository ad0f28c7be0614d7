/*
 * Supplies EvaluateContract.View from an EvaluationAct through EvaluationModule.asEvaluationView,
 * a cast that throws ClassCastException unless the act implements that interface. get() reaches
 * proxyProvideView through the static provideInstance, which takes a fresh act from the provider
 * on each call.
 */
package com.fenrimex.jingle.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenrimex.jingle.business.evaluate.EvaluateContract;
import com.fenrimex.jingle.business.evaluate.EvaluationAct;

import javax.inject.Provider;

/**
 * Produces the same EvaluateView contract as EvaluateViewFactory, but from an EvaluationAct via
 * EvaluationBridge.
 */
public final class EvaluationModuleViewFactory implements Factory<EvaluateContract.View> {
  private EvaluationModule module;
  private Provider<EvaluationAct> actProvider;

  /**
   * There is no null check on either argument; a null module or provider surfaces as
   * NullPointerException on get().
   */
  public EvaluationModuleViewFactory(EvaluationModule module, Provider<EvaluationAct> actProvider) { this.module = module; this.actProvider = actProvider; }

  @Override
  public EvaluateContract.View get() {
    return provideInstance(module, actProvider);
  }

  public static EvaluateContract.View provideInstance(EvaluationModule module, Provider<EvaluationAct> actProvider) {
    // The act is fetched before the cast runs.
    return proxyProvideView(module, actProvider.get());
  }

  public static EvaluateContract.View proxyProvideView(EvaluationModule module, EvaluationAct act) {
    // Null from asEvaluationView throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(module.asEvaluationView(act), "Cannot return null from a non-@Nullable @Provides method");
  }
}
