/*
 * Exposes the HomeFragment from the injected provider as a ReadContract.View by passing it to
 * HomeModule.provideHomeView. Which instance comes back depends on what the fragment provider
 * yields on each get(), because the factory keeps no view of its own.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.home.HomeFragment;
import com.fenrimex.jingle.business.read.ReadContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HomeModuleReadViewFactory implements Factory<ReadContract.View> {
  private HomeModule module;

  private Provider<HomeFragment> provider;

  public HomeModuleReadViewFactory(HomeModule module, Provider<HomeFragment> provider) { this.module = module; this.provider = provider; }

  @Override
  public ReadContract.View get() {
    return provideInstance();
  }

  public ReadContract.View provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static ReadContract.View provideFromProvider(HomeModule module, Provider<HomeFragment> provider) {
    return proxyProvideView(module, provider.get());
  }

  public static ReadContract.View proxyProvideView(HomeModule module, HomeFragment view) {
    // Static, so a caller that already holds a HomeFragment can adapt it without building a
    // factory. A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideHomeView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
