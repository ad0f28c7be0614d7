package com.fenrimex.jingle.di;

public abstract class PictureBookFragmentModule {
  /**
   * Subcomponent that injects PictureBookFragment. Its Builder is seeded with that fragment.
   */
  public interface Subcomponent extends dagger.android.AndroidInjector<com.fenrimex.jingle.business.picturebook.PictureBookFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<com.fenrimex.jingle.business.picturebook.PictureBookFragment> {}
  }
}
