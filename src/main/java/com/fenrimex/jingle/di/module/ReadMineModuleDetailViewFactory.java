/*
 * Produces the ReadDetailContract.View binding from a ReadMineFragment. get() passes the
 * provider's fragment to ReadMineModule.provideDetailView, which casts it to
 * ReadDetailContract.View, and the result is then null-checked. The same fragment type backs the
 * ReadContract.View binding through provideView, so one fragment can serve both contracts.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.read_detail.ReadDetailContract;
import com.fenrimex.jingle.business.read_new.ReadMineFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ReadDetailContract.View through ReadMineModule.provideDetailView.
 */
public final class ReadMineModuleDetailViewFactory implements Factory<ReadDetailContract.View> {
  private final ReadMineModule module;

  private final Provider<ReadMineFragment> viewProvider;

  public ReadMineModuleDetailViewFactory(ReadMineModule module, Provider<ReadMineFragment> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public ReadDetailContract.View get() {
    return provideInstance(module, viewProvider);
  }

  public static ReadDetailContract.View provideInstance(ReadMineModule module, Provider<ReadMineFragment> viewProvider) {
    // The provider runs first. A fragment lacking ReadDetailContract.View then fails with
    // ClassCastException inside the module, before the null check.
    return proxyProvideView(module, viewProvider.get());
  }

  public static ReadMineModuleDetailViewFactory create(ReadMineModule module, Provider<ReadMineFragment> viewProvider) {
    return new ReadMineModuleDetailViewFactory(module, viewProvider);
  }

  public static ReadDetailContract.View proxyProvideView(ReadMineModule module, ReadMineFragment view) {
    return Preconditions.checkNotNull(
        module.provideDetailView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
