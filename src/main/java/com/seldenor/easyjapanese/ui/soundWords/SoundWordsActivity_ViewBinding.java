/*
 * Binds SoundWordsActivity by assigning its adView and rv_sound_words fields from source, then
 * giving the retry and feedback buttons listeners that forward to onClickRetry and
 * onClickFeedback. A missing id, or a field view of the wrong type, stops binding with an error
 * naming that field or method.
 */
package com.seldenor.easyjapanese.ui.soundWords;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;
import com.google.android.gms.ads.AdView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SoundWordsActivity_ViewBinding implements Unbinder {

  private View retryView;
  private View feedbackView;

  public SoundWordsActivity_ViewBinding(final SoundWordsActivity target, View source) {
    View view;
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.rv_sound_words = Utils.findRequiredViewAsType(source, R.id.rv_sound_words, "field 'rv_sound_words'",
        RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnRetry, "method 'onClickRetry'");
    retryView = view;
    // Because of debouncing, a rapid double tap on Retry starts one new loadLessonWords chain
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRetry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFeedback, "method 'onClickFeedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFeedback(p0);
      }
    });
  }

  @Override public void unbind() {
  }
}
