/*
 * Supplies EvaluateContract.Model to Dagger. get() reads an EvaluateModel from modelProvider and
 * passes it to EvaluateModule.asEvaluateModel, doing both steps again on every call. The module
 * and the provider are fixed at construction, while the static methods take them as arguments.
 */
package com.fenrimex.jingle.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenrimex.jingle.business.evaluate.EvaluateContract;
import com.fenrimex.jingle.model.EvaluateModel;

import javax.inject.Provider;

public final class EvaluateModuleModelFactory implements Factory<EvaluateContract.Model> {
  private EvaluateModule module;
  private Provider<EvaluateModel> modelProvider;

  public EvaluateModuleModelFactory(EvaluateModule module, Provider<EvaluateModel> modelProvider) { this.module = module; this.modelProvider = modelProvider; }

  @Override
  public EvaluateContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static EvaluateContract.Model provideInstance(EvaluateModule module, Provider<EvaluateModel> modelProvider) {
    return proxyProvideModel(module, modelProvider.get());
  }

  public static EvaluateContract.Model proxyProvideModel(EvaluateModule module,
      EvaluateModel model) {
    // Throws NullPointerException with this message if asEvaluateModel returns null.
    return Preconditions.checkNotNull(module.asEvaluateModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
