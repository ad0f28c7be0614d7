/*
 * Turns a FableDetailAct into a LinkContract.View for injection. get() passes the stored module
 * and provider to provideInstance, which pulls the activity from the provider and hands it to
 * proxyProvideView. There the module converts it and checkNotNull rejects a null result. Nothing
 * is cached, so each get() runs the whole chain again.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.goods_fable.FableDetailAct;
import com.fenrimex.jingle.business.link.LinkContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies LinkContract.View through FableDetailModule.asFableExtraView.
 */
public final class FableDetailModuleLinkViewFactory implements Factory<LinkContract.View> {
  private final FableDetailModule module;

  private final Provider<FableDetailAct> viewProvider;

  public FableDetailModuleLinkViewFactory(FableDetailModule module, Provider<FableDetailAct> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public LinkContract.View get() {
    return provideInstance(module, viewProvider);
  }

  public static LinkContract.View provideInstance(FableDetailModule module, Provider<FableDetailAct> viewProvider) {
    // The provider is asked here, not in the constructor, so a FableDetailAct only has to be
    // obtainable when the view is requested.
    return proxyProvideView(module, viewProvider.get());
  }

  public static FableDetailModuleLinkViewFactory create(FableDetailModule module, Provider<FableDetailAct> viewProvider) {
    return new FableDetailModuleLinkViewFactory(module, viewProvider);
  }

  public static LinkContract.View proxyProvideView(FableDetailModule module, FableDetailAct view) {
    return Preconditions.checkNotNull(
        module.asFableExtraView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
