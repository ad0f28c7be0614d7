/*
 * Turns a FindPwdAct into VerifyContract.View via FindPwdModule.provideView. get() calls
 * provideInstance, which fetches the activity from the provider and passes it to proxyProvideView.
 * That method gets the view from the module and throws NullPointerException if it is null. The
 * factory stores only the module and provider, so nothing is reused across calls.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.login.FindPwdAct;
import com.fenrimex.jingle.business.verify.VerifyContract;
import com.fenrimex.jingle.di.FindPwdModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies VerifyContract.View through FindPwdModule.provideView.
 */
public final class FindPwdModuleViewFactory implements Factory<VerifyContract.View> {
  private final FindPwdModule module;

  /**
   * Not called by the constructor, so a FindPwdAct is only required once get() runs.
   */
  private final Provider<FindPwdAct> viewProvider;

  public FindPwdModuleViewFactory(FindPwdModule module, Provider<FindPwdAct> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public VerifyContract.View get() {
    return provideInstance(module, viewProvider);
  }

  public static VerifyContract.View provideInstance(FindPwdModule module, Provider<FindPwdAct> viewProvider) {
    return proxyProvideView(module, viewProvider.get());
  }

  public static FindPwdModuleViewFactory create(FindPwdModule module, Provider<FindPwdAct> viewProvider) {
    return new FindPwdModuleViewFactory(module, viewProvider);
  }

  /**
   * checkNotNull returns a non-null result unchanged and throws NullPointerException with the
   * quoted message for null.
   */
  public static VerifyContract.View proxyProvideView(FindPwdModule module, FindPwdAct view) {
    return Preconditions.checkNotNull(
        module.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
