/*
 * Hands out a GoodsEvaluateContract.View built from a FableEvaluateAct by
 * FableEvaluateModule.provideView. The path runs get(), then provideInstance, which fetches the
 * activity from its provider, then proxyProvideView, which converts it and rejects null with a
 * NullPointerException. No instance is stored, so the activity lookup and the module call happen
 * again on each request.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.goods_evaluate.GoodsEvaluateContract;
import com.fenrimex.jingle.business.goods_fable.FableEvaluateAct;
import com.fenrimex.jingle.di.FableEvaluateModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GoodsEvaluateContract.View through FableEvaluateModule.provideView.
 */
public final class FableEvaluateModuleViewFactory implements Factory<GoodsEvaluateContract.View> {
  private final FableEvaluateModule module;

  /**
   * Queried only inside get(), so a FableEvaluateAct need not exist when this factory is
   * constructed.
   */
  private final Provider<FableEvaluateAct> viewProvider;

  public FableEvaluateModuleViewFactory(FableEvaluateModule module, Provider<FableEvaluateAct> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public GoodsEvaluateContract.View get() {
    return provideInstance(module, viewProvider);
  }

  public static GoodsEvaluateContract.View provideInstance(FableEvaluateModule module, Provider<FableEvaluateAct> viewProvider) {
    return proxyProvideView(module, viewProvider.get());
  }

  public static FableEvaluateModuleViewFactory create(FableEvaluateModule module, Provider<FableEvaluateAct> viewProvider) {
    return new FableEvaluateModuleViewFactory(module, viewProvider);
  }

  /**
   * checkNotNull returns the module's value unchanged when it is non-null; otherwise it throws
   * NullPointerException with the quoted message.
   */
  public static GoodsEvaluateContract.View proxyProvideView(FableEvaluateModule module, FableEvaluateAct view) {
    return Preconditions.checkNotNull(
        module.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
