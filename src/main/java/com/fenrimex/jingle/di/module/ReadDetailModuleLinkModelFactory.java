/*
 * Supplies LinkContract.Model by passing a LinkModel from its provider to
 * ReadDetailModule.provideCommentModel. It sits beside ReadDetailModuleModelFactory, so one
 * ReadDetailModule instance can feed both the detail model and the link model.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.di.ReadDetailModule;
import com.fenrimex.jingle.business.link.LinkContract;
import com.fenrimex.jingle.model.LinkModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReadDetailModuleLinkModelFactory implements Factory<LinkContract.Model> {
  private ReadDetailModule module;

  private Provider<LinkModel> provider;

  public ReadDetailModuleLinkModelFactory(ReadDetailModule module, Provider<LinkModel> provider) { this.module = module; this.provider = provider; }

  @Override
  public LinkContract.Model get() {
    return provideInstance();
  }

  public LinkContract.Model provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static LinkContract.Model provideFromProvider(ReadDetailModule module, Provider<LinkModel> provider) {
    return proxyProvideModel(module, provider.get());
  }

  public static LinkContract.Model proxyProvideModel(ReadDetailModule module, LinkModel model) {
    // get() returns the result of provideCommentModel, not the LinkModel itself, and a null result
    // is rejected with NullPointerException.
    return Preconditions.checkNotNull(module.provideCommentModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
