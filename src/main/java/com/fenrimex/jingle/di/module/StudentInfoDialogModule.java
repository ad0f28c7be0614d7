/*
 * Holds the AndroidInjector interface for StudentInfoDialog from the user package, with a nested
 * abstract Builder of that type.
 */
package com.fenrimex.jingle.di.module;

public abstract class StudentInfoDialogModule {
  public interface StudentInfoDialogSubcomponent extends dagger.android.AndroidInjector<com.fenrimex.jingle.business.user.StudentInfoDialog> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<com.fenrimex.jingle.business.user.StudentInfoDialog> {}
  }
}
