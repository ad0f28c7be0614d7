/*
 * Writes a UserPresenter and a Lazy confirm dialog into a StudentInfoDialog's fields.
 */
package com.fenrimex.jingle.business.user;

import com.fenrimex.jingle.dialog.ConfirmDialog;
import dagger.Lazy;

/**
 * Sets the members of StudentInfoDialog that DaggerAppComponent supplies.
 */
public final class StudentInfoDialogInjector {
  public static void injectPresenter(StudentInfoDialog instance, UserPresenter value) {
    instance.presenter = value;
  }

  /**
   * Stored as confirmDlg; the dialog is created on its first get().
   */
  public static void injectCoreService(StudentInfoDialog instance, Lazy<ConfirmDialog> value) {
    instance.confirmDlg = value;
  }
}
