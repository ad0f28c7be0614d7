/*
 * Holds an AndroidInjector interface for PictureBookFragment from the picturebook package, with a
 * nested abstract Builder typed to that class.
 */
package com.fenrimex.jingle.di.module;

public abstract class PictureBookFragmentModule {
  public interface PictureBookFragmentSubcomponent extends dagger.android.AndroidInjector<com.fenrimex.jingle.business.picturebook.PictureBookFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<com.fenrimex.jingle.business.picturebook.PictureBookFragment> {}
  }
}
