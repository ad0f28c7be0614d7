package com.fenrimex.jingle.di.module;

/**
 * Supplies UserContract.Model from a UserModel through UserInfoModule.
 * StudentInfoModuleModelFactory produces the same type through StudentInfoModule.
 */
public final class UserInfoModuleModelFactory implements dagger.internal.Factory<com.fenrimex.jingle.business.user.UserContract.Model> {
  private UserInfoModule module;

  private javax.inject.Provider<com.fenrimex.jingle.model.UserModel> provider;

  public UserInfoModuleModelFactory(UserInfoModule module, javax.inject.Provider<com.fenrimex.jingle.model.UserModel> provider) { this.module = module; this.provider = provider; }

  @Override
  public com.fenrimex.jingle.business.user.UserContract.Model get() { return resolve(); }

  public com.fenrimex.jingle.business.user.UserContract.Model resolve() {
    return provideWithProvider(module, provider);
  }

  public static com.fenrimex.jingle.business.user.UserContract.Model provideWithProvider(
      UserInfoModule module, javax.inject.Provider<com.fenrimex.jingle.model.UserModel> provider) {
    return proxyProvideModel(module, provider.get());
  }

  public static com.fenrimex.jingle.business.user.UserContract.Model proxyProvideModel(
      UserInfoModule module, com.fenrimex.jingle.model.UserModel model) {
    // A null from asUserInfoModel throws NullPointerException instead of being injected.
    return dagger.internal.Preconditions.checkNotNull(module.asUserInfoModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
