/*
 * Holds an AndroidInjector for SetPwdAct and a nested abstract Builder typed to SetPwdAct.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.login.SetPwdAct;

public abstract class SetPwdActModule {
  public interface SetPwdActSubcomponent extends dagger.android.AndroidInjector<SetPwdAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<SetPwdAct> {}
  }
}
