/*
 * Supplies VerifyContract.Model by handing a VerifyCodeModel to FindPwdModule.provideModel. get()
 * forwards the stored module and provider to provideInstance, which fetches the model and calls
 * proxyProvideModel. There the module converts it and checkNotNull turns a null result into a
 * NullPointerException. No result is kept, so each request repeats the provider lookup and the
 * module call.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.verify.VerifyContract;
import com.fenrimex.jingle.di.FindPwdModule;
import com.fenrimex.jingle.model.VerifyCodeModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies VerifyContract.Model through FindPwdModule.provideModel.
 */
public final class FindPwdModuleModelFactory implements Factory<VerifyContract.Model> {
  private final FindPwdModule module;

  private final Provider<VerifyCodeModel> modelProvider;

  public FindPwdModuleModelFactory(FindPwdModule module, Provider<VerifyCodeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public VerifyContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static VerifyContract.Model provideInstance(FindPwdModule module, Provider<VerifyCodeModel> modelProvider) {
    // The provider is asked on every call; whether the same VerifyCodeModel comes back is decided
    // by its binding.
    return proxyProvideModel(module, modelProvider.get());
  }

  public static FindPwdModuleModelFactory create(FindPwdModule module, Provider<VerifyCodeModel> modelProvider) {
    return new FindPwdModuleModelFactory(module, modelProvider);
  }

  /**
   * Callers already holding a VerifyCodeModel can use this directly, without a provider or a
   * factory instance.
   */
  public static VerifyContract.Model proxyProvideModel(FindPwdModule module, VerifyCodeModel model) {
    return Preconditions.checkNotNull(
        module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
