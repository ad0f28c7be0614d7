/*
 * Supplies UnlockContract.Model from a GoodsModel through HomeModule.provideBrowseModel. get()
 * passes the stored module and provider to provideInstance, which fetches the model and hands it
 * to proxyProvideModel for the conversion. No value is kept between calls.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.goodsunlock.UnlockContract;
import com.fenrimex.jingle.model.GoodsModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies UnlockContract.Model through HomeModule.provideBrowseModel.
 */
public final class HomeModuleUnlockModelFactory implements Factory<UnlockContract.Model> {
  private final HomeModule module;

  private final Provider<GoodsModel> modelProvider;

  public HomeModuleUnlockModelFactory(HomeModule module, Provider<GoodsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UnlockContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static UnlockContract.Model provideInstance(HomeModule module, Provider<GoodsModel> modelProvider) {
    // The GoodsModel provider is queried each time; construction never calls it.
    return proxyProvideModel(module, modelProvider.get());
  }

  public static HomeModuleUnlockModelFactory create(HomeModule module, Provider<GoodsModel> modelProvider) {
    return new HomeModuleUnlockModelFactory(module, modelProvider);
  }

  /**
   * provideBrowseModel casts with Kotlin's as, so a GoodsModel that does not implement
   * UnlockContract.Model throws ClassCastException. A null argument is rejected by Kotlin's
   * non-null parameter check before the cast, and a non-null input yields a non-null result, so
   * checkNotNull only passes values through here.
   */
  public static UnlockContract.Model proxyProvideModel(HomeModule module, GoodsModel model) {
    return Preconditions.checkNotNull(
        module.provideBrowseModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
