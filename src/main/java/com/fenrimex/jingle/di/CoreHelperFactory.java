package com.fenrimex.jingle.di;

/**
 * Supplies LoadingDialog from AppProvider.createLoadingDialog(). The module is set once in the
 * constructor and never reassigned.
 */
public final class CoreHelperFactory implements dagger.internal.Factory<com.fenrimex.jingle.dialog.LoadingDialog> {
  private final AppProvider module;

  public CoreHelperFactory(AppProvider module) {
    this.module = module;
  }

  @Override
  public com.fenrimex.jingle.dialog.LoadingDialog get() { return resolve(); }

  public com.fenrimex.jingle.dialog.LoadingDialog resolve() {
    return provide(module);
  }

  public static com.fenrimex.jingle.dialog.LoadingDialog provide(AppProvider module) {
    return provideChecked(module);
  }

  public static com.fenrimex.jingle.dialog.LoadingDialog provideChecked(AppProvider module) {
    // A null throws NullPointerException, and every call invokes createLoadingDialog again.
    return dagger.internal.Preconditions.checkNotNull(module.createLoadingDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CoreHelperFactory create(AppProvider module) {
    return new CoreHelperFactory(module);
  }
}
