/*
 * Turns a ReadDetailModel from its provider into ReadDetailContract.Model through
 * ReadDetailModule.provideModel. ReadMineModule.provideDetailModel maps the same input type to the
 * same contract type with a plain cast. ReadDetailModuleLinkModelFactory uses this same module
 * type for the link model.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.di.ReadDetailModule;
import com.fenrimex.jingle.business.read_detail.ReadDetailContract;
import com.fenrimex.jingle.model.ReadDetailModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReadDetailModuleModelFactory implements Factory<ReadDetailContract.Model> {
  private ReadDetailModule module;

  private Provider<ReadDetailModel> provider;

  public ReadDetailModuleModelFactory(ReadDetailModule module, Provider<ReadDetailModel> provider) { this.module = module; this.provider = provider; }

  @Override
  public ReadDetailContract.Model get() {
    return provideInstance();
  }

  public ReadDetailContract.Model provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static ReadDetailContract.Model provideFromProvider(ReadDetailModule module, Provider<ReadDetailModel> provider) {
    // Each get() asks the provider for a ReadDetailModel again, and whether that returns the same
    // object is up to the provider.
    return proxyProvideModel(module, provider.get());
  }

  public static ReadDetailContract.Model proxyProvideModel(ReadDetailModule module, ReadDetailModel model) {
    return Preconditions.checkNotNull(module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
