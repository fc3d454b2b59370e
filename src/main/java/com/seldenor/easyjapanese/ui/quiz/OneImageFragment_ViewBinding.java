/*
 * Finds the large word label and the container for word choices in the inflated view and stores
 * them in the OneImageFragment; a missing ID makes the lookup throw with the field name.
 */
package com.seldenor.easyjapanese.ui.quiz;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrebex.magictextview.StrokedTextView;
import com.seldenor.easyjapanese.R;

public class OneImageFragment_ViewBinding implements Unbinder {
  public OneImageFragment_ViewBinding(OneImageFragment target, View source) {
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", StrokedTextView.class);
    target.wordsContainer = Utils.findRequiredViewAsType(source, R.id.wordsContainer, "field 'wordsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
