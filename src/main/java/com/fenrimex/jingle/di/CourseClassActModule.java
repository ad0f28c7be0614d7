/*
 * Defines the injector interface for CourseClassAct, extending AndroidInjector, with an abstract
 * Builder bound to CourseClassAct.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.course_class.CourseClassAct;

public abstract class CourseClassActModule {
  public interface CourseClassActSubcomponent extends dagger.android.AndroidInjector<CourseClassAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<CourseClassAct> {}
  }
}
