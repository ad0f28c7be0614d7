/*
 * Declares an AndroidInjector interface for NewsFragment by its full name, nesting an abstract
 * Builder over NewsFragment.
 */
package com.fenrimex.jingle.di.module;

public abstract class NewsFragmentModule {
  public interface NewsFragmentSubcomponent extends dagger.android.AndroidInjector<com.fenrimex.jingle.business.news.NewsFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<com.fenrimex.jingle.business.news.NewsFragment> {}
  }
}
