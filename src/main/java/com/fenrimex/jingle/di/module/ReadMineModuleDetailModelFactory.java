/*
 * Produces the ReadDetailContract.Model binding from a ReadDetailModel. get() passes the
 * provider's model to ReadMineModule.provideDetailModel, which casts it and returns the same
 * object, and the result is then null-checked. create() builds a factory from a module and a
 * provider, and the static provideInstance takes both as arguments, so it needs no instance.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.read_detail.ReadDetailContract;
import com.fenrimex.jingle.model.ReadDetailModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ReadDetailContract.Model through ReadMineModule.provideDetailModel.
 */
public final class ReadMineModuleDetailModelFactory implements Factory<ReadDetailContract.Model> {
  private final ReadMineModule module;

  private final Provider<ReadDetailModel> modelProvider;

  public ReadMineModuleDetailModelFactory(ReadMineModule module, Provider<ReadDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ReadDetailContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ReadDetailContract.Model provideInstance(ReadMineModule module, Provider<ReadDetailModel> modelProvider) {
    // A ReadDetailModel that does not implement ReadDetailContract.Model fails with
    // ClassCastException in the module, before the null check.
    return proxyProvideModel(module, modelProvider.get());
  }

  public static ReadMineModuleDetailModelFactory create(ReadMineModule module, Provider<ReadDetailModel> modelProvider) {
    return new ReadMineModuleDetailModelFactory(module, modelProvider);
  }

  public static ReadDetailContract.Model proxyProvideModel(ReadMineModule module, ReadDetailModel model) {
    return Preconditions.checkNotNull(
        module.provideDetailModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
