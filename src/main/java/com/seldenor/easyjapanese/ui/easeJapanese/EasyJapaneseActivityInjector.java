/*
 * Hands an AppComponent to the activity's lessonRepository field directly, the same field that
 * onCreate fills through injection.
 */
package com.seldenor.easyjapanese.ui.easeJapanese;

import api.AppComponent;

/**
 * Injector for {@link EasyJapaneseActivity}
 */
@SuppressWarnings("unused")
public final class EasyJapaneseActivityInjector {

  public static void injectPresenter(EasyJapaneseActivity activity, AppComponent appComponent) {
    activity.lessonRepository = appComponent;
  }
}
