package com.fenrimex.jingle.di;

import com.fenrimex.jingle.business.course_tree.TreeAct;

/**
 * Exposes a TreeAct as TreeContract.TreeView through CourseTreeBridge. The act comes from the
 * provider on each call.
 */
public final class TreeViewFactory implements dagger.internal.Factory<com.fenrimex.jingle.business.course_tree.TreeContract.TreeView> {
  private CourseTreeBridge module;

  private javax.inject.Provider<TreeAct> provider;

  @Override
  public com.fenrimex.jingle.business.course_tree.TreeContract.TreeView get() { return resolve(); }

  public com.fenrimex.jingle.business.course_tree.TreeContract.TreeView resolve() {
    return provideWithProvider(module, provider);
  }

  public static com.fenrimex.jingle.business.course_tree.TreeContract.TreeView provideWithProvider(
      CourseTreeBridge module, javax.inject.Provider<TreeAct> provider) {
    return provideValue(module, provider.get());
  }

  public static com.fenrimex.jingle.business.course_tree.TreeContract.TreeView provideValue(
      CourseTreeBridge module, TreeAct act) {
    // A null view throws NullPointerException with this message, so asCourseTreeView must return
    // non-null.
    return dagger.internal.Preconditions.checkNotNull(module.asCourseTreeView(act), "Cannot return null from a non-@Nullable @Provides method");
  }
}
