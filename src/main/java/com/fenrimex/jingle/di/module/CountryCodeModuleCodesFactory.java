/*
 * Supplies the country-code JSON text by asking CountryCodeModule.countryCodesJson, with no other
 * dependency. get() and the static provideInstance both end in proxyProvideCodes, so either path
 * gives the same result.
 */
package com.fenrimex.jingle.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CountryCodeModuleCodesFactory implements Factory<String> {
  private CountryCodeModule module;

  /**
   * Takes no provider, because countryCodesJson needs no input.
   */
  public CountryCodeModuleCodesFactory(CountryCodeModule module) { this.module = module; }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(CountryCodeModule module) {
    return proxyProvideCodes(module);
  }

  public static String proxyProvideCodes(CountryCodeModule module) {
    // A null from countryCodesJson throws NullPointerException here; each get() asks the module
    // anew.
    return Preconditions.checkNotNull(module.countryCodesJson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
