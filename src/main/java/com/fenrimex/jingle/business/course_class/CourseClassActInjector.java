package com.fenrimex.jingle.business.course_class;

import com.fenrimex.jingle.adapter.CourseClassAdapter;

/**
 * Sets the members of CourseClassAct that DaggerAppComponent supplies.
 */
public final class CourseClassActInjector {
  public static void injectAdapter(CourseClassAct instance, CourseClassAdapter value) {
    instance.adapter = value;
  }
}
