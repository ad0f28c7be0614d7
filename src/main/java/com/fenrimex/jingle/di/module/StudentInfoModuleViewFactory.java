/*
 * Resolves a StudentInfoDialog from its provider and passes it to StudentInfoModule.provideView on
 * every get(). Like the Subscribe factories, it names its forwarding method resolve and its static
 * entry provideWithProvider, but the flow is the same: fetch the dialog, adapt it, then reject
 * null.
 */
package com.fenrimex.jingle.di.module;

/**
 * Supplies UserContract.View backed by a StudentInfoDialog. UserInfoModuleViewFactory supplies the
 * same type from a UserInfoAct.
 */
public final class StudentInfoModuleViewFactory implements dagger.internal.Factory<com.fenrimex.jingle.business.user.UserContract.View> {
  private StudentInfoModule module;

  private javax.inject.Provider<com.fenrimex.jingle.business.user.StudentInfoDialog> provider;

  public StudentInfoModuleViewFactory(StudentInfoModule module, javax.inject.Provider<com.fenrimex.jingle.business.user.StudentInfoDialog> provider) { this.module = module; this.provider = provider; }

  @Override
  public com.fenrimex.jingle.business.user.UserContract.View get() { return resolve(); }

  public com.fenrimex.jingle.business.user.UserContract.View resolve() {
    return provideWithProvider(module, provider);
  }

  public static com.fenrimex.jingle.business.user.UserContract.View provideWithProvider(StudentInfoModule module,
      javax.inject.Provider<com.fenrimex.jingle.business.user.StudentInfoDialog> provider) {
    // The dialog is obtained before the module call, so StudentInfoModule only sees an instance
    // that is already resolved.
    return proxyProvideView(module, provider.get());
  }

  public static com.fenrimex.jingle.business.user.UserContract.View proxyProvideView(StudentInfoModule module,
      com.fenrimex.jingle.business.user.StudentInfoDialog dialog) {
    // A null view from provideView throws NullPointerException here.
    return dagger.internal.Preconditions.checkNotNull(module.provideView(dialog), "Cannot return null from a non-@Nullable @Provides method");
  }
}
