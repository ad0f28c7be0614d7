/*
 * Supplies CourseClassContract.View to Dagger. Each get() reads the CourseClassAct from
 * actProvider and passes it to CourseClassModule.asCourseClassView. The static provideInstance and
 * proxyProvideView let the same steps run with any module and provider, or with an activity
 * already in hand.
 */
package com.fenrimex.jingle.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fenrimex.jingle.business.course_class.CourseClassAct;
import com.fenrimex.jingle.business.course_class.CourseClassContract;

import javax.inject.Provider;

public final class CourseClassModuleViewFactory implements Factory<CourseClassContract.View> {
  private CourseClassModule module;
  private Provider<CourseClassAct> actProvider;

  public CourseClassModuleViewFactory(CourseClassModule module, Provider<CourseClassAct> actProvider) { this.module = module; this.actProvider = actProvider; }

  @Override
  public CourseClassContract.View get() {
    return provideInstance(module, actProvider);
  }

  public static CourseClassContract.View provideInstance(CourseClassModule module, Provider<CourseClassAct> actProvider) {
    return proxyProvideView(module, actProvider.get());
  }

  public static CourseClassContract.View proxyProvideView(CourseClassModule module, CourseClassAct act) {
    // Never returns null: a null from asCourseClassView throws NullPointerException here.
    return Preconditions.checkNotNull(module.asCourseClassView(act), "Cannot return null from a non-@Nullable @Provides method");
  }
}
