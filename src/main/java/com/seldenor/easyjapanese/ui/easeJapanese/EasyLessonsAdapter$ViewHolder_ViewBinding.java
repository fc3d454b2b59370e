/*
 * Fills one list row's holder with its image and two text views, looked up by id in the row view.
 * Each lookup throws when its id is missing or the view has another class, so the row layout must
 * contain all three. unbind clears nothing.
 */
package com.seldenor.easyjapanese.ui.easeJapanese;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldenor.easyjapanese.R;

public class EasyLessonsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public EasyLessonsAdapter$ViewHolder_ViewBinding(EasyLessonsAdapter.ViewHolder target,
      View source) {
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
