/*
 * Turns a LinkModel into LinkContract.Model by the asFableExtraModel cast, which throws
 * ClassCastException unless the model implements that interface. get() goes through the static
 * provideInstance, reads the provider and ends in proxyProvideModel, where checkNotNull throws
 * NullPointerException on null.
 */
package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.link.LinkContract;
import com.fenrimex.jingle.model.LinkModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies LinkContract.Model through FableDetailModule.asFableExtraModel.
 */
public final class FableDetailModuleLinkModelFactory implements Factory<LinkContract.Model> {
  private final FableDetailModule module;

  private final Provider<LinkModel> modelProvider;

  public FableDetailModuleLinkModelFactory(FableDetailModule module, Provider<LinkModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LinkContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  /**
   * The provider is asked on every call, so its binding decides whether the model is shared.
   */
  public static LinkContract.Model provideInstance(FableDetailModule module, Provider<LinkModel> modelProvider) {
    return proxyProvideModel(module, modelProvider.get());
  }

  /**
   * Equivalent to the constructor, with no null checks on its arguments.
   */
  public static FableDetailModuleLinkModelFactory create(FableDetailModule module, Provider<LinkModel> modelProvider) {
    return new FableDetailModuleLinkModelFactory(module, modelProvider);
  }

  public static LinkContract.Model proxyProvideModel(FableDetailModule module, LinkModel model) {
    return Preconditions.checkNotNull(
        module.asFableExtraModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
