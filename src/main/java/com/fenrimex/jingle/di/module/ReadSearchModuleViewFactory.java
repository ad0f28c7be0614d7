/*
 * Produces ReadResourceContract.View from a ReadSearchAct. This is the same contract type that
 * ReadResourceModuleViewFactory yields from a ReadResourceFragment. get runs provideInstance,
 * which takes the ReadSearchAct from the provider and passes it to proxyProvideView, where
 * ReadSearchModule.provideView does the conversion. Each get repeats this lookup.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.read_resouce.ReadResourceContract;
import com.fenrimex.jingle.business.read_resouce.ReadSearchAct;
import com.fenrimex.jingle.di.ReadSearchModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ReadResourceContract.View through ReadSearchModule.provideView.
 */
public final class ReadSearchModuleViewFactory implements Factory<ReadResourceContract.View> {
  private final ReadSearchModule module;

  private final Provider<ReadSearchAct> viewProvider;

  public ReadSearchModuleViewFactory(ReadSearchModule module, Provider<ReadSearchAct> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public ReadResourceContract.View get() {
    return provideInstance(module, viewProvider);
  }

  public static ReadResourceContract.View provideInstance(ReadSearchModule module, Provider<ReadSearchAct> viewProvider) {
    return proxyProvideView(module, viewProvider.get());
  }

  public static ReadSearchModuleViewFactory create(ReadSearchModule module, Provider<ReadSearchAct> viewProvider) {
    return new ReadSearchModuleViewFactory(module, viewProvider);
  }

  public static ReadResourceContract.View proxyProvideView(ReadSearchModule module, ReadSearchAct view) {
    // If provideView returns null, checkNotNull throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
