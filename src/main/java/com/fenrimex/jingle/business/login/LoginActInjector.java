package com.fenrimex.jingle.business.login;

import com.fenrimex.jingle.business.verify.VerifyCodePresenter;

/**
 * Sets the members of LoginAct that DaggerAppComponent supplies.
 */
public final class LoginActInjector {
  public static void injectVerifyPresenter(LoginAct instance, VerifyCodePresenter value) {
    instance.verifyPresenter = value;
  }
}
