package com.fenrimex.jingle.base;

/**
 * Sets the presenter of a BaseActivity; DaggerAppComponent calls it for every activity it injects.
 */
public final class BaseActInjector {
  public static <P extends Presenter> void injectPresenter(BaseActivity<P> instance, P value) {
    instance.setPresenter(value);
  }
}
