/*
 * Binds TeacherDetailsActivity's web view field and forwards retry and feedback taps to the
 * activity's click methods.
 */
package com.seldenor.easyjapanese.ui.teacher;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TeacherDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept as the view whose listener calls onClickRetry.
   */
  private View retryButton;
/**
 * Kept as the view whose listener calls onClickFeedback.
 */
private View feedbackButton;

  public TeacherDetailsActivity_ViewBinding(TeacherDetailsActivity target, View source) {
    // The layout id and field keep the spelling wv_cotent, and the binding fails if that id is
    // absent.
    target.wv_cotent = Utils.findRequiredViewAsType(source, R.id.wv_cotent, "field 'wv_cotent'", WebView.class);
    retryButton = Utils.findRequiredView(source, R.id.btnRetry, "method 'onClickRetry'");
    // Debouncing merges quick repeated taps into one, so one double tap starts a single fetch.
    retryButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The activity ignores the view it is given and reruns loadTeacherDetails.
        target.onClickRetry(clickedView);
      }
    });
    feedbackButton = Utils.findRequiredView(source, R.id.btnFeedback, "method 'onClickFeedback'");
    // Also debounced, so repeated taps open the mail composer only once.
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
