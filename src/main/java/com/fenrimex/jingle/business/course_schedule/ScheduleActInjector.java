/*
 * Writes a CourseAdapter and a Lazy confirm dialog directly into a ScheduleAct's fields, in no
 * required order.
 */
package com.fenrimex.jingle.business.course_schedule;

import com.fenrimex.jingle.adapter.CourseAdapter;
import com.fenrimex.jingle.dialog.ConfirmDialog;
import dagger.Lazy;

/**
 * Sets the members of ScheduleAct that DaggerAppComponent supplies.
 */
public final class ScheduleActInjector {
  public static void injectAdapter(ScheduleAct instance, CourseAdapter value) {
    instance.mAdapter = value;
  }

  /**
   * The Lazy wrapper defers creating the dialog until its first get().
   */
  public static void injectCoreService(ScheduleAct instance, Lazy<ConfirmDialog> value) {
    instance.mConfirmDlg = value;
  }
}
