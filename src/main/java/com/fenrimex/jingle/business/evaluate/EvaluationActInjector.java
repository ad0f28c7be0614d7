package com.fenrimex.jingle.business.evaluate;

import com.fenrimex.jingle.adapter.EvaluateTeacherAdapter;
import dagger.Lazy;

/**
 * Sets the members of EvaluationAct that DaggerAppComponent supplies.
 */
public final class EvaluationActInjector {
  public static void injectAdapter(EvaluationAct instance, Lazy<EvaluateTeacherAdapter> value) {
    instance.mAdapter = value;
  }
}
