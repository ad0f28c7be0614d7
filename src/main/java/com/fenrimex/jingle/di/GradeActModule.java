/*
 * Holds an AndroidInjector interface for GradeAct and its nested abstract Builder of the same
 * type.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.grade.GradeAct;

public abstract class GradeActModule {
  public interface GradeActSubcomponent extends dagger.android.AndroidInjector<GradeAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<GradeAct> {}
  }
}
