/*
 * Exposes a FableDetailAct as an UnlockContract.View by way of FableDetailModule.asFableView. A
 * get() call goes through provideInstance, which fetches the activity, and then through
 * proxyProvideView, which converts it and turns a null result into a NullPointerException. The
 * factory holds only the module and the provider, so every request repeats both calls.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.goods_fable.FableDetailAct;
import com.fenrimex.jingle.business.goodsunlock.UnlockContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies UnlockContract.View through FableDetailModule.asFableView.
 */
public final class FableDetailModuleUnlockViewFactory implements Factory<UnlockContract.View> {
  private final FableDetailModule module;

  private final Provider<FableDetailAct> viewProvider;

  public FableDetailModuleUnlockViewFactory(FableDetailModule module, Provider<FableDetailAct> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public UnlockContract.View get() {
    return provideInstance(module, viewProvider);
  }

  public static UnlockContract.View provideInstance(FableDetailModule module, Provider<FableDetailAct> viewProvider) {
    return proxyProvideView(module, viewProvider.get());
  }

  /**
   * A static shorthand for the constructor that adds no checks and no caching.
   */
  public static FableDetailModuleUnlockViewFactory create(FableDetailModule module, Provider<FableDetailAct> viewProvider) {
    return new FableDetailModuleUnlockViewFactory(module, viewProvider);
  }

  /**
   * Static, so a caller that already holds a FableDetailAct can convert it without a provider;
   * checkNotNull hands back a non-null value unchanged.
   */
  public static UnlockContract.View proxyProvideView(FableDetailModule module, FableDetailAct view) {
    return Preconditions.checkNotNull(
        module.asFableView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
