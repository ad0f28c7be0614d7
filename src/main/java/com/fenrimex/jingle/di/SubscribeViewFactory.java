package com.fenrimex.jingle.di;

import com.fenrimex.jingle.view.subscribe.SubscribeAct;

/**
 * Exposes a SubscribeAct as SubscribeContract.SubscribeView through
 * SubscribeBridge.asSubscribeView.
 */
public final class SubscribeViewFactory implements dagger.internal.Factory<com.fenrimex.jingle.view.subscribe.SubscribeContract.SubscribeView> {
  private SubscribeBridge module;

  private javax.inject.Provider<SubscribeAct> provider;

  @Override
  public com.fenrimex.jingle.view.subscribe.SubscribeContract.SubscribeView get() { return resolve(); }

  public com.fenrimex.jingle.view.subscribe.SubscribeContract.SubscribeView resolve() {
    return provideWithProvider(module, provider);
  }

  public static com.fenrimex.jingle.view.subscribe.SubscribeContract.SubscribeView provideWithProvider(
      SubscribeBridge module, javax.inject.Provider<SubscribeAct> provider) {
    // The act is fetched from the provider on every get(), and none is held here.
    return provideValue(module, provider.get());
  }

  public static com.fenrimex.jingle.view.subscribe.SubscribeContract.SubscribeView provideValue(
      SubscribeBridge module, SubscribeAct act) {
    // A null from asSubscribeView throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(module.asSubscribeView(act), "Cannot return null from a non-@Nullable @Provides method");
  }
}
