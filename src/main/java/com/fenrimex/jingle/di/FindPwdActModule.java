/*
 * Declares an AndroidInjector for FindPwdAct together with an abstract Builder over that class.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.login.FindPwdAct;

public abstract class FindPwdActModule {
  public interface FindPwdActSubcomponent extends dagger.android.AndroidInjector<FindPwdAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<FindPwdAct> {}
  }
}
