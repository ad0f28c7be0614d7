/*
 * Declares an AndroidInjector for FableAct with a nested abstract Builder over the same class.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.goods_fable.FableAct;

public abstract class FableActModule {
  public interface FableActSubcomponent extends dagger.android.AndroidInjector<FableAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<FableAct> {}
  }
}
