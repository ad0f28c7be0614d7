/*
 * Adapts a VerifyCodeModel into VerifyContract.Model through LoginModule.provideLoginModel. get()
 * calls the instance method provideInstance, which hands the stored fields to the static
 * provideFromProvider. That method fetches the model and passes it to proxyProvideModel, which
 * converts it and applies the null check. No result is stored.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.di.LoginModule;
import com.fenrimex.jingle.business.verify.VerifyContract;
import com.fenrimex.jingle.model.VerifyCodeModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies VerifyContract.Model from a VerifyCodeModel via provideLoginModel. Nothing is stored
 * between get() calls.
 */
public final class LoginModuleVerifyModelFactory implements Factory<VerifyContract.Model> {
  private LoginModule module;

  private Provider<VerifyCodeModel> provider;

  public LoginModuleVerifyModelFactory(LoginModule module, Provider<VerifyCodeModel> provider) { this.module = module; this.provider = provider; }

  @Override
  public VerifyContract.Model get() {
    return provideInstance();
  }

  /**
   * A thin instance wrapper; callers holding a module and provider can call the static
   * provideFromProvider directly and skip the factory object.
   */
  public VerifyContract.Model provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static VerifyContract.Model provideFromProvider(LoginModule module, Provider<VerifyCodeModel> provider) {
    // The provider is asked on every call; whether it gives a new VerifyCodeModel each time is up
    // to its binding.
    return proxyProvideModel(module, provider.get());
  }

  /**
   * A null from provideLoginModel surfaces as NullPointerException instead of an injected null.
   */
  public static VerifyContract.Model proxyProvideModel(LoginModule module, VerifyCodeModel model) {
    return Preconditions.checkNotNull(module.provideLoginModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
