/*
 * Holds an AndroidInjector interface typed to FableDetailAct, and an abstract Builder that extends
 * AndroidInjector.Builder likewise.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.goods_fable.FableDetailAct;

public abstract class FableDetailActModule {
  public interface FableDetailActSubcomponent extends dagger.android.AndroidInjector<FableDetailAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<FableDetailAct> {}
  }
}
