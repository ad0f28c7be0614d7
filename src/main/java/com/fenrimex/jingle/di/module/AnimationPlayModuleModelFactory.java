/*
 * get() delegates to resolve(), which passes the stored module and provider to the static
 * provideWithProvider. That method pulls a LinkModel and hands it to proxyProvideModel, which
 * calls module.provideModel and checks the result. Nothing is cached, so each get() may yield a
 * different Model.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.di.AnimationPlayModule;
/**
 * Adapts the model-package LinkModel into LinkContract.Model through AnimationPlayModule.
 */
public final class AnimationPlayModuleModelFactory implements dagger.internal.Factory<com.fenrimex.jingle.business.link.LinkContract.Model> {
  /**
   * Set once in the constructor; provideModel is invoked on it for every get().
   */
  private AnimationPlayModule module;

  private javax.inject.Provider<com.fenrimex.jingle.model.LinkModel> provider;

  public AnimationPlayModuleModelFactory(AnimationPlayModule module, javax.inject.Provider<com.fenrimex.jingle.model.LinkModel> provider) { this.module = module; this.provider = provider; }

  @Override
  public com.fenrimex.jingle.business.link.LinkContract.Model get() { return resolve(); }

  public com.fenrimex.jingle.business.link.LinkContract.Model resolve() {
    return provideWithProvider(module, provider);
  }

  /**
   * Static, so it can be used without an instance, given a module and a provider.
   */
  public static com.fenrimex.jingle.business.link.LinkContract.Model provideWithProvider(
      AnimationPlayModule module, javax.inject.Provider<com.fenrimex.jingle.model.LinkModel> provider) {
    return proxyProvideModel(module, provider.get());
  }

  public static com.fenrimex.jingle.business.link.LinkContract.Model proxyProvideModel(
      AnimationPlayModule module, com.fenrimex.jingle.model.LinkModel model) {
    // A null from provideModel throws NullPointerException. The model is requested from the
    // provider on each call.
    return dagger.internal.Preconditions.checkNotNull(module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
