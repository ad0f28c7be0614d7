/*
 * Resolves RecordContract.View for Dagger by taking a ReadRecordFragment from the stored provider
 * and passing it to ReadRecordModule.provideRecordView. get, provideInstance and proxyProvideView
 * form a straight chain. The two static methods let callers start either with a provider or with a
 * fragment they already hold. No result is kept between calls.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.read_record.ReadRecordFragment;
import com.fenrimex.jingle.business.read_record.RecordContract;
import com.fenrimex.jingle.di.ReadRecordModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies RecordContract.View through ReadRecordModule.provideRecordView.
 */
public final class ReadRecordModuleRecordViewFactory implements Factory<RecordContract.View> {
  private final ReadRecordModule module;

  private final Provider<ReadRecordFragment> viewProvider;

  public ReadRecordModuleRecordViewFactory(ReadRecordModule module, Provider<ReadRecordFragment> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public RecordContract.View get() {
    return provideInstance(module, viewProvider);
  }

  public static RecordContract.View provideInstance(ReadRecordModule module, Provider<ReadRecordFragment> viewProvider) {
    // The fragment is fetched before the module is called, so if the provider throws, the
    // exception propagates from here and provideRecordView never runs.
    return proxyProvideView(module, viewProvider.get());
  }

  public static ReadRecordModuleRecordViewFactory create(ReadRecordModule module, Provider<ReadRecordFragment> viewProvider) {
    return new ReadRecordModuleRecordViewFactory(module, viewProvider);
  }

  public static RecordContract.View proxyProvideView(ReadRecordModule module, ReadRecordFragment view) {
    return Preconditions.checkNotNull(
        module.provideRecordView(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
