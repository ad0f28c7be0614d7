/*
 * Holds the AndroidInjector interface for MineFragment, written with its full package, plus an
 * abstract Builder for it.
 */
package com.fenrimex.jingle.di.module;

public abstract class MineFragmentModule {
  public interface MineFragmentSubcomponent extends dagger.android.AndroidInjector<com.fenrimex.jingle.business.mine.MineFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<com.fenrimex.jingle.business.mine.MineFragment> {}
  }
}
