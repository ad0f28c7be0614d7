/*
 * Declares an AndroidInjector for TreeAct together with a nested abstract Builder typed to
 * TreeAct.
 */
package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.course_tree.TreeAct;

public abstract class TreeActModule {
  public interface TreeActSubcomponent extends dagger.android.AndroidInjector<TreeAct> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<TreeAct> {}
  }
}
