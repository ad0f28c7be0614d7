package com.fenrimex.jingle.business.course_tree;

import com.fenrimex.jingle.adapter.TreeAdapter;

/**
 * Sets the members of TreeAct that DaggerAppComponent supplies.
 */
public final class TreeActInjector {
  public static void injectAdapter(TreeAct instance, TreeAdapter value) {
    instance.mAdapter = value;
  }
}
