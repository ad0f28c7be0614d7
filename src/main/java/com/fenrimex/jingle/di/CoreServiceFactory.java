/*
 * A Dagger factory whose get() passes through resolve() and provide() to provideChecked(), which
 * asks the stored AppProvider for a ConfirmDialog on each call.
 */
package com.fenrimex.jingle.di;

/**
 * Supplies ConfirmDialog from AppProvider.createConfirmDialog(). The module is fixed at construction
 * and takes no provider.
 */
public final class CoreServiceFactory implements dagger.internal.Factory<com.fenrimex.jingle.dialog.ConfirmDialog> {
  private final AppProvider module;

  public CoreServiceFactory(AppProvider module) {
    this.module = module;
  }

  @Override
  public com.fenrimex.jingle.dialog.ConfirmDialog get() { return resolve(); }

  public com.fenrimex.jingle.dialog.ConfirmDialog resolve() {
    return provide(module);
  }

  public static com.fenrimex.jingle.dialog.ConfirmDialog provide(AppProvider module) {
    return provideChecked(module);
  }

  /**
   * A null from createConfirmDialog becomes a NullPointerException carrying the message below, and
   * each call invokes createConfirmDialog again rather than reusing a result.
   */
  public static com.fenrimex.jingle.dialog.ConfirmDialog provideChecked(AppProvider module) {
    return dagger.internal.Preconditions.checkNotNull(module.createConfirmDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CoreServiceFactory create(AppProvider module) {
    return new CoreServiceFactory(module);
  }
}
