package com.fenrimex.jingle.business.goods_animation;

import com.fenrimex.jingle.adapter.AnimationAdapter;

/**
 * Sets the members of AnimationAct that DaggerAppComponent supplies.
 */
public final class AnimationActInjector {
  public static void injectAdapter(AnimationAct instance, AnimationAdapter value) {
    instance.adapter = value;
  }
}
