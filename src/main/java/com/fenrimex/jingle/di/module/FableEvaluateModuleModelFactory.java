/*
 * Builds a GoodsEvaluateContract.Model from a GoodsEvaluateModel using
 * FableEvaluateModule.provideModel. get() delegates to provideInstance, which takes a model from
 * the provider and gives it to proxyProvideModel. There checkNotNull turns a null module result
 * into a NullPointerException carrying the quoted message. Since only the module and provider are
 * kept, each get() returns whatever the module yields for a newly fetched model.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.goods_evaluate.GoodsEvaluateContract;
import com.fenrimex.jingle.di.FableEvaluateModule;
import com.fenrimex.jingle.model.GoodsEvaluateModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GoodsEvaluateContract.Model through FableEvaluateModule.provideModel.
 */
public final class FableEvaluateModuleModelFactory implements Factory<GoodsEvaluateContract.Model> {
  private final FableEvaluateModule module;

  private final Provider<GoodsEvaluateModel> modelProvider;

  public FableEvaluateModuleModelFactory(FableEvaluateModule module, Provider<GoodsEvaluateModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public GoodsEvaluateContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static GoodsEvaluateContract.Model provideInstance(FableEvaluateModule module, Provider<GoodsEvaluateModel> modelProvider) {
    // The provider is queried on every call; whether it returns a fresh or shared
    // GoodsEvaluateModel depends on its own binding.
    return proxyProvideModel(module, modelProvider.get());
  }

  public static FableEvaluateModuleModelFactory create(FableEvaluateModule module, Provider<GoodsEvaluateModel> modelProvider) {
    return new FableEvaluateModuleModelFactory(module, modelProvider);
  }

  /**
   * Usable without a provider when the GoodsEvaluateModel is already at hand; a non-null result
   * passes through as is.
   */
  public static GoodsEvaluateContract.Model proxyProvideModel(FableEvaluateModule module, GoodsEvaluateModel model) {
    return Preconditions.checkNotNull(
        module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
