/*
 * Declares the AndroidInjector interface for ReadMineFragment in the read_new package, plus a
 * nested abstract Builder of that type.
 */
package com.fenrimex.jingle.di.module;

public abstract class ReadMineFragmentModule {
  public interface ReadMineFragmentSubcomponent extends dagger.android.AndroidInjector<com.fenrimex.jingle.business.read_new.ReadMineFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<com.fenrimex.jingle.business.read_new.ReadMineFragment> {}
  }
}
