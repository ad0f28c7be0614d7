/*
 * Dagger member injector that assigns the given adapter to the dialog's mAdapter field.
 */
package com.fenrimex.jingle.dialog;

import com.fenrimex.jingle.adapter.CourseActionAdapter;

public final class CourseActionDialogInjector {
  public static void injectAdapter(CourseActionDialog instance, CourseActionAdapter adapter) {
    instance.mAdapter = adapter;
  }
}
