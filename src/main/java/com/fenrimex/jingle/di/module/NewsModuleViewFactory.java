/*
 * Produces the NewsContract.View binding. get() fetches a NewsFragment from the provider and
 * passes it to NewsModule.provideView, which casts the fragment to NewsContract.View and returns
 * that same object. A fragment lacking the interface fails inside the module, and a null result
 * fails in proxyProvideView.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.news.NewsContract;
import com.fenrimex.jingle.business.news.NewsFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies NewsContract.NewsView by passing a NewsFragment to GoodsModule.provideView. No instance
 * is cached here.
 */
public final class NewsModuleViewFactory implements Factory<NewsContract.View> {
  private NewsModule module;

  private Provider<NewsFragment> provider;

  public NewsModuleViewFactory(NewsModule module, Provider<NewsFragment> provider) { this.module = module; this.provider = provider; }

  @Override
  public NewsContract.View get() {
    return provideInstance();
  }

  public NewsContract.View provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static NewsContract.View provideFromProvider(NewsModule module, Provider<NewsFragment> provider) {
    // The fragment is resolved first, so if the provider throws, the chain stops before the cast.
    return proxyProvideView(module, provider.get());
  }

  /**
   * A null view throws NullPointerException rather than being injected.
   */
  public static NewsContract.View proxyProvideView(NewsModule module, NewsFragment view) {
    return Preconditions.checkNotNull(module.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
