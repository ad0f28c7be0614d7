/*
 * Provides UserContract.View from a SetPwdAct. get forwards to provideInstance, which gets the
 * SetPwdAct from the provider and passes it through proxyProvideView to SetPwdModule.provideView.
 * Each get repeats both steps.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.login.SetPwdAct;
import com.fenrimex.jingle.business.user.UserContract;
import com.fenrimex.jingle.di.SetPwdModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies UserContract.View through SetPwdModule.provideView.
 */
public final class SetPwdModuleViewFactory implements Factory<UserContract.View> {
  private final SetPwdModule module;

  private final Provider<SetPwdAct> viewProvider;

  public SetPwdModuleViewFactory(SetPwdModule module, Provider<SetPwdAct> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public UserContract.View get() {
    return provideInstance(module, viewProvider);
  }

  public static UserContract.View provideInstance(SetPwdModule module, Provider<SetPwdAct> viewProvider) {
    // The SetPwdAct is fetched before the module is called, so if the provider throws, provideView
    // never runs.
    return proxyProvideView(module, viewProvider.get());
  }

  public static SetPwdModuleViewFactory create(SetPwdModule module, Provider<SetPwdAct> viewProvider) {
    return new SetPwdModuleViewFactory(module, viewProvider);
  }

  public static UserContract.View proxyProvideView(SetPwdModule module, SetPwdAct view) {
    // checkNotNull turns a null view into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
