/*
 * Supplies HomeContract.Model to Dagger. Every get() goes through provideInstance and
 * provideFromProvider, which read a BannerModel from the provider and pass it to
 * HomeModule.provideFableModel, where it is cast. Nothing is cached, so each call asks the
 * provider again.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.home.HomeContract;
import com.fenrimex.jingle.model.BannerModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HomeModuleModelFactory implements Factory<HomeContract.Model> {
  private HomeModule module;

  private Provider<BannerModel> provider;

  public HomeModuleModelFactory(HomeModule module, Provider<BannerModel> provider) { this.module = module; this.provider = provider; }

  @Override
  public HomeContract.Model get() {
    return provideInstance();
  }

  public HomeContract.Model provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static HomeContract.Model provideFromProvider(HomeModule module, Provider<BannerModel> provider) {
    return proxyProvideModel(module, provider.get());
  }

  public static HomeContract.Model proxyProvideModel(HomeModule module, BannerModel model) {
    // A BannerModel that does not implement HomeContract.Model fails inside provideFableModel with
    // a ClassCastException, before this null check is reached.
    return Preconditions.checkNotNull(module.provideFableModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
