/*
 * Produces the ReadContract.Model binding from a ReadModel. get() fetches the model,
 * ReadMineModule.provideModel casts it to ReadContract.Model, and the result is then null-checked.
 * The fields are final and set once in the constructor, which create() wraps.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.read.ReadContract;
import com.fenrimex.jingle.model.ReadModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ReadContract.Model through ReadMineModule.provideModel.
 */
public final class ReadMineModuleReadModelFactory implements Factory<ReadContract.Model> {
  private final ReadMineModule module;

  private final Provider<ReadModel> modelProvider;

  public ReadMineModuleReadModelFactory(ReadMineModule module, Provider<ReadModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ReadContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ReadContract.Model provideInstance(ReadMineModule module, Provider<ReadModel> modelProvider) {
    // The cast returns the provider's own object, so two get() calls share an instance only if the
    // provider returns the same one twice.
    return proxyProvideModel(module, modelProvider.get());
  }

  public static ReadMineModuleReadModelFactory create(ReadMineModule module, Provider<ReadModel> modelProvider) {
    return new ReadMineModuleReadModelFactory(module, modelProvider);
  }

  public static ReadContract.Model proxyProvideModel(ReadMineModule module, ReadModel model) {
    return Preconditions.checkNotNull(
        module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
