/*
 * Produces an UnlockContract.Model by passing a GoodsModel to FableModule.provideModel. get()
 * sends the stored module and provider to provideInstance, which fetches the model and calls
 * proxyProvideModel. That method converts the model and fails with a NullPointerException if the
 * module returns null. Each get() repeats the fetch and the conversion, because nothing is cached.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.goodsunlock.UnlockContract;
import com.fenrimex.jingle.di.FableModule;
import com.fenrimex.jingle.model.GoodsModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies UnlockContract.Model through FableModule.provideModel.
 */
public final class FableModuleModelFactory implements Factory<UnlockContract.Model> {
  private final FableModule module;

  private final Provider<GoodsModel> modelProvider;

  public FableModuleModelFactory(FableModule module, Provider<GoodsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UnlockContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static UnlockContract.Model provideInstance(FableModule module, Provider<GoodsModel> modelProvider) {
    // The GoodsModel is fetched lazily here, not at construction time.
    return proxyProvideModel(module, modelProvider.get());
  }

  public static FableModuleModelFactory create(FableModule module, Provider<GoodsModel> modelProvider) {
    return new FableModuleModelFactory(module, modelProvider);
  }

  /**
   * A direct entry point for callers that already hold a GoodsModel; checkNotNull returns any
   * non-null result untouched.
   */
  public static UnlockContract.Model proxyProvideModel(FableModule module, GoodsModel model) {
    return Preconditions.checkNotNull(
        module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
