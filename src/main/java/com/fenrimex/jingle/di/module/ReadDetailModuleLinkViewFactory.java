/*
 * Produces the LinkContract.View binding. Each get() fetches a ReadDetailAct from the provider,
 * passes it to ReadDetailModule.provideCommentView and rejects a null result. The module method
 * used here is provideCommentView rather than provideView, so changing one of them leaves the
 * other binding as it is.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.di.ReadDetailModule;
import com.fenrimex.jingle.business.link.LinkContract;
import com.fenrimex.jingle.business.read_detail.ReadDetailAct;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes a ReadDetailAct as LinkContract.LinkView through provideCommentView. The same activity
 * type also backs ReadDetailModule_ProvideViewFactory.
 */
public final class ReadDetailModuleLinkViewFactory implements Factory<LinkContract.View> {
  private ReadDetailModule module;

  private Provider<ReadDetailAct> provider;

  public ReadDetailModuleLinkViewFactory(ReadDetailModule module, Provider<ReadDetailAct> provider) { this.module = module; this.provider = provider; }

  @Override
  public LinkContract.View get() {
    return provideInstance();
  }

  public LinkContract.View provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static LinkContract.View provideFromProvider(ReadDetailModule module, Provider<ReadDetailAct> provider) {
    // The activity is fetched before the module call, so if the provider throws,
    // provideCommentView never runs.
    return proxyProvideView(module, provider.get());
  }

  /**
   * A null from provideCommentView fails here with NullPointerException.
   */
  public static LinkContract.View proxyProvideView(ReadDetailModule module, ReadDetailAct view) {
    return Preconditions.checkNotNull(module.provideCommentView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
