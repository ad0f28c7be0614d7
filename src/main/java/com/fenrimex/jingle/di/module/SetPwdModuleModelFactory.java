/*
 * Supplies UserContract.Model through SetPwdModule from a UserModel provider. get calls
 * provideInstance, which takes one UserModel and passes it to proxyProvideModel for
 * SetPwdModule.provideModel. RegisterPwdModuleModelFactory produces the same type through
 * RegisterPwdModule. Nothing is stored beyond the module and the provider.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.user.UserContract;
import com.fenrimex.jingle.di.SetPwdModule;
import com.fenrimex.jingle.model.UserModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies UserContract.Model through SetPwdModule.provideModel.
 */
public final class SetPwdModuleModelFactory implements Factory<UserContract.Model> {
  private final SetPwdModule module;

  private final Provider<UserModel> modelProvider;

  public SetPwdModuleModelFactory(SetPwdModule module, Provider<UserModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static UserContract.Model provideInstance(SetPwdModule module, Provider<UserModel> modelProvider) {
    return proxyProvideModel(module, modelProvider.get());
  }

  public static SetPwdModuleModelFactory create(SetPwdModule module, Provider<UserModel> modelProvider) {
    return new SetPwdModuleModelFactory(module, modelProvider);
  }

  public static UserContract.Model proxyProvideModel(SetPwdModule module, UserModel model) {
    // checkNotNull throws NullPointerException with this message if SetPwdModule.provideModel
    // returns null, so a null model never reaches the caller.
    return Preconditions.checkNotNull(
        module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
