package com.fenrimex.jingle.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringFactory implements Factory<String> {
  private CountryCodes module;

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(CountryCodes module) {
    return provideValue(module);
  }

  public static String provideValue(CountryCodes module) {
    // A null from countryCodesJson throws NullPointerException here; each get() asks the module
    // anew.
    return Preconditions.checkNotNull(module.countryCodesJson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
