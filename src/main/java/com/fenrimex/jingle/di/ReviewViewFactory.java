package com.fenrimex.jingle.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenrimex.jingle.business.course_level.CourseLevelContract;
import com.fenrimex.jingle.business.course_level.CourseLevelFragment;

import javax.inject.Provider;

/**
 * Supplies CourseLevelContract.CourseView by adapting a CourseLevelFragment through
 * BusinessBridge.asBusinessView.
 */
public final class ReviewViewFactory implements Factory<CourseLevelContract.CourseView> {
  private BusinessBridge module;
  private Provider<CourseLevelFragment> controllerProvider;

  @Override
  public CourseLevelContract.CourseView get() {
    return provideInstance(module, controllerProvider);
  }

  public static CourseLevelContract.CourseView provideInstance(BusinessBridge module, Provider<CourseLevelFragment> controllerProvider) {
    // The fragment is requested from its provider on every call, so no view is cached here.
    return provideValue(module, controllerProvider.get());
  }

  public static CourseLevelContract.CourseView provideValue(BusinessBridge module, CourseLevelFragment controller) {
    // Null from asBusinessView throws NullPointerException.
    return Preconditions.checkNotNull(module.asBusinessView(controller), "Cannot return null from a non-@Nullable @Provides method");
  }
}
