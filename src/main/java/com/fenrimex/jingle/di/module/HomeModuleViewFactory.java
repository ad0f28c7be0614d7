/*
 * Provides HomeContract.View by fetching a HomeFragment from its provider and passing it to
 * HomeModule.provideFableView. HomeModuleReadViewFactory and HomeModuleUnlockViewFactory take the
 * same provider type, so one fragment can back several contracts.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.home.HomeContract;
import com.fenrimex.jingle.business.home.HomeFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HomeModuleViewFactory implements Factory<HomeContract.View> {
  private HomeModule module;

  private Provider<HomeFragment> provider;

  public HomeModuleViewFactory(HomeModule module, Provider<HomeFragment> provider) { this.module = module; this.provider = provider; }

  @Override
  public HomeContract.View get() {
    return provideInstance();
  }

  public HomeContract.View provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static HomeContract.View provideFromProvider(HomeModule module, Provider<HomeFragment> provider) {
    // The fragment is fetched on each call, and nothing is stored between calls.
    return proxyProvideView(module, provider.get());
  }

  public static HomeContract.View proxyProvideView(HomeModule module, HomeFragment view) {
    return Preconditions.checkNotNull(module.provideFableView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
