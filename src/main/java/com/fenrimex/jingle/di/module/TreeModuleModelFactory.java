package com.fenrimex.jingle.di.module;

/**
 * Adapts a CourseTreeModel into TreeContract.Model through TreeModule.
 */
public final class TreeModuleModelFactory implements dagger.internal.Factory<com.fenrimex.jingle.business.course_tree.TreeContract.Model> {
  private TreeModule module;

  private javax.inject.Provider<com.fenrimex.jingle.model.CourseTreeModel> provider;

  public TreeModuleModelFactory(TreeModule module, javax.inject.Provider<com.fenrimex.jingle.model.CourseTreeModel> provider) { this.module = module; this.provider = provider; }

  @Override
  public com.fenrimex.jingle.business.course_tree.TreeContract.Model get() { return resolve(); }

  public com.fenrimex.jingle.business.course_tree.TreeContract.Model resolve() {
    return provideWithProvider(module, provider);
  }

  public static com.fenrimex.jingle.business.course_tree.TreeContract.Model provideWithProvider(
      TreeModule module, javax.inject.Provider<com.fenrimex.jingle.model.CourseTreeModel> provider) {
    // The provider is queried anew on each call. Whether that yields a new model depends on its
    // binding.
    return proxyProvideModel(module, provider.get());
  }

  public static com.fenrimex.jingle.business.course_tree.TreeContract.Model proxyProvideModel(
      TreeModule module, com.fenrimex.jingle.model.CourseTreeModel model) {
    // A null result throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(module.asCourseTreeModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
