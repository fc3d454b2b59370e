package com.seldenor.easyjapanese.ui.teacher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;
import com.google.android.gms.ads.AdView;

import w1.b_2;
import w1.c_2;

/**
 * Binds adView and rcv_teacher. It routes btnRetry to onClickRetry and btnFeedback to
 * onClickFeedback.
 */
public class TeacherActivity_ViewBinding implements Unbinder {
  private View retryButton;
private View feedbackButton;

  public TeacherActivity_ViewBinding(TeacherActivity target, View source) {
    target.adView = c_2.c(source, R.id.adView, "field 'adView'", AdView.class);
    target.rcv_teacher = c_2.c(source, R.id.rcv_teacher, "field 'rcv_teacher'", RecyclerView.class);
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
