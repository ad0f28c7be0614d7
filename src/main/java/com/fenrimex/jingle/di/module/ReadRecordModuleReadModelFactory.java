/*
 * Produces the ReadContract.Model binding for ReadRecordModule. get() fetches a ReadModel and
 * passes it to the module's provideMomentModel, whose result must be non-null. The module method
 * called is provideMomentModel, not provideModel, so the binding follows whatever that method
 * returns. create() and the static provideInstance repeat the chain without holding state.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.read.ReadContract;
import com.fenrimex.jingle.di.ReadRecordModule;
import com.fenrimex.jingle.model.ReadModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ReadContract.Model through ReadRecordModule.provideMomentModel.
 */
public final class ReadRecordModuleReadModelFactory implements Factory<ReadContract.Model> {
  private final ReadRecordModule module;

  private final Provider<ReadModel> modelProvider;

  public ReadRecordModuleReadModelFactory(ReadRecordModule module, Provider<ReadModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ReadContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ReadContract.Model provideInstance(ReadRecordModule module, Provider<ReadModel> modelProvider) {
    // The ReadModel is resolved first, so if the provider throws, provideMomentModel is never
    // called.
    return proxyProvideModel(module, modelProvider.get());
  }

  public static ReadRecordModuleReadModelFactory create(ReadRecordModule module, Provider<ReadModel> modelProvider) {
    return new ReadRecordModuleReadModelFactory(module, modelProvider);
  }

  public static ReadContract.Model proxyProvideModel(ReadRecordModule module, ReadModel model) {
    return Preconditions.checkNotNull(
        module.provideMomentModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
