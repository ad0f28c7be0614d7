package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.goodsunlock.UnlockContract;
import com.fenrimex.jingle.business.home.HomeFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies UnlockContract.View2 by passing a HomeFragment to provideBrowseView. Nothing is cached,
 * so every get() repeats both calls.
 */
public final class ReadBaseModule_ProvideBrowseViewFactory implements Factory<UnlockContract.View2> {
  private ReadBaseModule module;

  private Provider<HomeFragment> provider;

  @Override
  public UnlockContract.View2 get() {
    return provideInstance();
  }

  public UnlockContract.View2 provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static UnlockContract.View2 provideFromProvider(ReadBaseModule module, Provider<HomeFragment> provider) {
    return provideChecked(module, provider.get());
  }

  /**
   * A null from provideBrowseView throws NullPointerException here rather than being injected.
   */
  public static UnlockContract.View2 provideChecked(ReadBaseModule module, HomeFragment view) {
    return Preconditions.checkNotNull(module.provideBrowseView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
