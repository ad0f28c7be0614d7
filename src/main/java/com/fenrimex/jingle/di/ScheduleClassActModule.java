/*
 * Declares an AndroidInjector interface for ScheduleClassAct, nesting an abstract Builder that
 * extends AndroidInjector.Builder of ScheduleClassAct.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.course_class_schedule.ScheduleClassAct;

public abstract class ScheduleClassActModule {
  public interface ScheduleClassActSubcomponent extends dagger.android.AndroidInjector<ScheduleClassAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<ScheduleClassAct> {}
  }
}
