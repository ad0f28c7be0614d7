package com.fenrimex.jingle.di.module;

import com.fenrimex.jingle.business.course_tree.TreeAct;

/**
 * Exposes a TreeAct as TreeContract.View through TreeModule. The act comes from the
 * provider on each call.
 */
public final class TreeModuleViewFactory implements dagger.internal.Factory<com.fenrimex.jingle.business.course_tree.TreeContract.View> {
  private TreeModule module;

  private javax.inject.Provider<TreeAct> provider;

  public TreeModuleViewFactory(TreeModule module, javax.inject.Provider<TreeAct> provider) { this.module = module; this.provider = provider; }

  @Override
  public com.fenrimex.jingle.business.course_tree.TreeContract.View get() { return resolve(); }

  public com.fenrimex.jingle.business.course_tree.TreeContract.View resolve() {
    return provideWithProvider(module, provider);
  }

  public static com.fenrimex.jingle.business.course_tree.TreeContract.View provideWithProvider(
      TreeModule module, javax.inject.Provider<TreeAct> provider) {
    return proxyProvideView(module, provider.get());
  }

  public static com.fenrimex.jingle.business.course_tree.TreeContract.View proxyProvideView(
      TreeModule module, TreeAct act) {
    // A null view throws NullPointerException with this message, so asCourseTreeView must return
    // non-null.
    return dagger.internal.Preconditions.checkNotNull(module.asCourseTreeView(act), "Cannot return null from a non-@Nullable @Provides method");
  }
}
