/*
 * Holds an AndroidInjector interface for RegisterAct, whose nested abstract Builder is typed to
 * RegisterAct.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.register.RegisterAct;

public abstract class RegisterActModule {
  public interface RegisterActSubcomponent extends dagger.android.AndroidInjector<RegisterAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<RegisterAct> {}
  }
}
