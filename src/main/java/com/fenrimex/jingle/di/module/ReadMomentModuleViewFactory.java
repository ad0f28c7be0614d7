/*
 * Produces the ReadContract.View binding from a ReadMomentAct. get() fetches the activity, passes
 * it to ReadMomentModule.provideView and rejects a null result. Nothing is cached, so each get()
 * repeats both the provider lookup and the module call. create() and the static methods offer the
 * same steps without an instance.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.read.ReadContract;
import com.fenrimex.jingle.business.read_new.ReadMomentAct;
import com.fenrimex.jingle.di.ReadMomentModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ReadContract.View through ReadMomentModule.provideView.
 */
public final class ReadMomentModuleViewFactory implements Factory<ReadContract.View> {
  private final ReadMomentModule module;

  private final Provider<ReadMomentAct> viewProvider;

  public ReadMomentModuleViewFactory(ReadMomentModule module, Provider<ReadMomentAct> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public ReadContract.View get() {
    return provideInstance(module, viewProvider);
  }

  public static ReadContract.View provideInstance(ReadMomentModule module, Provider<ReadMomentAct> viewProvider) {
    return proxyProvideView(module, viewProvider.get());
  }

  public static ReadMomentModuleViewFactory create(ReadMomentModule module, Provider<ReadMomentAct> viewProvider) {
    return new ReadMomentModuleViewFactory(module, viewProvider);
  }

  public static ReadContract.View proxyProvideView(ReadMomentModule module, ReadMomentAct view) {
    // A null from provideView throws NullPointerException carrying this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
