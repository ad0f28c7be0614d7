/*
 * Assigns the two DispatchingAndroidInjector fields of a BaseApp, one for activities and one for
 * support fragments, by direct field writes.
 */
package com.fenrimex.jingle.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the members of BaseApp that DaggerAppComponent supplies.
 */
public final class BaseAppInjector {
  /**
   * Replaces any earlier value without checks.
   */
  public static void injectActivityInjector(BaseApp instance, DispatchingAndroidInjector<Activity> value) {
    instance.activityInjector = value;
  }

  public static void injectFragmentInjector(BaseApp instance, DispatchingAndroidInjector<Fragment> value) {
    instance.fragmentInjector = value;
  }
}
