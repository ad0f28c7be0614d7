/*
 * Builds GradeContract.Model from a GradeModel through GradeModule.provideModel. get() forwards to
 * provideInstance, which pulls the model from its provider and gives it to proxyProvideModel.
 * There the module's result is null-checked before it is returned. With no cached value, every
 * get() performs the provider lookup and the module call afresh.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.grade.GradeContract;
import com.fenrimex.jingle.di.GradeModule;
import com.fenrimex.jingle.model.GradeModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GradeContract.Model through GradeModule.provideModel.
 */
public final class GradeModuleModelFactory implements Factory<GradeContract.Model> {
  private final GradeModule module;

  private final Provider<GradeModel> modelProvider;

  public GradeModuleModelFactory(GradeModule module, Provider<GradeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public GradeContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static GradeContract.Model provideInstance(GradeModule module, Provider<GradeModel> modelProvider) {
    // The GradeModel is fetched here on each call, not when the factory is created.
    return proxyProvideModel(module, modelProvider.get());
  }

  public static GradeModuleModelFactory create(GradeModule module, Provider<GradeModel> modelProvider) {
    return new GradeModuleModelFactory(module, modelProvider);
  }

  /**
   * Static so it can be called with a GradeModel already in hand; a null from the module throws
   * NullPointerException.
   */
  public static GradeContract.Model proxyProvideModel(GradeModule module, GradeModel model) {
    return Preconditions.checkNotNull(
        module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
