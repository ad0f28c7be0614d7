/*
 * Builds UserContract.Model from a UserModel by calling MineModule.provideModel, fetching the
 * UserModel from its provider each time get() runs. The chain from get() through provideInstance()
 * and provideFromProvider() to proxyProvideModel() adds no state, and only the module and provider
 * fields are kept.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.di.MineModule;
import com.fenrimex.jingle.business.user.UserContract;
import com.fenrimex.jingle.model.UserModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MineModuleModelFactory implements Factory<UserContract.Model> {
  private MineModule module;

  private Provider<UserModel> provider;

  public MineModuleModelFactory(MineModule module, Provider<UserModel> provider) { this.module = module; this.provider = provider; }

  @Override
  public UserContract.Model get() {
    return provideInstance();
  }

  public UserContract.Model provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static UserContract.Model provideFromProvider(MineModule module, Provider<UserModel> provider) {
    return proxyProvideModel(module, provider.get());
  }

  public static UserContract.Model proxyProvideModel(MineModule module, UserModel model) {
    // checkNotNull requires a non-null result from provideModel and otherwise throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
