/*
 * Holds an AndroidInjector interface for ReadMomentAct with a nested abstract Builder typed to
 * ReadMomentAct.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.read_new.ReadMomentAct;

public abstract class ReadMomentActModule {
  public interface ReadMomentActSubcomponent extends dagger.android.AndroidInjector<ReadMomentAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<ReadMomentAct> {}
  }
}
