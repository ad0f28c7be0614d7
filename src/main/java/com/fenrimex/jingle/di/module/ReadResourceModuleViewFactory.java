/*
 * Hands Dagger a ReadResourceContract.View built from a ReadResourceFragment. get delegates to
 * provideInstance, which obtains the fragment from the stored provider and passes it through
 * proxyProvideView to ReadResourceModule.provideView. Nothing is stored but the module and
 * provider, so every get repeats the provider lookup and the module call.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.read_new.ReadResourceFragment;
import com.fenrimex.jingle.business.read_resouce.ReadResourceContract;
import com.fenrimex.jingle.di.ReadResourceModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ReadResourceContract.View through ReadResourceModule.provideView.
 */
public final class ReadResourceModuleViewFactory implements Factory<ReadResourceContract.View> {
  private final ReadResourceModule module;

  private final Provider<ReadResourceFragment> viewProvider;

  public ReadResourceModuleViewFactory(ReadResourceModule module, Provider<ReadResourceFragment> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public ReadResourceContract.View get() {
    return provideInstance(module, viewProvider);
  }

  public static ReadResourceContract.View provideInstance(ReadResourceModule module, Provider<ReadResourceFragment> viewProvider) {
    return proxyProvideView(module, viewProvider.get());
  }

  public static ReadResourceModuleViewFactory create(ReadResourceModule module, Provider<ReadResourceFragment> viewProvider) {
    return new ReadResourceModuleViewFactory(module, viewProvider);
  }

  public static ReadResourceContract.View proxyProvideView(ReadResourceModule module, ReadResourceFragment view) {
    // checkNotNull throws NullPointerException with this message when provideView returns null, so
    // null is not injected as the view.
    return Preconditions.checkNotNull(
        module.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
