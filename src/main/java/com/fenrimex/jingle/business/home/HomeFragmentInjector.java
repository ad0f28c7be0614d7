/*
 * Fills three fields of a HomeFragment with a read presenter, an unlock presenter and the read
 * list adapter, each by a plain assignment with no checks.
 */
package com.fenrimex.jingle.business.home;

import com.fenrimex.jingle.adapter.HomeReadAdapter;
import com.fenrimex.jingle.business.goodsunlock.UnlockPresenter;
import com.fenrimex.jingle.business.read.ReadPresenterImpl;

/**
 * Sets the members of HomeFragment that DaggerAppComponent supplies.
 */
public final class HomeFragmentInjector {
  public static void injectReadPresenter(HomeFragment instance, ReadPresenterImpl value) {
    instance.readPresenter = value;
  }

  /**
   * The UnlockPresenter goes into the field named audioPresenter.
   */
  public static void injectUnlockPresenter(HomeFragment instance, UnlockPresenter value) {
    instance.audioPresenter = value;
  }

  public static void injectAdapter(HomeFragment instance, HomeReadAdapter value) {
    instance.mReadAdapter = value;
  }
}
