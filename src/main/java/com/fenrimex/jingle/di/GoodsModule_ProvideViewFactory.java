package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.news.NewsContract;
import com.fenrimex.jingle.business.news.NewsFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies NewsContract.NewsView by passing a NewsFragment to GoodsModule.provideView. No instance
 * is cached here.
 */
public final class GoodsModule_ProvideViewFactory implements Factory<NewsContract.NewsView> {
  private GoodsModule module;

  private Provider<NewsFragment> provider;

  @Override
  public NewsContract.NewsView get() {
    return provideInstance();
  }

  public NewsContract.NewsView provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static NewsContract.NewsView provideFromProvider(GoodsModule module, Provider<NewsFragment> provider) {
    return provideChecked(module, provider.get());
  }

  /**
   * A null view throws NullPointerException rather than being injected.
   */
  public static NewsContract.NewsView provideChecked(GoodsModule module, NewsFragment view) {
    return Preconditions.checkNotNull(module.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
