package com.fenrimex.jingle.business;

import com.fenrimex.jingle.dialog.ConfirmDialog;
import dagger.Lazy;

/**
 * Sets the members of SplashAct that DaggerAppComponent supplies.
 */
public final class SplashActInjector {
  public static void injectCoreService(SplashAct instance, Lazy<ConfirmDialog> value) {
    instance.mConfirmDlg = value;
  }
}
