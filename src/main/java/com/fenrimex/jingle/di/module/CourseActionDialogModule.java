/*
 * Declares an AndroidInjector interface for CourseActionDialog, named by its full dialog package
 * path, with a matching abstract Builder.
 */
package com.fenrimex.jingle.di.module;

public abstract class CourseActionDialogModule {
  public interface CourseActionDialogSubcomponent extends dagger.android.AndroidInjector<com.fenrimex.jingle.dialog.CourseActionDialog> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<com.fenrimex.jingle.dialog.CourseActionDialog> {}
  }
}
