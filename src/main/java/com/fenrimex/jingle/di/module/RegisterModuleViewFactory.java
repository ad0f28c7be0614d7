/*
 * Turns a RegisterAct into VerifyContract.View: get runs provideInstance, which takes the
 * RegisterAct from the provider and passes it to proxyProvideView, where
 * RegisterModule.provideView produces the view. RegisterModuleModelFactory supplies the matching
 * VerifyContract.Model through the same module type. Nothing is cached.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.register.RegisterAct;
import com.fenrimex.jingle.business.verify.VerifyContract;
import com.fenrimex.jingle.di.RegisterModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies VerifyContract.View through RegisterModule.provideView.
 */
public final class RegisterModuleViewFactory implements Factory<VerifyContract.View> {
  private final RegisterModule module;

  private final Provider<RegisterAct> viewProvider;

  public RegisterModuleViewFactory(RegisterModule module, Provider<RegisterAct> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public VerifyContract.View get() {
    return provideInstance(module, viewProvider);
  }

  public static VerifyContract.View provideInstance(RegisterModule module, Provider<RegisterAct> viewProvider) {
    // The activity is obtained first, so if the provider throws, provideView is never called.
    return proxyProvideView(module, viewProvider.get());
  }

  public static RegisterModuleViewFactory create(RegisterModule module, Provider<RegisterAct> viewProvider) {
    return new RegisterModuleViewFactory(module, viewProvider);
  }

  public static VerifyContract.View proxyProvideView(RegisterModule module, RegisterAct view) {
    return Preconditions.checkNotNull(
        module.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
