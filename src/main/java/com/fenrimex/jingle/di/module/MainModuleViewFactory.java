/*
 * Produces the MainContract.View binding for injection. Each get() asks the MainAct provider for
 * an activity, passes it to MainModule.provideView and rejects a null result. Nothing is stored
 * between calls. The static methods run the same chain for a caller that holds a module and a
 * provider but no factory instance.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.di.MainModule;
import com.fenrimex.jingle.business.main.MainAct;
import com.fenrimex.jingle.business.main.MainContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds MainContract.Model, obtained from provideView with a MainAct. Every get() repeats the
 * provider lookup and the module call.
 */
public final class MainModuleViewFactory implements Factory<MainContract.View> {
  private MainModule module;

  private Provider<MainAct> provider;

  public MainModuleViewFactory(MainModule module, Provider<MainAct> provider) { this.module = module; this.provider = provider; }

  @Override
  public MainContract.View get() {
    return provideInstance();
  }

  public MainContract.View provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static MainContract.View provideFromProvider(MainModule module, Provider<MainAct> provider) {
    // The activity is fetched before the module runs, so if the provider throws, provideView is
    // never called.
    return proxyProvideView(module, provider.get());
  }

  /**
   * Throws NullPointerException if provideView returns null.
   */
  public static MainContract.View proxyProvideView(MainModule module, MainAct view) {
    return Preconditions.checkNotNull(module.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
