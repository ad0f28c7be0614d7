package com.fenrimex.jingle.business.countrycode;

import java.util.List;
import java.util.TreeMap;

/**
 * Sets the members of CountryCodeAct that DaggerAppComponent supplies.
 */
public final class CountryCodeActInjector {
  public static void injectCodeMap(CountryCodeAct instance, TreeMap<String, List<String>> value) {
    instance.dataMap = value;
  }
}
