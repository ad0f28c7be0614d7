package com.fenrimex.jingle.di;

/**
 * Adapts a CourseTreeModel into TreeContract.TreeModel through CourseTreeBridge.
 */
public final class TreePresenterFactory implements dagger.internal.Factory<com.fenrimex.jingle.business.course_tree.TreeContract.TreeModel> {
  private CourseTreeBridge module;

  private javax.inject.Provider<com.fenrimex.jingle.model.CourseTreeModel> provider;

  @Override
  public com.fenrimex.jingle.business.course_tree.TreeContract.TreeModel get() { return resolve(); }

  public com.fenrimex.jingle.business.course_tree.TreeContract.TreeModel resolve() {
    return provideWithProvider(module, provider);
  }

  public static com.fenrimex.jingle.business.course_tree.TreeContract.TreeModel provideWithProvider(
      CourseTreeBridge module, javax.inject.Provider<com.fenrimex.jingle.model.CourseTreeModel> provider) {
    // The provider is queried anew on each call. Whether that yields a new model depends on its
    // binding.
    return provideValue(module, provider.get());
  }

  public static com.fenrimex.jingle.business.course_tree.TreeContract.TreeModel provideValue(
      CourseTreeBridge module, com.fenrimex.jingle.model.CourseTreeModel model) {
    // A null result throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(module.asCourseTreeModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
