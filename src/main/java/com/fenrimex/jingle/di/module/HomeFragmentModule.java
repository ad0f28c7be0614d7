/*
 * Declares an AndroidInjector for HomeFragment, referenced by full package name, with a nested
 * abstract Builder typed alike.
 */
package com.fenrimex.jingle.di.module;

public abstract class HomeFragmentModule {
  public interface HomeFragmentSubcomponent extends dagger.android.AndroidInjector<com.fenrimex.jingle.business.home.HomeFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<com.fenrimex.jingle.business.home.HomeFragment> {}
  }
}
