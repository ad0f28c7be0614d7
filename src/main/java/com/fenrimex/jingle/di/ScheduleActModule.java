/*
 * Holds the AndroidInjector interface for ScheduleAct together with a nested abstract Builder
 * typed the same.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.course_schedule.ScheduleAct;

public abstract class ScheduleActModule {
  public interface ScheduleActSubcomponent extends dagger.android.AndroidInjector<ScheduleAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<ScheduleAct> {}
  }
}
