/*
 * Exposes a FableAct as UnlockContract.View through FableModule.provideView. get() goes to
 * provideInstance, which fetches the activity from the provider and hands it to proxyProvideView.
 * That method asks the module for the view and refuses a null result. Every call re-runs this
 * chain, since only the module and provider are held.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.goods_fable.FableAct;
import com.fenrimex.jingle.business.goodsunlock.UnlockContract;
import com.fenrimex.jingle.di.FableModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies UnlockContract.View through FableModule.provideView.
 */
public final class FableModuleViewFactory implements Factory<UnlockContract.View> {
  private final FableModule module;

  /**
   * The constructor only stores this provider, so the FableAct is first needed at get().
   */
  private final Provider<FableAct> viewProvider;

  public FableModuleViewFactory(FableModule module, Provider<FableAct> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public UnlockContract.View get() {
    return provideInstance(module, viewProvider);
  }

  public static UnlockContract.View provideInstance(FableModule module, Provider<FableAct> viewProvider) {
    return proxyProvideView(module, viewProvider.get());
  }

  public static FableModuleViewFactory create(FableModule module, Provider<FableAct> viewProvider) {
    return new FableModuleViewFactory(module, viewProvider);
  }

  /**
   * A null from provideView becomes a NullPointerException with the quoted message; any other
   * value is returned as is.
   */
  public static UnlockContract.View proxyProvideView(FableModule module, FableAct view) {
    return Preconditions.checkNotNull(
        module.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
