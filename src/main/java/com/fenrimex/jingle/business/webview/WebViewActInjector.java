package com.fenrimex.jingle.business.webview;

import com.fenrimex.jingle.dialog.ConfirmDialog;
import dagger.Lazy;

/**
 * Sets the members of WebViewAct that DaggerAppComponent supplies.
 */
public final class WebViewActInjector {
  public static void injectCoreService(WebViewAct instance, Lazy<ConfirmDialog> value) {
    instance.mConfirmDlg = value;
  }
}
