/*
 * Each get() runs resolve, then provideWithProvider, which fetches a SubscribeModel from the
 * provider, then proxyProvideModel, which hands it to SubscribeModule.asSubscribeModel. That
 * method is a Kotlin cast, so a SubscribeModel that does not implement the contract fails with
 * ClassCastException before the null check is reached.
 */
package com.fenrimex.jingle.di.module;

/**
 * Adapts the model-package SubscribeModel into SubscribeContract.Model through SubscribeModule.
 */
public final class SubscribeModuleModelFactory implements dagger.internal.Factory<com.fenrimex.jingle.view.subscribe.SubscribeContract.Model> {
  private SubscribeModule module;

  private javax.inject.Provider<com.fenrimex.jingle.model.SubscribeModel> provider;

  public SubscribeModuleModelFactory(SubscribeModule module, javax.inject.Provider<com.fenrimex.jingle.model.SubscribeModel> provider) { this.module = module; this.provider = provider; }

  @Override
  public com.fenrimex.jingle.view.subscribe.SubscribeContract.Model get() { return resolve(); }

  public com.fenrimex.jingle.view.subscribe.SubscribeContract.Model resolve() {
    return provideWithProvider(module, provider);
  }

  public static com.fenrimex.jingle.view.subscribe.SubscribeContract.Model provideWithProvider(
      SubscribeModule module, javax.inject.Provider<com.fenrimex.jingle.model.SubscribeModel> provider) {
    // The model is fetched again on each call, and the factory stores only the module and the
    // provider.
    return proxyProvideModel(module, provider.get());
  }

  public static com.fenrimex.jingle.view.subscribe.SubscribeContract.Model proxyProvideModel(
      SubscribeModule module, com.fenrimex.jingle.model.SubscribeModel model) {
    return dagger.internal.Preconditions.checkNotNull(module.asSubscribeModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
