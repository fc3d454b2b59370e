/*
 * Hands an AppComponent to a NewWordActivity by setting its appComponent field directly.
 */
package com.seldenor.easyjapanese.ui.news;

import api.AppComponent;

public final class NewWordActivityInjector {
  public static void injectPresenter(NewWordActivity newWordActivity, AppComponent appComponent) {
    newWordActivity.appComponent = appComponent;
  }
}
