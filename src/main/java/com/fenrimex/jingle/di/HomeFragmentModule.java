package com.fenrimex.jingle.di;

public abstract class HomeFragmentModule {
  /**
   * Subcomponent that injects HomeFragment. Its Builder is seeded with that fragment.
   */
  public interface Subcomponent extends dagger.android.AndroidInjector<com.fenrimex.jingle.business.home.HomeFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<com.fenrimex.jingle.business.home.HomeFragment> {}
  }
}
