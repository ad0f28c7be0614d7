package com.fenrimex.jingle.di.module;

public abstract class ReadResourceFragmentModule {
  /**
   * Subcomponent that injects ReadResourceFragment. Its Builder is seeded with that instance.
   */
  public interface ReadResourceFragmentSubcomponent extends dagger.android.AndroidInjector<com.fenrimex.jingle.business.read_new.ReadResourceFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<com.fenrimex.jingle.business.read_new.ReadResourceFragment> {}
  }
}
