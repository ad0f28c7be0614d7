/*
 * Supplies EvaluateContract.Model from an EvaluateModel through
 * EvaluationModule.asEvaluationModel, which casts it to that interface. get() passes the provider
 * to the static provideInstance, which fetches the model and hands it to proxyProvideModel for the
 * cast and the null check.
 */
package com.fenrimex.jingle.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenrimex.jingle.business.evaluate.EvaluateContract;
import com.fenrimex.jingle.model.EvaluateModel;

import javax.inject.Provider;

/**
 * Produces the same EvaluateModel contract as EvaluatePresenterFactory, but through
 * EvaluationBridge.asEvaluationModel.
 */
public final class EvaluationModuleModelFactory implements Factory<EvaluateContract.Model> {
  private EvaluationModule module;
  private Provider<EvaluateModel> modelProvider;

  /**
   * Neither argument is checked here, so a null module or provider throws NullPointerException on
   * the first get().
   */
  public EvaluationModuleModelFactory(EvaluationModule module, Provider<EvaluateModel> modelProvider) { this.module = module; this.modelProvider = modelProvider; }

  @Override
  public EvaluateContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static EvaluateContract.Model provideInstance(EvaluationModule module, Provider<EvaluateModel> modelProvider) {
    // The provider is called before the module, so an exception from the provider comes first.
    return proxyProvideModel(module, modelProvider.get());
  }

  public static EvaluateContract.Model proxyProvideModel(EvaluationModule module,
      EvaluateModel model) {
    // Null from asEvaluationModel throws NullPointerException; each get() asks the model provider
    // again.
    return Preconditions.checkNotNull(module.asEvaluationModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
