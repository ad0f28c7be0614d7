/*
 * Adapts a GoodsModel into UnlockContract.Model through PictureBookModule.provideModel, resolving
 * the GoodsModel from its provider on each get(). Together with PictureBookModuleViewFactory,
 * which supplies the view from a PictureBookFragment, it gives the unlock contract both its model
 * and its view.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.goodsunlock.UnlockContract;
import com.fenrimex.jingle.model.GoodsModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PictureBookModuleModelFactory implements Factory<UnlockContract.Model> {
  private PictureBookModule module;

  private Provider<GoodsModel> provider;

  public PictureBookModuleModelFactory(PictureBookModule module, Provider<GoodsModel> provider) { this.module = module; this.provider = provider; }

  @Override
  public UnlockContract.Model get() {
    return provideInstance();
  }

  public UnlockContract.Model provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static UnlockContract.Model provideFromProvider(PictureBookModule module, Provider<GoodsModel> provider) {
    // The model is built first, so PictureBookModule only receives a GoodsModel that is already
    // resolved.
    return proxyProvideModel(module, provider.get());
  }

  public static UnlockContract.Model proxyProvideModel(PictureBookModule module, GoodsModel model) {
    return Preconditions.checkNotNull(module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
