/*
 * Builds ReadResourceContract.Model on demand: get forwards to provideInstance, which takes a
 * ReadResourceModel from the provider and gives it to proxyProvideModel, which then calls
 * ReadResourceModule.provideModel. The factory holds only the module and provider set by the
 * constructor or create, and it computes a new module result on every get.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.read_resouce.ReadResourceContract;
import com.fenrimex.jingle.di.ReadResourceModule;
import com.fenrimex.jingle.model.ReadResourceModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ReadResourceContract.Model through ReadResourceModule.provideModel.
 */
public final class ReadResourceModuleModelFactory implements Factory<ReadResourceContract.Model> {
  private final ReadResourceModule module;

  private final Provider<ReadResourceModel> modelProvider;

  public ReadResourceModuleModelFactory(ReadResourceModule module, Provider<ReadResourceModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ReadResourceContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ReadResourceContract.Model provideInstance(ReadResourceModule module, Provider<ReadResourceModel> modelProvider) {
    return proxyProvideModel(module, modelProvider.get());
  }

  public static ReadResourceModuleModelFactory create(ReadResourceModule module, Provider<ReadResourceModel> modelProvider) {
    return new ReadResourceModuleModelFactory(module, modelProvider);
  }

  public static ReadResourceContract.Model proxyProvideModel(ReadResourceModule module, ReadResourceModel model) {
    // A null result from provideModel is rejected here with a NullPointerException carrying this
    // message, so a null model is never injected.
    return Preconditions.checkNotNull(
        module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
