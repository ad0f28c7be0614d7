package com.fenrimex.jingle.base;

import com.fenrimex.jingle.dialog.LoadingDialog;
import dagger.Lazy;

/**
 * Sets the members of BaseDialogFragment that DaggerAppComponent supplies.
 */
public final class BaseDialogInjector {
  public static void injectCoreHelper(BaseDialogFragment instance, Lazy<LoadingDialog> value) {
    instance.mLoadingDlg = value;
  }
}
