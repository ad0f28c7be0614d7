/*
 * The activity is taken from the provider on each get() and passed through resolve and
 * provideWithProvider to proxyProvideView, with no caching. SubscribeModuleModelFactory supplies
 * the matching model through the same module type, so a single SubscribeModule can serve the view,
 * the model and the calendar list.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.view.subscribe.SubscribeAct;

/**
 * Exposes a SubscribeAct as SubscribeContract.View through SubscribeModule.asSubscribeView.
 */
public final class SubscribeModuleViewFactory implements dagger.internal.Factory<com.fenrimex.jingle.view.subscribe.SubscribeContract.View> {
  private SubscribeModule module;

  private javax.inject.Provider<SubscribeAct> provider;

  public SubscribeModuleViewFactory(SubscribeModule module, javax.inject.Provider<SubscribeAct> provider) { this.module = module; this.provider = provider; }

  @Override
  public com.fenrimex.jingle.view.subscribe.SubscribeContract.View get() { return resolve(); }

  public com.fenrimex.jingle.view.subscribe.SubscribeContract.View resolve() {
    return provideWithProvider(module, provider);
  }

  public static com.fenrimex.jingle.view.subscribe.SubscribeContract.View provideWithProvider(
      SubscribeModule module, javax.inject.Provider<SubscribeAct> provider) {
    return proxyProvideView(module, provider.get());
  }

  public static com.fenrimex.jingle.view.subscribe.SubscribeContract.View proxyProvideView(
      SubscribeModule module, SubscribeAct act) {
    // asSubscribeView casts, so an activity that does not implement SubscribeContract.View throws
    // ClassCastException here rather than NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(module.asSubscribeView(act), "Cannot return null from a non-@Nullable @Provides method");
  }
}
