/*
 * Supplies the same ReadResourceContract.Model type as ReadResourceModuleModelFactory and likewise
 * takes a ReadResourceModel, but it routes the model through ReadSearchModule. get calls
 * provideInstance, which reads one model from the provider and passes it to proxyProvideModel for
 * ReadSearchModule.provideModel. The static create and the constructor only store their two
 * arguments.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.read_resouce.ReadResourceContract;
import com.fenrimex.jingle.di.ReadSearchModule;
import com.fenrimex.jingle.model.ReadResourceModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ReadResourceContract.Model through ReadSearchModule.provideModel.
 */
public final class ReadSearchModuleModelFactory implements Factory<ReadResourceContract.Model> {
  private final ReadSearchModule module;

  private final Provider<ReadResourceModel> modelProvider;

  public ReadSearchModuleModelFactory(ReadSearchModule module, Provider<ReadResourceModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ReadResourceContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ReadResourceContract.Model provideInstance(ReadSearchModule module, Provider<ReadResourceModel> modelProvider) {
    return proxyProvideModel(module, modelProvider.get());
  }

  public static ReadSearchModuleModelFactory create(ReadSearchModule module, Provider<ReadResourceModel> modelProvider) {
    return new ReadSearchModuleModelFactory(module, modelProvider);
  }

  public static ReadResourceContract.Model proxyProvideModel(ReadSearchModule module, ReadResourceModel model) {
    // A null from ReadSearchModule.provideModel becomes a NullPointerException with this message
    // here, so the null never reaches the injection site.
    return Preconditions.checkNotNull(
        module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
