/*
 * Writes an UnlockPresenter and a LinkPresenterImpl into separate fields of a FableDetailAct; each
 * call sets one field and replaces its previous value.
 */
package com.fenrimex.jingle.business.goods_fable;

import com.fenrimex.jingle.business.goodsunlock.UnlockPresenter;
import com.fenrimex.jingle.business.link.LinkPresenterImpl;

/**
 * Sets the members of FableDetailAct that DaggerAppComponent supplies.
 */
public final class FableDetailActInjector {
  public static void injectUnlockPresenter(FableDetailAct instance, UnlockPresenter value) {
    instance.unlockPresenter = value;
  }

  /**
   * The value is stored as the concrete LinkPresenterImpl type.
   */
  public static void injectLinkPresenter(FableDetailAct instance, LinkPresenterImpl value) {
    instance.linkPresenter = value;
  }
}
