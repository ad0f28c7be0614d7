/*
 * Declares an AndroidInjector interface for WebViewAct with a nested abstract Builder typed alike.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.webview.WebViewAct;

public abstract class WebViewActModule {
  public interface WebViewActSubcomponent extends dagger.android.AndroidInjector<WebViewAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<WebViewAct> {}
  }
}
