package com.fenrimex.jingle.business.read_resouce;

import com.fenrimex.jingle.adapter.ReadResourceAdapter;

/**
 * Sets the members of ReadSearchAct that DaggerAppComponent supplies.
 */
public final class ReadSearchActInjector {
  public static void injectAdapter(ReadSearchAct instance, ReadResourceAdapter value) {
    instance.mAdapter = value;
  }
}
