package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.read.ReadContract;
import com.fenrimex.jingle.model.ReadModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Maps the ReadModel class onto ReadContract.ReadModel via provideHomeModel. No instance is kept
 * between get() calls.
 */
public final class ReadBaseModule_ProvideHomeModelFactory implements Factory<ReadContract.ReadModel> {
  private ReadBaseModule module;

  private Provider<ReadModel> provider;

  @Override
  public ReadContract.ReadModel get() {
    return provideInstance();
  }

  public ReadContract.ReadModel provideInstance() {
    return provideFromProvider(module, provider);
  }

  public static ReadContract.ReadModel provideFromProvider(ReadBaseModule module, Provider<ReadModel> provider) {
    return provideChecked(module, provider.get());
  }

  /**
   * A null from provideHomeModel fails fast with NullPointerException instead of being injected.
   */
  public static ReadContract.ReadModel provideChecked(ReadBaseModule module, ReadModel model) {
    return Preconditions.checkNotNull(module.provideHomeModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
