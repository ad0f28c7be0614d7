/*
 * Supplies CourseLevelContract.Model by taking a CourseModel from its provider and casting it
 * through CourseLevelModule.asBusinessModel. get() calls the static provideInstance, which fetches
 * the model and passes it to proxyProvideModel for the cast and the null check.
 */
package com.fenrimex.jingle.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenrimex.jingle.business.course_level.CourseLevelContract;
import com.fenrimex.jingle.model.CourseModel;

import javax.inject.Provider;

/**
 * Supplies CourseLevelContract.CourseModel by adapting a CourseModel through
 * BusinessBridge.asBusinessModel.
 */
public final class CourseLevelModuleModelFactory implements Factory<CourseLevelContract.Model> {
  private CourseLevelModule module;
  private Provider<CourseModel> modelProvider;

  /**
   * Neither argument is checked for null, so a null module or provider fails with
   * NullPointerException at the first get().
   */
  public CourseLevelModuleModelFactory(CourseLevelModule module, Provider<CourseModel> modelProvider) { this.module = module; this.modelProvider = modelProvider; }

  @Override
  public CourseLevelContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  /**
   * A ClassCastException from the cast reaches the caller of get() unchanged.
   */
  public static CourseLevelContract.Model provideInstance(CourseLevelModule module, Provider<CourseModel> modelProvider) {
    return proxyProvideModel(module, modelProvider.get());
  }

  public static CourseLevelContract.Model proxyProvideModel(CourseLevelModule module, CourseModel model) {
    // Null from asBusinessModel throws NullPointerException; each call asks the CourseModel
    // provider again.
    return Preconditions.checkNotNull(module.asBusinessModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
