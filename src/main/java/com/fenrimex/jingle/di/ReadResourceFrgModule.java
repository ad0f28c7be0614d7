package com.fenrimex.jingle.di;

public abstract class ReadResourceFrgModule {
  /**
   * Subcomponent that injects ReadResourceFrg. Its Builder is seeded with that instance.
   */
  public interface Subcomponent extends dagger.android.AndroidInjector<com.fenrimex.jingle.business.read_new.ReadResourceFrg> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<com.fenrimex.jingle.business.read_new.ReadResourceFrg> {}
  }
}
