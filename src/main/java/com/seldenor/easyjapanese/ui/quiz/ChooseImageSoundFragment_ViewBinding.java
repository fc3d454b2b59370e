/*
 * Connects a ChooseImageSoundFragment to its inflated layout: it finds four word text views and
 * the sound button by ID in the source view, assigns them to the fragment's fields, and forwards
 * sound-button taps to onClickPlay.
 */
package com.seldenor.easyjapanese.ui.quiz;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrebex.magictextview.StrokedTextView;
import com.seldenor.easyjapanese.R;

public class ChooseImageSoundFragment_ViewBinding implements Unbinder {
  private View btnSoundView;

  public ChooseImageSoundFragment_ViewBinding(final ChooseImageSoundFragment target, View source) {
    target.tv1Word = Utils.findRequiredViewAsType(source, R.id.tv1Word, "field 'tv1Word'", StrokedTextView.class);
    target.tv2Word = Utils.findRequiredViewAsType(source, R.id.tv2Word, "field 'tv2Word'", StrokedTextView.class);
    target.tv3Word = Utils.findRequiredViewAsType(source, R.id.tv3Word, "field 'tv3Word'", StrokedTextView.class);
    target.tv4Word = Utils.findRequiredViewAsType(source, R.id.tv4Word, "field 'tv4Word'", StrokedTextView.class);
    View view;
    // Looked up once as a plain View, so the same instance is cast into btnSound and also gets the
    // click listener; a missing ID makes the lookup throw, naming the field and method.
    view = Utils.findRequiredView(source, R.id.btnSound, "field 'btnSound' and method 'onClickPlay'");
    target.btnSound = Utils.castView(view, R.id.btnSound, "field 'btnSound'", ImageView.class);
    btnSoundView = view;
    // The debouncing listener ignores a click that comes too soon after another, so rapid taps do
    // not call onClickPlay repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlay(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
