/*
 * Produces the ReadContract.Model binding. get() fetches a ReadModel from the provider, passes it
 * to ReadMomentModule.provideModel and returns the result after a non-null check. The module and
 * the provider are final and fixed at construction. create() is a static shortcut for the
 * constructor, and the static provideInstance runs the chain without an instance.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.read.ReadContract;
import com.fenrimex.jingle.di.ReadMomentModule;
import com.fenrimex.jingle.model.ReadModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ReadContract.Model through ReadMomentModule.provideModel.
 */
public final class ReadMomentModuleModelFactory implements Factory<ReadContract.Model> {
  private final ReadMomentModule module;

  private final Provider<ReadModel> modelProvider;

  public ReadMomentModuleModelFactory(ReadMomentModule module, Provider<ReadModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ReadContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ReadContract.Model provideInstance(ReadMomentModule module, Provider<ReadModel> modelProvider) {
    // The provider is called before the module, so if the provider throws, provideModel never
    // runs.
    return proxyProvideModel(module, modelProvider.get());
  }

  public static ReadMomentModuleModelFactory create(ReadMomentModule module, Provider<ReadModel> modelProvider) {
    return new ReadMomentModuleModelFactory(module, modelProvider);
  }

  public static ReadContract.Model proxyProvideModel(ReadMomentModule module, ReadModel model) {
    return Preconditions.checkNotNull(
        module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
