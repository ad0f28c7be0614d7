/*
 * Declares an AndroidInjector interface for LoginAct with a nested abstract Builder typed alike.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.login.LoginAct;

public abstract class LoginActModule {
  public interface LoginActSubcomponent extends dagger.android.AndroidInjector<LoginAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<LoginAct> {}
  }
}
