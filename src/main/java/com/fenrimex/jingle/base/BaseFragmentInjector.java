package com.fenrimex.jingle.base;

/**
 * Sets the presenter of a BaseMvpFragment; DaggerAppComponent calls it for every fragment it injects.
 */
public final class BaseFragmentInjector {
  public static <P extends Presenter> void injectPresenter(BaseMvpFragment<P> instance, P value) {
    instance.mPresenter = value;
  }
}
