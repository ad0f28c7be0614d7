package com.fenrimex.jingle.business.goods_fable;

import com.fenrimex.jingle.adapter.FableEvaluateAdapter;

/**
 * Sets the members of FableEvaluateAct that DaggerAppComponent supplies.
 */
public final class FableEvaluateActInjector {
  public static void injectAdapter(FableEvaluateAct instance, FableEvaluateAdapter value) {
    instance.mAdapter = value;
  }
}
