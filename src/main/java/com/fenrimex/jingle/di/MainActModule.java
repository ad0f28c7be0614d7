/*
 * Holds the AndroidInjector interface for MainAct, with an abstract Builder typed to MainAct.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.main.MainAct;

public abstract class MainActModule {
  public interface MainActSubcomponent extends dagger.android.AndroidInjector<MainAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<MainAct> {}
  }
}
