/*
 * Binds TravelActivity's list and banner views from the given root view, failing on any missing
 * id. It wires the retry and feedback buttons to onClickRetry and onClickFeedback through
 * debouncing click listeners. The buttons are kept in fields only so unbind can detach them.
 */
package com.seldenor.easyjapanese.ui.travel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;
import com.google.android.gms.ads.AdView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TravelActivity_ViewBinding implements Unbinder {
  private View retryButton;
  private View feedbackButton;

  public TravelActivity_ViewBinding(final TravelActivity target, View source) {
    target.rvTravel = Utils.findRequiredViewAsType(source, R.id.rvTravel, "field 'rvTravel'", RecyclerView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnRetry, "method 'onClickRetry'");
    retryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRetry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFeedback, "method 'onClickFeedback'");
    feedbackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedback(p0);
      }
    });
  }

  /**
   * Detaches both listeners so the buttons stop calling into the activity; the activity's view
   * fields are left as they are.
   */
  @Override
  public void unbind() {
    retryButton.setOnClickListener(null);
    retryButton = null;
    feedbackButton.setOnClickListener(null);
    feedbackButton = null;
  }
}
