/*
 * Assigns the given integer-keyed color map to a OneImageFragment's colorMap field, which the
 * fragment reads when coloring its label and words.
 */
package com.seldenor.easyjapanese.ui.quiz;

import com.seldenor.easyjapanese.models.BabadumColor;

import java.util.HashMap;

public final class OneImageFragmentMembersInjector {
  public static void setColorMap(OneImageFragment instance, HashMap<Integer, BabadumColor> colorMap) {
    instance.colorMap = colorMap;
  }
}
