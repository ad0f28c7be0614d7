/*
 * Turns a GoodsEvaluateModel into GoodsEvaluateContract.Model by the asGoodsFableModel cast, which
 * throws ClassCastException unless the model implements that interface. get(), provideInstance and
 * proxyProvideModel form one chain: the provider is read, the cast runs, and checkNotNull rejects
 * a null with NullPointerException.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.goods_evaluate.GoodsEvaluateContract;
import com.fenrimex.jingle.model.GoodsEvaluateModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GoodsEvaluateContract.Model through FableDetailModule.asGoodsFableModel.
 */
public final class FableDetailModuleEvaluateModelFactory implements Factory<GoodsEvaluateContract.Model> {
  private final FableDetailModule module;

  private final Provider<GoodsEvaluateModel> modelProvider;

  public FableDetailModuleEvaluateModelFactory(FableDetailModule module, Provider<GoodsEvaluateModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public GoodsEvaluateContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  /**
   * Each call reads the provider again, so whether models are shared depends on that provider.
   */
  public static GoodsEvaluateContract.Model provideInstance(FableDetailModule module, Provider<GoodsEvaluateModel> modelProvider) {
    return proxyProvideModel(module, modelProvider.get());
  }

  /**
   * Static alternative to the constructor; it stores the same two references and checks neither of
   * them.
   */
  public static FableDetailModuleEvaluateModelFactory create(FableDetailModule module, Provider<GoodsEvaluateModel> modelProvider) {
    return new FableDetailModuleEvaluateModelFactory(module, modelProvider);
  }

  public static GoodsEvaluateContract.Model proxyProvideModel(FableDetailModule module, GoodsEvaluateModel model) {
    return Preconditions.checkNotNull(
        module.asGoodsFableModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
