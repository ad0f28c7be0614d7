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
public final class ReadDetailModuleViewFactory implements Factory<ReadDetailContract.ReadDetailView> {
  private ReadDetailModule module;

  private Provider<ReadDetailAct> provider;

  @Override
  public ReadDetailContract.ReadDetailView get() {
    return provideInstance();
  }

  public ReadDetailContract.ReadDetailView provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static ReadDetailContract.ReadDetailView provideFromProvider(ReadDetailModule module, Provider<ReadDetailAct> provider) {
    return proxyProvideView(module, provider.get());
  }

  /**
   * A null from provideView throws NullPointerException rather than being injected.
   */
  public static ReadDetailContract.ReadDetailView proxyProvideView(ReadDetailModule module, ReadDetailAct view) {
    return Preconditions.checkNotNull(module.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
