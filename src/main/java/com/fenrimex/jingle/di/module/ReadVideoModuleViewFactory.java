/*
 * Resolves LinkContract.View from a ReadVideoFragment: get forwards to provideInstance, which
 * fetches the fragment from the provider and passes it to proxyProvideView, where
 * ReadVideoModule.provideView casts it to the contract. Both static methods can be called without
 * a factory instance, and nothing is cached between calls.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.link.LinkContract;
import com.fenrimex.jingle.business.read_record.ReadVideoFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies LinkContract.View through ReadVideoModule.provideView.
 */
public final class ReadVideoModuleViewFactory implements Factory<LinkContract.View> {
  private final ReadVideoModule module;

  private final Provider<ReadVideoFragment> viewProvider;

  public ReadVideoModuleViewFactory(ReadVideoModule module, Provider<ReadVideoFragment> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public LinkContract.View get() {
    return provideInstance(module, viewProvider);
  }

  public static LinkContract.View provideInstance(ReadVideoModule module, Provider<ReadVideoFragment> viewProvider) {
    return proxyProvideView(module, viewProvider.get());
  }

  public static ReadVideoModuleViewFactory create(ReadVideoModule module, Provider<ReadVideoFragment> viewProvider) {
    return new ReadVideoModuleViewFactory(module, viewProvider);
  }

  public static LinkContract.View proxyProvideView(ReadVideoModule module, ReadVideoFragment view) {
    // If ReadVideoFragment does not implement LinkContract.View, the cast in provideView throws
    // ClassCastException here. checkNotNull guards only against a null result.
    return Preconditions.checkNotNull(
        module.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
