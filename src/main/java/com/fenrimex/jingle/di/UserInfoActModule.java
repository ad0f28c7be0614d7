/*
 * Holds the AndroidInjector interface for UserInfoAct, nesting an abstract Builder over the same
 * class.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.user.UserInfoAct;

public abstract class UserInfoActModule {
  public interface UserInfoActSubcomponent extends dagger.android.AndroidInjector<UserInfoAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<UserInfoAct> {}
  }
}
