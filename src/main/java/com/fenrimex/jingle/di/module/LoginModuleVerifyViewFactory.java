/*
 * Exposes a LoginAct as VerifyContract.View through LoginModule.provideLoginView. The path runs
 * from get() to the instance method provideInstance, then to the static provideFromProvider, which
 * fetches the activity, and finally to proxyProvideView, which converts it and rejects null. Only
 * the module and provider are held.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.di.LoginModule;
import com.fenrimex.jingle.business.login.LoginAct;
import com.fenrimex.jingle.business.verify.VerifyContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies VerifyContract.View2 by passing a LoginAct to provideLoginView, repeating both calls on
 * each get().
 */
public final class LoginModuleVerifyViewFactory implements Factory<VerifyContract.View> {
  private LoginModule module;

  /**
   * The constructor only stores this provider, so a LoginAct is first needed when get() runs.
   */
  private Provider<LoginAct> provider;

  public LoginModuleVerifyViewFactory(LoginModule module, Provider<LoginAct> provider) { this.module = module; this.provider = provider; }

  @Override
  public VerifyContract.View get() {
    return provideInstance();
  }

  public VerifyContract.View provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static VerifyContract.View provideFromProvider(LoginModule module, Provider<LoginAct> provider) {
    return proxyProvideView(module, provider.get());
  }

  /**
   * provideLoginView must return a non-null value, or checkNotNull throws NullPointerException.
   */
  public static VerifyContract.View proxyProvideView(LoginModule module, LoginAct view) {
    // checkNotNull hands back the module's view unchanged whenever it is non-null.
    return Preconditions.checkNotNull(module.provideLoginView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
