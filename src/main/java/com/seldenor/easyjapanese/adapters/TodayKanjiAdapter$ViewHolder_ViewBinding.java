/*
 * Fills a TodayKanjiAdapter.ViewHolder's img and tvTitle fields from the row view by id.
 * ButterKnife.bind in the holder's constructor runs this constructor. findRequiredViewAsType
 * throws if either view is missing or has the wrong type, and the field's name appears in the
 * message.
 */
package com.seldenor.easyjapanese.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldenor.easyjapanese.R;

public class TodayKanjiAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TodayKanjiAdapter$ViewHolder_ViewBinding(TodayKanjiAdapter.ViewHolder target,
      View source) {
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
