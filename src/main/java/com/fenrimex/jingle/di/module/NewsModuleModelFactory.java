/*
 * Yields NewsContract.Model by resolving a NewsModel from its provider and passing it to
 * NewsModule.provideModel, once per get(). NewsModule is used without an import, so it belongs to
 * this same package.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.news.NewsContract;
import com.fenrimex.jingle.model.NewsModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NewsModuleModelFactory implements Factory<NewsContract.Model> {
  private NewsModule module;

  private Provider<NewsModel> provider;

  public NewsModuleModelFactory(NewsModule module, Provider<NewsModel> provider) { this.module = module; this.provider = provider; }

  @Override
  public NewsContract.Model get() {
    return provideInstance();
  }

  public NewsContract.Model provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static NewsContract.Model provideFromProvider(NewsModule module, Provider<NewsModel> provider) {
    // Any exception while building the NewsModel propagates from here before the module runs, so
    // the module never receives a partly built model.
    return proxyProvideModel(module, provider.get());
  }

  public static NewsContract.Model proxyProvideModel(NewsModule module, NewsModel model) {
    return Preconditions.checkNotNull(module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
