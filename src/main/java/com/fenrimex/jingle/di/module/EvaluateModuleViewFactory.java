/*
 * Supplies EvaluateContract.View by taking an EvaluateAct from its provider and passing it to
 * EvaluateModule.asEvaluateView, which returns it unchanged. get() runs through the static
 * provideInstance and proxyProvideView, so the view returned is the same object the provider gave.
 */
package com.fenrimex.jingle.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenrimex.jingle.business.evaluate.EvaluateAct;
import com.fenrimex.jingle.business.evaluate.EvaluateContract;

import javax.inject.Provider;

/**
 * Shares its result type with EvaluationViewFactory but adapts an EvaluateAct through
 * EvaluateBridge.asEvaluateView.
 */
public final class EvaluateModuleViewFactory implements Factory<EvaluateContract.View> {
  private EvaluateModule module;
  private Provider<EvaluateAct> actProvider;

  /**
   * A null module or provider is not rejected here; it fails with NullPointerException on the
   * first get().
   */
  public EvaluateModuleViewFactory(EvaluateModule module, Provider<EvaluateAct> actProvider) { this.module = module; this.actProvider = actProvider; }

  @Override
  public EvaluateContract.View get() {
    return provideInstance(module, actProvider);
  }

  public static EvaluateContract.View provideInstance(EvaluateModule module, Provider<EvaluateAct> actProvider) {
    return proxyProvideView(module, actProvider.get());
  }

  public static EvaluateContract.View proxyProvideView(EvaluateModule module, EvaluateAct act) {
    // Null from asEvaluateView throws NullPointerException; nothing is cached between calls.
    return Preconditions.checkNotNull(module.asEvaluateView(act), "Cannot return null from a non-@Nullable @Provides method");
  }
}
