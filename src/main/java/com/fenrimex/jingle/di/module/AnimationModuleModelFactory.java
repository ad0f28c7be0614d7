/*
 * Supplies UnlockContract.Model to Dagger from AnimationModule. get() goes through provideInstance
 * and provideFromProvider, which take a GoodsModel from the provider and hand it to
 * module.provideModel. Nothing is cached here, so each get() asks the provider again.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.di.AnimationModule;
import com.fenrimex.jingle.business.goodsunlock.UnlockContract;
import com.fenrimex.jingle.model.GoodsModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnimationModuleModelFactory implements Factory<UnlockContract.Model> {
  private AnimationModule module;

  private Provider<GoodsModel> provider;

  public AnimationModuleModelFactory(AnimationModule module, Provider<GoodsModel> provider) { this.module = module; this.provider = provider; }

  @Override
  public UnlockContract.Model get() {
    return provideInstance();
  }

  public UnlockContract.Model provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static UnlockContract.Model provideFromProvider(AnimationModule module, Provider<GoodsModel> provider) {
    return proxyProvideModel(module, provider.get());
  }

  public static UnlockContract.Model proxyProvideModel(AnimationModule module, GoodsModel model) {
    // A null from provideModel becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
