/*
 * Provides UserContract.Model through RegisterPwdModule from a UserModel provider.
 * SetPwdModuleModelFactory and StudentInfoModuleModelFactory produce the same output type through
 * their own modules. get calls provideInstance, which reads one UserModel and passes it to
 * proxyProvideModel for RegisterPwdModule.provideModel. Nothing is cached between calls.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.user.UserContract;
import com.fenrimex.jingle.di.RegisterPwdModule;
import com.fenrimex.jingle.model.UserModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies UserContract.Model through RegisterPwdModule.provideModel.
 */
public final class RegisterPwdModuleModelFactory implements Factory<UserContract.Model> {
  private final RegisterPwdModule module;

  private final Provider<UserModel> modelProvider;

  public RegisterPwdModuleModelFactory(RegisterPwdModule module, Provider<UserModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static UserContract.Model provideInstance(RegisterPwdModule module, Provider<UserModel> modelProvider) {
    return proxyProvideModel(module, modelProvider.get());
  }

  public static RegisterPwdModuleModelFactory create(RegisterPwdModule module, Provider<UserModel> modelProvider) {
    return new RegisterPwdModuleModelFactory(module, modelProvider);
  }

  public static UserContract.Model proxyProvideModel(RegisterPwdModule module, UserModel model) {
    // A null from RegisterPwdModule.provideModel is turned into a NullPointerException carrying
    // this message, so no null model is injected.
    return Preconditions.checkNotNull(
        module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
