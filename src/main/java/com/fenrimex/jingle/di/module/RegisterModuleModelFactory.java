/*
 * Supplies VerifyContract.Model by way of RegisterModule, fed by a VerifyCodeModel provider. get
 * calls provideInstance, which takes one VerifyCodeModel and passes it to proxyProvideModel for
 * RegisterModule.provideModel. The factory keeps only the module and provider from its constructor
 * or create, and it computes a new result on each get.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.verify.VerifyContract;
import com.fenrimex.jingle.di.RegisterModule;
import com.fenrimex.jingle.model.VerifyCodeModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies VerifyContract.Model through RegisterModule.provideModel.
 */
public final class RegisterModuleModelFactory implements Factory<VerifyContract.Model> {
  private final RegisterModule module;

  private final Provider<VerifyCodeModel> modelProvider;

  public RegisterModuleModelFactory(RegisterModule module, Provider<VerifyCodeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public VerifyContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static VerifyContract.Model provideInstance(RegisterModule module, Provider<VerifyCodeModel> modelProvider) {
    return proxyProvideModel(module, modelProvider.get());
  }

  public static RegisterModuleModelFactory create(RegisterModule module, Provider<VerifyCodeModel> modelProvider) {
    return new RegisterModuleModelFactory(module, modelProvider);
  }

  public static VerifyContract.Model proxyProvideModel(RegisterModule module, VerifyCodeModel model) {
    // checkNotNull converts a null from provideModel into a NullPointerException with this
    // message, so no null model is injected.
    return Preconditions.checkNotNull(
        module.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
