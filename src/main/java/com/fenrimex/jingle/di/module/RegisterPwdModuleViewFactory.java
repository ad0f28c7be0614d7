/*
 * Supplies UserContract.View from a RegisterPwdAct. get forwards to provideInstance, which fetches
 * the RegisterPwdAct from the provider and hands it to proxyProvideView, where
 * RegisterPwdModule.provideView yields the view. The static create and the constructor both just
 * store the module and provider, and each get repeats the whole chain.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.register.RegisterPwdAct;
import com.fenrimex.jingle.business.user.UserContract;
import com.fenrimex.jingle.di.RegisterPwdModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies UserContract.View through RegisterPwdModule.provideView.
 */
public final class RegisterPwdModuleViewFactory implements Factory<UserContract.View> {
  private final RegisterPwdModule module;

  private final Provider<RegisterPwdAct> viewProvider;

  public RegisterPwdModuleViewFactory(RegisterPwdModule module, Provider<RegisterPwdAct> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public UserContract.View get() {
    return provideInstance(module, viewProvider);
  }

  public static UserContract.View provideInstance(RegisterPwdModule module, Provider<RegisterPwdAct> viewProvider) {
    return proxyProvideView(module, viewProvider.get());
  }

  public static RegisterPwdModuleViewFactory create(RegisterPwdModule module, Provider<RegisterPwdAct> viewProvider) {
    return new RegisterPwdModuleViewFactory(module, viewProvider);
  }

  public static UserContract.View proxyProvideView(RegisterPwdModule module, RegisterPwdAct view) {
    // checkNotNull throws NullPointerException with the message below if provideView returns null,
    // so a non-null view is guaranteed whenever this method returns.
    return Preconditions.checkNotNull(
        module.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
