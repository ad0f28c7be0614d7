package com.fenrimex.jingle.di;

/**
 * Supplies UserInfoContract.Presenter through UserModule. UserInfoPresenterFactory yields the same
 * type through UserInfoBridge.
 */
public final class UserInfoFactory implements dagger.internal.Factory<com.fenrimex.jingle.business.user.UserInfoContract.Presenter> {
  private UserModule module;

  private javax.inject.Provider<com.fenrimex.jingle.model.UserModel> provider;

  @Override
  public com.fenrimex.jingle.business.user.UserInfoContract.Presenter get() { return resolve(); }

  public com.fenrimex.jingle.business.user.UserInfoContract.Presenter resolve() {
    return provideWithProvider(module, provider);
  }

  public static com.fenrimex.jingle.business.user.UserInfoContract.Presenter provideWithProvider(UserModule module,
      javax.inject.Provider<com.fenrimex.jingle.model.UserModel> provider) {
    return provideValue(module, provider.get());
  }

  public static com.fenrimex.jingle.business.user.UserInfoContract.Presenter provideValue(UserModule module,
      com.fenrimex.jingle.model.UserModel model) {
    // If provideModel returns null, this throws NullPointerException with the message instead of
    // injecting null.
    return dagger.internal.Preconditions.checkNotNull(module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
