package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.di.LoginModule;
import com.fenrimex.jingle.business.user.UserInfoContract;
import com.fenrimex.jingle.model.UserModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds UserInfoContract.Presenter, built by provideUserModel from a UserModel. Every get() does a
 * fresh provider lookup and module call.
 */
public final class LoginModuleUserModelFactory implements Factory<UserInfoContract.Presenter> {
  private LoginModule module;

  private Provider<UserModel> provider;

  @Override
  public UserInfoContract.Presenter get() {
    return provideInstance();
  }

  public UserInfoContract.Presenter provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static UserInfoContract.Presenter provideFromProvider(LoginModule module, Provider<UserModel> provider) {
    return proxyProvideModel(module, provider.get());
  }

  /**
   * provideUserModel must not return null, or checkNotNull throws NullPointerException.
   */
  public static UserInfoContract.Presenter proxyProvideModel(LoginModule module, UserModel model) {
    return Preconditions.checkNotNull(module.provideUserModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
