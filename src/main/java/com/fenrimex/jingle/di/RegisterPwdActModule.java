/*
 * Declares an AndroidInjector for RegisterPwdAct with a nested abstract Builder extending
 * AndroidInjector.Builder for it.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.register.RegisterPwdAct;

public abstract class RegisterPwdActModule {
  public interface RegisterPwdActSubcomponent extends dagger.android.AndroidInjector<RegisterPwdAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<RegisterPwdAct> {}
  }
}
