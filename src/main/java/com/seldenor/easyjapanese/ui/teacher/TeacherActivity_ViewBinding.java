/*
 * Binds TeacherActivity's banner and list fields and wires the retry and feedback buttons to its
 * click methods.
 */
package com.seldenor.easyjapanese.ui.teacher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;
import com.google.android.gms.ads.AdView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TeacherActivity_ViewBinding implements Unbinder {
  /**
   * Keeps the retry button view that the click listener is attached to.
   */
  private View retryButton;
/**
 * Keeps the feedback button view that the click listener is attached to.
 */
private View feedbackButton;

  public TeacherActivity_ViewBinding(TeacherActivity target, View source) {
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.rcv_teacher = Utils.findRequiredViewAsType(source, R.id.rcv_teacher, "field 'rcv_teacher'", RecyclerView.class);
    // The message names the method, so a layout without btnRetry fails with a message that points
    // to onClickRetry.
    retryButton = Utils.findRequiredView(source, R.id.btnRetry, "method 'onClickRetry'");
    // The debouncing listener merges rapid repeated taps, so a double tap starts one load, not
    // two.
    retryButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the tapped view to the activity, which ignores it and reruns loadTeachers.
        target.onClickRetry(clickedView);
      }
    });
    feedbackButton = Utils.findRequiredView(source, R.id.btnFeedback, "method 'onClickFeedback'");
    // Debounced in the same way, so a double tap opens one mail composer.
    feedbackButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickFeedback(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
