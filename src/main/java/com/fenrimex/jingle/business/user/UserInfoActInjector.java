package com.fenrimex.jingle.business.user;

import com.fenrimex.jingle.dialog.ConfirmDialog;
import dagger.Lazy;

/**
 * Sets the members of UserInfoAct that DaggerAppComponent supplies.
 */
public final class UserInfoActInjector {
  public static void injectCoreService(UserInfoAct instance, Lazy<ConfirmDialog> value) {
    instance.mConfirmDlg = value;
  }
}
