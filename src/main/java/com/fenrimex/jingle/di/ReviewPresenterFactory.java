package com.fenrimex.jingle.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenrimex.jingle.business.course_level.CourseLevelContract;
import com.fenrimex.jingle.model.CourseModel;

import javax.inject.Provider;

/**
 * Supplies CourseLevelContract.CourseModel by adapting a CourseModel through
 * BusinessBridge.asBusinessModel.
 */
public final class ReviewPresenterFactory implements Factory<CourseLevelContract.CourseModel> {
  private BusinessBridge module;
  private Provider<CourseModel> modelProvider;

  @Override
  public CourseLevelContract.CourseModel get() {
    return provideInstance(module, modelProvider);
  }

  public static CourseLevelContract.CourseModel provideInstance(BusinessBridge module, Provider<CourseModel> modelProvider) {
    return provideValue(module, modelProvider.get());
  }

  public static CourseLevelContract.CourseModel provideValue(BusinessBridge module, CourseModel model) {
    // Null from asBusinessModel throws NullPointerException; each call asks the CourseModel
    // provider again.
    return Preconditions.checkNotNull(module.asBusinessModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
