/*
 * Supplies the letter-to-countries TreeMap to Dagger. It reads a String from keyProvider and
 * passes it as JSON text to CountryCodeModule.parseCountryCodes. Every get() parses again and
 * returns a new TreeMap, so callers do not share one map through this factory.
 */
package com.fenrimex.jingle.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.TreeMap;

import javax.inject.Provider;

public final class CountryCodeModuleCodeMapFactory implements Factory<TreeMap<String, List<String>>> {
  private CountryCodeModule module;
  private Provider<String> keyProvider;

  public CountryCodeModuleCodeMapFactory(CountryCodeModule module, Provider<String> keyProvider) { this.module = module; this.keyProvider = keyProvider; }

  @Override
  public TreeMap<String, List<String>> get() {
    return provideInstance(module, keyProvider);
  }

  public static TreeMap<String, List<String>> provideInstance(CountryCodeModule module, Provider<String> keyProvider) {
    return proxyProvideCodeMap(module, keyProvider.get());
  }

  public static TreeMap<String, List<String>> proxyProvideCodeMap(CountryCodeModule module, String key) {
    // A null map would throw NullPointerException here with this message.
    return Preconditions.checkNotNull(module.parseCountryCodes(key), "Cannot return null from a non-@Nullable @Provides method");
  }
}
