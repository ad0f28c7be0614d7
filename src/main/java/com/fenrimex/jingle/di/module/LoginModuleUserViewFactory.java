/*
 * Adapts a LoginAct into UserContract.View through LoginModule.provideUserView, fetching the
 * activity from its provider on each get(). StudentInfoModuleViewFactory supplies the same view
 * contract from a StudentInfoDialog, so the login screen and that dialog can both stand behind
 * UserContract.View.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.di.LoginModule;
import com.fenrimex.jingle.business.login.LoginAct;
import com.fenrimex.jingle.business.user.UserContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginModuleUserViewFactory implements Factory<UserContract.View> {
  private LoginModule module;

  private Provider<LoginAct> provider;

  public LoginModuleUserViewFactory(LoginModule module, Provider<LoginAct> provider) { this.module = module; this.provider = provider; }

  @Override
  public UserContract.View get() {
    return provideInstance();
  }

  public UserContract.View provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static UserContract.View provideFromProvider(LoginModule module, Provider<LoginAct> provider) {
    return proxyProvideView(module, provider.get());
  }

  public static UserContract.View proxyProvideView(LoginModule module, LoginAct view) {
    // A null from provideUserView raises NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(module.provideUserView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
