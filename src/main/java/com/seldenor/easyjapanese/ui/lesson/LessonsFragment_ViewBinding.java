/*
 * Wires the lesson fragment to its layout by looking up the grid and banner views by id into its
 * fields. It also hooks the retry and feedback buttons to the fragment's click methods through
 * debouncing listeners. Every lookup is required, so a layout missing any of these ids fails when
 * the binding is built.
 */
package com.seldenor.easyjapanese.ui.lesson;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;
import com.google.android.gms.ads.AdView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LessonsFragment_ViewBinding implements Unbinder {
  private View retryView;

  private View feedbackView;

  public LessonsFragment_ViewBinding(final LessonsFragment target, View source) {
    View view;
    target.rv_lessons = Utils.findRequiredViewAsType(source, R.id.rv_lessons, "field 'rv_lessons'", RecyclerView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.btnRetry, "method 'onClickRetry'");
    retryView = view;
    // The debouncing listener ignores taps that come in before the previous one has been
    // dispatched, so rapid taps do not start several loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRetry(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFeedback, "method 'onClickFeedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFeedback(v);
      }
    });
  }

  /**
   * Nothing is cleared here: the fragment keeps its view references and the buttons keep their
   * listeners.
   */
  @Override
  public void unbind() {
  }
}
