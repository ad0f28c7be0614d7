package com.fenrimex.jingle.business.picture_book;

import com.fenrimex.jingle.adapter.PictureBookAdapter;
import com.fenrimex.jingle.business.picturebook.PictureBookFragment;

/**
 * Sets the members of PictureBookFragment that DaggerAppComponent supplies.
 */
public final class PictureBookFragmentInjector {
  public static void injectAdapter(PictureBookFragment instance, PictureBookAdapter value) {
    instance.mAdapter = value;
  }
}
