/*
 * Dagger factory that builds a new EvaluateTeacherAdapter on each get call, while getInstance
 * always returns the one shared, stateless factory.
 */
package com.fenrimex.jingle.adapter;

import dagger.internal.Factory;

public final class EvaluateTeacherAdapterFactory implements Factory<EvaluateTeacherAdapter> {
  private static final com.fenrimex.jingle.adapter.EvaluateTeacherAdapterFactory INSTANCE = new com.fenrimex.jingle.adapter.EvaluateTeacherAdapterFactory();

  @Override
  public EvaluateTeacherAdapter get() {
    return provideInstance();
  }

  public static EvaluateTeacherAdapter provideInstance() {
    return new EvaluateTeacherAdapter();
  }

  public static com.fenrimex.jingle.adapter.EvaluateTeacherAdapterFactory getInstance() {
    return INSTANCE;
  }
}
