/*
 * Supplies ReadContract.Model by taking a ReadModel from the injected provider and passing it to
 * HomeModule.provideHomeModel. Each get() runs the whole chain again, so any caching depends on
 * the provider passed in.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.read.ReadContract;
import com.fenrimex.jingle.model.ReadModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HomeModuleReadModelFactory implements Factory<ReadContract.Model> {
  private HomeModule module;

  private Provider<ReadModel> provider;

  public HomeModuleReadModelFactory(HomeModule module, Provider<ReadModel> provider) { this.module = module; this.provider = provider; }

  @Override
  public ReadContract.Model get() {
    return provideInstance();
  }

  public ReadContract.Model provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static ReadContract.Model provideFromProvider(HomeModule module, Provider<ReadModel> provider) {
    // provider.get() runs before the module call, so a failure while building the ReadModel
    // surfaces here and HomeModule never sees it.
    return proxyProvideModel(module, provider.get());
  }

  public static ReadContract.Model proxyProvideModel(HomeModule module, ReadModel model) {
    // A null from provideHomeModel becomes a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(module.provideHomeModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
