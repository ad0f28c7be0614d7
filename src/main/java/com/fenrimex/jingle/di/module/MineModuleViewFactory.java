/*
 * Produces the UserContract.View binding from a MineFragment. get() goes through provideInstance
 * to provideFromProvider, which fetches the fragment and hands it to MineModule.provideView, and
 * the result must be non-null. The module and the provider are fixed at construction.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.di.MineModule;
import com.fenrimex.jingle.business.mine.MineFragment;
import com.fenrimex.jingle.business.user.UserContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies UserContract.View by passing a MineFragment to MineModule.provideView, with no
 * caching between get() calls.
 */
public final class MineModuleViewFactory implements Factory<UserContract.View> {
  private MineModule module;

  private Provider<MineFragment> provider;

  public MineModuleViewFactory(MineModule module, Provider<MineFragment> provider) { this.module = module; this.provider = provider; }

  @Override
  public UserContract.View get() {
    return provideInstance();
  }

  public UserContract.View provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static UserContract.View provideFromProvider(MineModule module, Provider<MineFragment> provider) {
    // Whatever the provider returns, null included, reaches provideView unchecked. Only the
    // module's result is checked, in proxyProvideView.
    return proxyProvideView(module, provider.get());
  }

  /**
   * A null from provideView fails here with NullPointerException.
   */
  public static UserContract.View proxyProvideView(MineModule module, MineFragment view) {
    return Preconditions.checkNotNull(module.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
