/*
 * Writes a link presenter, an evaluation adapter and a Lazy confirm dialog into a ReadDetailAct;
 * each setter touches one field, so they can run in any order.
 */
package com.fenrimex.jingle.business.read_detail;

import com.fenrimex.jingle.adapter.ReadEvaluationAdapter;
import com.fenrimex.jingle.business.link.LinkPresenterImpl;
import com.fenrimex.jingle.dialog.ConfirmDialog;
import dagger.Lazy;

/**
 * Sets the members of ReadDetailAct that DaggerAppComponent supplies.
 */
public final class ReadDetailActInjector {
  public static void injectLinkPresenter(ReadDetailAct instance, LinkPresenterImpl value) {
    instance.linkPresenter = value;
  }

  public static void injectAdapter(ReadDetailAct instance, ReadEvaluationAdapter value) {
    instance.mAdapter = value;
  }

  /**
   * The dialog stays unbuilt until mConfirmDlg.get() is first called.
   */
  public static void injectCoreService(ReadDetailAct instance, Lazy<ConfirmDialog> value) {
    instance.mConfirmDlg = value;
  }
}
