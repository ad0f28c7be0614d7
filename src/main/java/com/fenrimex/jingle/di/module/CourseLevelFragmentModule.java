/*
 * Holds an AndroidInjector interface for CourseLevelFragment from the course_level package, and an
 * abstract Builder over the same class.
 */
package com.fenrimex.jingle.di.module;

public abstract class CourseLevelFragmentModule {
  public interface CourseLevelFragmentSubcomponent extends dagger.android.AndroidInjector<com.fenrimex.jingle.business.course_level.CourseLevelFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<com.fenrimex.jingle.business.course_level.CourseLevelFragment> {}
  }
}
