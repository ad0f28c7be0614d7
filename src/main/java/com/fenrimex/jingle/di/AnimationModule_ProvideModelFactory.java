package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.goodsunlock.UnlockContract;
import com.fenrimex.jingle.model.GoodsModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies UnlockContract.Model from a GoodsModel through AnimationModule.provideModel. Nothing is
 * cached across get() calls.
 */
public final class AnimationModule_ProvideModelFactory implements Factory<UnlockContract.Model> {
  private AnimationModule module;

  private Provider<GoodsModel> provider;

  @Override
  public UnlockContract.Model get() {
    return provideInstance();
  }

  public UnlockContract.Model provideInstance() {
    return provideFromProvider(module, provider);
  }

  /**
   * The provider is resolved first, so if its get() throws, provideModel is never called.
   */
  public static UnlockContract.Model provideFromProvider(AnimationModule module, Provider<GoodsModel> provider) {
    return provideChecked(module, provider.get());
  }

  /**
   * A null from provideModel throws NullPointerException here.
   */
  public static UnlockContract.Model provideChecked(AnimationModule module, GoodsModel model) {
    return Preconditions.checkNotNull(module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
