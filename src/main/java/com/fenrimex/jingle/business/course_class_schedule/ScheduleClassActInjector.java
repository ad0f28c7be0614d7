/*
 * Writes a schedule adapter and a Lazy confirm dialog into a ScheduleClassAct's fields; the two
 * calls are independent.
 */
package com.fenrimex.jingle.business.course_class_schedule;

import com.fenrimex.jingle.adapter.CourseScheduleAdapter;
import com.fenrimex.jingle.dialog.ConfirmDialog;
import dagger.Lazy;

/**
 * Sets the members of ScheduleClassAct that DaggerAppComponent supplies.
 */
public final class ScheduleClassActInjector {
  public static void injectAdapter(ScheduleClassAct instance, CourseScheduleAdapter value) {
    instance.adapter = value;
  }

  /**
   * Stored in dialogProvider; no ConfirmDialog exists until the first get().
   */
  public static void injectCoreService(ScheduleClassAct instance, Lazy<ConfirmDialog> value) {
    instance.dialogProvider = value;
  }
}
