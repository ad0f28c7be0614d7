/*
 * Adapts a GoodsModel into an UnlockContract.Model through FableDetailModule.asFableModel. get()
 * forwards the stored module and provider to provideInstance, which fetches the model and passes
 * it to proxyProvideModel for conversion and the null check. The only way to build this factory is
 * its public constructor.
 */
package com.fenrimex.jingle.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenrimex.jingle.business.goodsunlock.UnlockContract;
import com.fenrimex.jingle.model.GoodsModel;

import javax.inject.Provider;

/**
 * Supplies UnlockContract.Model by adapting a GoodsModel through FableDetailBridge.asFableModel.
 */
public final class FableDetailModuleUnlockModelFactory implements Factory<UnlockContract.Model> {
  private FableDetailModule module;
  /**
   * The constructor only stores this provider, so building the factory never touches a GoodsModel;
   * the first fetch happens inside get().
   */
  private Provider<GoodsModel> modelProvider;

  public FableDetailModuleUnlockModelFactory(FableDetailModule module, Provider<GoodsModel> modelProvider) { this.module = module; this.modelProvider = modelProvider; }

  @Override
  public UnlockContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static UnlockContract.Model provideInstance(FableDetailModule module, Provider<GoodsModel> modelProvider) {
    return proxyProvideModel(module, modelProvider.get());
  }

  public static UnlockContract.Model proxyProvideModel(FableDetailModule module,
      GoodsModel goods) {
    // A null result throws NullPointerException; the GoodsModel is fetched from its provider on
    // every call.
    return Preconditions.checkNotNull(module.asFableModel(goods), "Cannot return null from a non-@Nullable @Provides method");
  }
}
