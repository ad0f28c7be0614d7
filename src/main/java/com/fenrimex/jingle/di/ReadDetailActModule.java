/*
 * Declares an AndroidInjector interface for ReadDetailAct, nesting an abstract Builder that takes
 * the same type.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.read_detail.ReadDetailAct;

public abstract class ReadDetailActModule {
  public interface ReadDetailActSubcomponent extends dagger.android.AndroidInjector<ReadDetailAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<ReadDetailAct> {}
  }
}
