/*
 * Produces the ReadContract.View binding from a ReadMineFragment. get() hands the provider's
 * fragment to ReadMineModule.provideView, which casts it to ReadContract.View, and
 * proxyProvideView rejects a null result. A separate factory binds the same fragment to the detail
 * contract through provideDetailView.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.read.ReadContract;
import com.fenrimex.jingle.business.read_new.ReadMineFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ReadContract.View through ReadMineModule.provideView.
 */
public final class ReadMineModuleReadViewFactory implements Factory<ReadContract.View> {
  private final ReadMineModule module;

  private final Provider<ReadMineFragment> viewProvider;

  public ReadMineModuleReadViewFactory(ReadMineModule module, Provider<ReadMineFragment> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public ReadContract.View get() {
    return provideInstance(module, viewProvider);
  }

  public static ReadContract.View provideInstance(ReadMineModule module, Provider<ReadMineFragment> viewProvider) {
    // The provider is called before the module. A fragment that does not implement
    // ReadContract.View then throws ClassCastException in the module.
    return proxyProvideView(module, viewProvider.get());
  }

  public static ReadMineModuleReadViewFactory create(ReadMineModule module, Provider<ReadMineFragment> viewProvider) {
    return new ReadMineModuleReadViewFactory(module, viewProvider);
  }

  public static ReadContract.View proxyProvideView(ReadMineModule module, ReadMineFragment view) {
    return Preconditions.checkNotNull(
        module.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
