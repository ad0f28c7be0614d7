/*
 * Produces UserContract.Model by taking a UserModel from its provider and passing it through
 * LoginModule.provideUserModel. MineModuleModelFactory yields the same contract type from the same
 * model type through MineModule, so the module passed in decides how the model is adapted.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.di.LoginModule;
import com.fenrimex.jingle.business.user.UserContract;
import com.fenrimex.jingle.model.UserModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginModuleUserModelFactory implements Factory<UserContract.Model> {
  private LoginModule module;

  private Provider<UserModel> provider;

  public LoginModuleUserModelFactory(LoginModule module, Provider<UserModel> provider) { this.module = module; this.provider = provider; }

  @Override
  public UserContract.Model get() {
    return provideInstance();
  }

  public UserContract.Model provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static UserContract.Model provideFromProvider(LoginModule module, Provider<UserModel> provider) {
    // The UserModel is resolved before the module is touched, once per get().
    return proxyProvideModel(module, provider.get());
  }

  public static UserContract.Model proxyProvideModel(LoginModule module, UserModel model) {
    return Preconditions.checkNotNull(module.provideUserModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
