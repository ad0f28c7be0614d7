package com.fenrimex.jingle.business.news;

import com.fenrimex.jingle.adapter.NewsAdapter;

/**
 * Sets the members of NewsFragment that DaggerAppComponent supplies.
 */
public final class NewsFragmentInjector {
  public static void injectAdapter(NewsFragment instance, NewsAdapter value) {
    instance.mAdapter = value;
  }
}
