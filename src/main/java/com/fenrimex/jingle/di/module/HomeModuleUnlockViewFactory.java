/*
 * Turns the HomeFragment from its provider into an UnlockContract.View through
 * HomeModule.provideBrowseView, so the same fragment type also serves the unlock contract. Each
 * get() passes through provideInstance and provideFromProvider to proxyProvideView, and the
 * fragment is fetched again on every call.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.goodsunlock.UnlockContract;
import com.fenrimex.jingle.business.home.HomeFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HomeModuleUnlockViewFactory implements Factory<UnlockContract.View> {
  private HomeModule module;

  private Provider<HomeFragment> provider;

  public HomeModuleUnlockViewFactory(HomeModule module, Provider<HomeFragment> provider) { this.module = module; this.provider = provider; }

  @Override
  public UnlockContract.View get() {
    return provideInstance();
  }

  public UnlockContract.View provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static UnlockContract.View provideFromProvider(HomeModule module, Provider<HomeFragment> provider) {
    return proxyProvideView(module, provider.get());
  }

  public static UnlockContract.View proxyProvideView(HomeModule module, HomeFragment view) {
    // A null result from provideBrowseView stops here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(module.provideBrowseView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
