/*
 * Holds an AndroidInjector interface for SubscribeAct, taken from the view package, with an
 * abstract Builder typed alike.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.view.subscribe.SubscribeAct;

public abstract class SubscribeActModule {
  public interface SubscribeActSubcomponent extends dagger.android.AndroidInjector<SubscribeAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<SubscribeAct> {}
  }
}
