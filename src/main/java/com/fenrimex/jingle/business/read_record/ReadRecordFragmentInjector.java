/*
 * Writes a read presenter, a moment record adapter and a Lazy confirm dialog into a
 * ReadRecordFragment's fields; the three assignments are independent.
 */
package com.fenrimex.jingle.business.read_record;

import com.fenrimex.jingle.adapter.ReadMomentRecordAdapter;
import com.fenrimex.jingle.business.read.ReadPresenterImpl;
import com.fenrimex.jingle.dialog.ConfirmDialog;
import dagger.Lazy;

/**
 * Sets the members of ReadRecordFragment that DaggerAppComponent supplies.
 */
public final class ReadRecordFragmentInjector {
  public static void injectReadPresenter(ReadRecordFragment instance, ReadPresenterImpl value) {
    instance.readPresenter = value;
  }

  public static void injectAdapter(ReadRecordFragment instance, ReadMomentRecordAdapter value) {
    instance.mAdapter = value;
  }

  /**
   * No dialog is built until mConfirmDlg.get() is first called.
   */
  public static void injectCoreService(ReadRecordFragment instance, Lazy<ConfirmDialog> value) {
    instance.mConfirmDlg = value;
  }
}
