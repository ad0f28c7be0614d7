/*
 * Produces LinkContract.Model for Dagger by taking a LinkModel from the stored provider and
 * running it through ReadVideoModule.provideModel, which is a plain cast to the contract. get
 * calls provideInstance, which calls proxyProvideModel. Each call repeats both the lookup and the
 * cast.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.link.LinkContract;
import com.fenrimex.jingle.model.LinkModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies LinkContract.Model through ReadVideoModule.provideModel.
 */
public final class ReadVideoModuleModelFactory implements Factory<LinkContract.Model> {
  private final ReadVideoModule module;

  private final Provider<LinkModel> modelProvider;

  public ReadVideoModuleModelFactory(ReadVideoModule module, Provider<LinkModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LinkContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static LinkContract.Model provideInstance(ReadVideoModule module, Provider<LinkModel> modelProvider) {
    return proxyProvideModel(module, modelProvider.get());
  }

  public static ReadVideoModuleModelFactory create(ReadVideoModule module, Provider<LinkModel> modelProvider) {
    return new ReadVideoModuleModelFactory(module, modelProvider);
  }

  public static LinkContract.Model proxyProvideModel(ReadVideoModule module, LinkModel model) {
    // A failed cast inside provideModel surfaces as a ClassCastException from this call. A null
    // result would instead raise a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
