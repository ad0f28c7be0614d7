/*
 * Declares an AndroidInjector for ReadVideoFragment, which also lives in read_record, nesting an
 * abstract Builder typed alike.
 */
package com.fenrimex.jingle.di.module;

public abstract class ReadVideoFragmentModule {
  public interface ReadVideoFragmentSubcomponent extends dagger.android.AndroidInjector<com.fenrimex.jingle.business.read_record.ReadVideoFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<com.fenrimex.jingle.business.read_record.ReadVideoFragment> {}
  }
}
