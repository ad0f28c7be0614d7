/*
 * Declares an AndroidInjector interface for AnimationAct whose nested abstract Builder is typed to
 * the same class.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.goods_animation.AnimationAct;

public abstract class AnimationActModule {
  public interface AnimationActSubcomponent extends dagger.android.AndroidInjector<AnimationAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<AnimationAct> {}
  }
}
