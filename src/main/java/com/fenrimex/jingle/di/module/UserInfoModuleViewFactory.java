package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.user.UserInfoAct;

/**
 * Exposes a UserInfoAct as UserContract.View. StudentInfoModuleViewFactory supplies the same type
 * from a StudentInfoDialog.
 */
public final class UserInfoModuleViewFactory implements dagger.internal.Factory<com.fenrimex.jingle.business.user.UserContract.View> {
  private UserInfoModule module;

  private javax.inject.Provider<UserInfoAct> provider;

  public UserInfoModuleViewFactory(UserInfoModule module, javax.inject.Provider<UserInfoAct> provider) { this.module = module; this.provider = provider; }

  @Override
  public com.fenrimex.jingle.business.user.UserContract.View get() { return resolve(); }

  public com.fenrimex.jingle.business.user.UserContract.View resolve() {
    return provideWithProvider(module, provider);
  }

  public static com.fenrimex.jingle.business.user.UserContract.View provideWithProvider(
      UserInfoModule module, javax.inject.Provider<UserInfoAct> provider) {
    return proxyProvideView(module, provider.get());
  }

  public static com.fenrimex.jingle.business.user.UserContract.View proxyProvideView(
      UserInfoModule module, UserInfoAct act) {
    // A null view throws NullPointerException. The act is fetched from the provider on each get().
    return dagger.internal.Preconditions.checkNotNull(module.asUserInfoView(act), "Cannot return null from a non-@Nullable @Provides method");
  }
}
