/*
 * Produces the ReadContract.View binding from a ReadRecordFragment. get() fetches the fragment,
 * passes it to ReadRecordModule.provideMomentView and rejects a null result. The fragment provider
 * and the module are final, and each get() repeats the lookup and the module call with no cache.
 * create() wraps the constructor.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.read.ReadContract;
import com.fenrimex.jingle.business.read_record.ReadRecordFragment;
import com.fenrimex.jingle.di.ReadRecordModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ReadContract.View through ReadRecordModule.provideMomentView.
 */
public final class ReadRecordModuleReadViewFactory implements Factory<ReadContract.View> {
  private final ReadRecordModule module;

  private final Provider<ReadRecordFragment> viewProvider;

  public ReadRecordModuleReadViewFactory(ReadRecordModule module, Provider<ReadRecordFragment> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public ReadContract.View get() {
    return provideInstance(module, viewProvider);
  }

  public static ReadContract.View provideInstance(ReadRecordModule module, Provider<ReadRecordFragment> viewProvider) {
    // The fragment is fetched before the module runs, so if the provider throws, provideMomentView
    // is never called.
    return proxyProvideView(module, viewProvider.get());
  }

  public static ReadRecordModuleReadViewFactory create(ReadRecordModule module, Provider<ReadRecordFragment> viewProvider) {
    return new ReadRecordModuleReadViewFactory(module, viewProvider);
  }

  public static ReadContract.View proxyProvideView(ReadRecordModule module, ReadRecordFragment view) {
    // A null from provideMomentView throws NullPointerException with this message rather than
    // being returned to the caller.
    return Preconditions.checkNotNull(
        module.provideMomentView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
