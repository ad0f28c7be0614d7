/*
 * Resolves UserContract.Model through one more step than the other factories here. get calls
 * resolve, which passes the module and provider to the static provideWithProvider. That method
 * takes one UserModel from the provider and hands it to proxyProvideModel. Since
 * StudentInfoModule.provideModel returns its argument unchanged, each get yields exactly what the
 * provider returned.
 */
package com.fenrimex.jingle.di.module;

/**
 * Supplies UserContract.Model through StudentInfoModule. UserInfoModuleModelFactory yields the
 * same type through UserInfoModule.
 */
public final class StudentInfoModuleModelFactory implements dagger.internal.Factory<com.fenrimex.jingle.business.user.UserContract.Model> {
  private StudentInfoModule module;

  private javax.inject.Provider<com.fenrimex.jingle.model.UserModel> provider;

  public StudentInfoModuleModelFactory(StudentInfoModule module, javax.inject.Provider<com.fenrimex.jingle.model.UserModel> provider) { this.module = module; this.provider = provider; }

  @Override
  public com.fenrimex.jingle.business.user.UserContract.Model get() { return resolve(); }

  public com.fenrimex.jingle.business.user.UserContract.Model resolve() {
    return provideWithProvider(module, provider);
  }

  public static com.fenrimex.jingle.business.user.UserContract.Model provideWithProvider(StudentInfoModule module,
      javax.inject.Provider<com.fenrimex.jingle.model.UserModel> provider) {
    // The provider is asked on every call. Whether that produces a new UserModel each time depends
    // on how the provider is scoped.
    return proxyProvideModel(module, provider.get());
  }

  public static com.fenrimex.jingle.business.user.UserContract.Model proxyProvideModel(StudentInfoModule module,
      com.fenrimex.jingle.model.UserModel model) {
    // If provideModel returns null, this throws NullPointerException with the message instead of
    // injecting null.
    return dagger.internal.Preconditions.checkNotNull(module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
