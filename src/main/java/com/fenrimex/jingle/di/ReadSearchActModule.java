/*
 * Declares the AndroidInjector interface for ReadSearchAct and its abstract Builder over the same
 * class.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.read_resouce.ReadSearchAct;

public abstract class ReadSearchActModule {
  public interface ReadSearchActSubcomponent extends dagger.android.AndroidInjector<ReadSearchAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<ReadSearchAct> {}
  }
}
