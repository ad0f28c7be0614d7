/*
 * Pairs AnimationPlayAct with an AndroidInjector interface and a nested abstract
 * AndroidInjector.Builder of the same type argument.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.goods_animation.AnimationPlayAct;

public abstract class AnimationPlayActModule {
  public interface AnimationPlayActSubcomponent extends dagger.android.AndroidInjector<AnimationPlayAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<AnimationPlayAct> {}
  }
}
