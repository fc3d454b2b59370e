/*
 * Sets a NewsFragment's repository field to the given AppComponent, nothing else.
 */
package com.seldenor.easyjapanese.ui.news;

import api.AppComponent;

public final class NewsFragmentInjector {
  public static void injectPresenter(NewsFragment newsFragment, AppComponent repository){
    newsFragment.repository = repository;
  }
}
