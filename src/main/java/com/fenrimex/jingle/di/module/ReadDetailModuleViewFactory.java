/*
 * Produces the ReadDetailContract.View binding. Each get() fetches a ReadDetailAct from the
 * provider, passes it to ReadDetailModule.provideView and rejects a null result. provideInstance
 * and provideFromProvider only pass the call along, and the static pair runs the chain from a
 * module and a provider without a factory instance.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.di.ReadDetailModule;
import com.fenrimex.jingle.business.read_detail.ReadDetailAct;
import com.fenrimex.jingle.business.read_detail.ReadDetailContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes a ReadDetailAct as ReadDetailContract.ReadDetailView via ReadDetailModule.provideView. A
 * separate factory maps the same activity type to LinkContract.LinkView.
 */
public final class ReadDetailModuleViewFactory implements Factory<ReadDetailContract.View> {
  private ReadDetailModule module;

  private Provider<ReadDetailAct> provider;

  public ReadDetailModuleViewFactory(ReadDetailModule module, Provider<ReadDetailAct> provider) { this.module = module; this.provider = provider; }

  @Override
  public ReadDetailContract.View get() {
    return provideInstance();
  }

  public ReadDetailContract.View provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static ReadDetailContract.View provideFromProvider(ReadDetailModule module, Provider<ReadDetailAct> provider) {
    // The activity is fetched before the module call, so provideView sees exactly what the
    // provider returned, null included.
    return proxyProvideView(module, provider.get());
  }

  /**
   * A null from provideView throws NullPointerException rather than being injected.
   */
  public static ReadDetailContract.View proxyProvideView(ReadDetailModule module, ReadDetailAct view) {
    return Preconditions.checkNotNull(module.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
