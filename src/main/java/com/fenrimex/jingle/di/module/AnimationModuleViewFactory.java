/*
 * Supplies UnlockContract.View to Dagger from AnimationModule. Each get() takes the AnimationAct
 * from the provider and passes it to module.provideView, going through provideInstance and
 * provideFromProvider. The static methods let callers skip the instance and pass either a module
 * and a provider, or a module and an AnimationAct, directly.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.di.AnimationModule;
import com.fenrimex.jingle.business.goods_animation.AnimationAct;
import com.fenrimex.jingle.business.goodsunlock.UnlockContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnimationModuleViewFactory implements Factory<UnlockContract.View> {
  private AnimationModule module;

  private Provider<AnimationAct> provider;

  public AnimationModuleViewFactory(AnimationModule module, Provider<AnimationAct> provider) { this.module = module; this.provider = provider; }

  @Override
  public UnlockContract.View get() {
    return provideInstance();
  }

  public UnlockContract.View provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static UnlockContract.View provideFromProvider(AnimationModule module, Provider<AnimationAct> provider) {
    return proxyProvideView(module, provider.get());
  }

  public static UnlockContract.View proxyProvideView(AnimationModule module, AnimationAct view) {
    // Throws NullPointerException with this message if provideView returns null.
    return Preconditions.checkNotNull(module.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
