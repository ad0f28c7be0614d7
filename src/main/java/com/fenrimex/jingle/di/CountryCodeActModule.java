/*
 * Wraps an AndroidInjector for CountryCodeAct plus an abstract Builder, both taking CountryCodeAct
 * as their type argument.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.countrycode.CountryCodeAct;

public abstract class CountryCodeActModule {
  public interface CountryCodeActSubcomponent extends dagger.android.AndroidInjector<CountryCodeAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<CountryCodeAct> {}
  }
}
