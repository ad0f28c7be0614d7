/*
 * Gives a ReadMineFragment a ReadDetailPresenter and a Lazy confirm dialog by writing its fields
 * directly.
 */
package com.fenrimex.jingle.business.read_new;

import com.fenrimex.jingle.business.read_detail.ReadDetailPresenter;
import com.fenrimex.jingle.dialog.ConfirmDialog;
import dagger.Lazy;

/**
 * Sets the members of ReadMineFragment that DaggerAppComponent supplies.
 */
public final class ReadMineFragmentInjector {
  public static void injectDetailPresenter(ReadMineFragment instance, ReadDetailPresenter value) {
    instance.detailPresenter = value;
  }

  /**
   * Because of Lazy, the ConfirmDialog is only created on the first get().
   */
  public static void injectCoreService(ReadMineFragment instance, Lazy<ConfirmDialog> value) {
    instance.mConfirmDlg = value;
  }
}
