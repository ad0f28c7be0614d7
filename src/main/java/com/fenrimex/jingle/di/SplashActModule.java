/*
 * Declares the AndroidInjector interface for SplashAct with its nested abstract Builder of that
 * type.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.SplashAct;

public abstract class SplashActModule {
  public interface SplashActSubcomponent extends dagger.android.AndroidInjector<SplashAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<SplashAct> {}
  }
}
