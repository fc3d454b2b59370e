/*
 * Stores the given AppComponent in a WeeklyNewsActivity's newsApi field, which loadNews queries.
 */
package com.seldenor.easyjapanese.ui.news;

import api.AppComponent;

public final class WeeklyNewsActivityInjector {
  public static void injectPresenter(WeeklyNewsActivity weeklyNewsActivity, AppComponent newsApi) {
    weeklyNewsActivity.newsApi = newsApi;
  }
}
