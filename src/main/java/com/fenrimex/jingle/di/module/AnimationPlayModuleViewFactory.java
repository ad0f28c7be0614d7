/*
 * Supplies LinkContract.View to Dagger from AnimationPlayModule. get() delegates to resolve, which
 * calls provideWithProvider with the stored module and provider. That method reads one
 * AnimationPlayAct from the provider and passes it to module.provideView. Each get() repeats the
 * whole chain and keeps nothing.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.di.AnimationPlayModule;
import com.fenrimex.jingle.business.goods_animation.AnimationPlayAct;

public final class AnimationPlayModuleViewFactory implements dagger.internal.Factory<com.fenrimex.jingle.business.link.LinkContract.View> {
  private AnimationPlayModule module;

  private javax.inject.Provider<AnimationPlayAct> provider;

  public AnimationPlayModuleViewFactory(AnimationPlayModule module, javax.inject.Provider<AnimationPlayAct> provider) { this.module = module; this.provider = provider; }

  @Override
  public com.fenrimex.jingle.business.link.LinkContract.View get() { return resolve(); }

  public com.fenrimex.jingle.business.link.LinkContract.View resolve() {
    return provideWithProvider(module, provider);
  }

  public static com.fenrimex.jingle.business.link.LinkContract.View provideWithProvider(
      AnimationPlayModule module, javax.inject.Provider<AnimationPlayAct> provider) {
    return proxyProvideView(module, provider.get());
  }

  public static com.fenrimex.jingle.business.link.LinkContract.View proxyProvideView(
      AnimationPlayModule module, AnimationPlayAct act) {
    // Any null from provideView ends in a NullPointerException here rather than reaching the
    // caller.
    return dagger.internal.Preconditions.checkNotNull(module.provideView(act), "Cannot return null from a non-@Nullable @Provides method");
  }
}
