/*
 * Fills a TravelAdapter.ViewHolder's banner, title and date fields from the row view; each lookup
 * is required and typed, so a missing or mismatched view fails at bind time.
 */
package com.seldenor.easyjapanese.ui.travel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;

import butterknife.internal.Utils;

public class TravelAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TravelAdapter$ViewHolder_ViewBinding(TravelAdapter.ViewHolder target, View source) {
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.imgBanner, "field 'imgBanner'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    // No listeners are held by this binding
  }
}
