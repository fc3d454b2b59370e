/*
 * Assigns an integer-keyed color map to a ChooseImageFragment's colorMap field, so the fragment
 * holds the same map object.
 */
package com.seldenor.easyjapanese.ui.quiz;

import com.seldenor.easyjapanese.models.BabadumColor;

import java.util.HashMap;

public final class ChooseImageFragmentMembersInjector {
  public static void setColorMap(ChooseImageFragment instance, HashMap<Integer, BabadumColor> colorMap) {
    instance.colorMap = colorMap;
  }
}
