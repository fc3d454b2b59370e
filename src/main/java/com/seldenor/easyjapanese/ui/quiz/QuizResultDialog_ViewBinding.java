/*
 * Looks up the status image, status text, word text and root view of a QuizResultDialog's layout
 * by ID and assigns them to its fields; every lookup is required and throws when its ID is absent.
 * The root stays a plain View, because the dialog only sets its click listener.
 */
package com.seldenor.easyjapanese.ui.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldenor.easyjapanese.R;

public class QuizResultDialog_ViewBinding implements Unbinder {
  public QuizResultDialog_ViewBinding(QuizResultDialog target, View source) {
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", TextView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  public void unbind() {
  }
}
