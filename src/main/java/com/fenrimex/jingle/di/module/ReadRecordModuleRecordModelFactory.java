/*
 * Wraps ReadRecordModule.provideRecordModel as a Dagger Factory for RecordContract.Model. get
 * passes the stored module and ReadRecordModel provider to the static provideInstance, which takes
 * one model from the provider and hands it to proxyProvideModel for the module call. Nothing is
 * cached, so each get repeats both steps.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.read_record.RecordContract;
import com.fenrimex.jingle.di.ReadRecordModule;
import com.fenrimex.jingle.model.ReadRecordModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies RecordContract.Model through ReadRecordModule.provideRecordModel.
 */
public final class ReadRecordModuleRecordModelFactory implements Factory<RecordContract.Model> {
  private final ReadRecordModule module;

  private final Provider<ReadRecordModel> modelProvider;

  public ReadRecordModuleRecordModelFactory(ReadRecordModule module, Provider<ReadRecordModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RecordContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static RecordContract.Model provideInstance(ReadRecordModule module, Provider<ReadRecordModel> modelProvider) {
    return proxyProvideModel(module, modelProvider.get());
  }

  public static ReadRecordModuleRecordModelFactory create(ReadRecordModule module, Provider<ReadRecordModel> modelProvider) {
    return new ReadRecordModuleRecordModelFactory(module, modelProvider);
  }

  public static RecordContract.Model proxyProvideModel(ReadRecordModule module, ReadRecordModel model) {
    // checkNotNull turns a null from provideRecordModel into a NullPointerException with this
    // message, so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideRecordModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
