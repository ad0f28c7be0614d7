/*
 * Turns a FableDetailAct into GoodsEvaluateContract.View by the asGoodsFableView cast, which
 * throws ClassCastException unless the act implements that interface. get() calls the static
 * provideInstance, which reads the act from the provider and passes it to proxyProvideView for the
 * cast and a NullPointerException on null.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.goods_evaluate.GoodsEvaluateContract;
import com.fenrimex.jingle.business.goods_fable.FableDetailAct;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GoodsEvaluateContract.View through FableDetailModule.asGoodsFableView.
 */
public final class FableDetailModuleEvaluateViewFactory implements Factory<GoodsEvaluateContract.View> {
  private final FableDetailModule module;

  private final Provider<FableDetailAct> viewProvider;

  public FableDetailModuleEvaluateViewFactory(FableDetailModule module, Provider<FableDetailAct> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public GoodsEvaluateContract.View get() {
    return provideInstance(module, viewProvider);
  }

  /**
   * A new act is requested on every call, and no view is kept between calls.
   */
  public static GoodsEvaluateContract.View provideInstance(FableDetailModule module, Provider<FableDetailAct> viewProvider) {
    return proxyProvideView(module, viewProvider.get());
  }

  /**
   * Same as the constructor; neither argument is checked for null here.
   */
  public static FableDetailModuleEvaluateViewFactory create(FableDetailModule module, Provider<FableDetailAct> viewProvider) {
    return new FableDetailModuleEvaluateViewFactory(module, viewProvider);
  }

  public static GoodsEvaluateContract.View proxyProvideView(FableDetailModule module, FableDetailAct view) {
    return Preconditions.checkNotNull(
        module.asGoodsFableView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
