/*
 * Assigns the color map and the ApiService straight into a KanaQuizActivity's fields; both must be
 * set before the activity's first request and its response use them.
 */
package com.seldenor.easyjapanese.ui.quiz;

import com.seldenor.easyjapanese.models.BabadumColor;

import java.util.HashMap;

import api.ApiService;

public final class KanaQuizActivityMembersInjector {
  public static void setColorMap(KanaQuizActivity instance, HashMap<Integer, BabadumColor> colorMap) {
    instance.colorMap = colorMap;
  }

  public static void setApiService(KanaQuizActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
