package com.seldenor.easyjapanese.ui.teacher;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;

import w1.b_2;
import w1.c_2;

/**
 * Binds wv_cotent and routes btnRetry and btnFeedback to their click methods. unbind clears
 * neither the fields nor the listeners.
 */
public class TeacherDetailsActivity_ViewBinding implements Unbinder {
  private View retryButton;
private View feedbackButton;

  public TeacherDetailsActivity_ViewBinding(TeacherDetailsActivity target, View source) {
    target.wv_cotent = c_2.c(source, R.id.wv_cotent, "field 'wv_cotent'", WebView.class);
    retryButton = c_2.b(source, R.id.btnRetry, "method 'onClickRetry'");
    retryButton.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onClickRetry(clickedView);
      }
    });
    feedbackButton = c_2.b(source, R.id.btnFeedback, "method 'onClickFeedback'");
    feedbackButton.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onClickFeedback(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
