/*
 * Fills the lesson screen's banner and list fields from the root view by id. Each lookup throws
 * when its id is missing or the view has another class, so the layout must contain both. unbind
 * leaves the fields set.
 */
package com.seldenor.easyjapanese.ui.easeJapanese;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldenor.easyjapanese.R;
import com.google.android.gms.ads.AdView;

public class EasyJapaneseActivity_ViewBinding implements Unbinder {
  public EasyJapaneseActivity_ViewBinding(EasyJapaneseActivity target, View source) {
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.rvLessons = Utils.findRequiredViewAsType(source, R.id.rvLessons, "field 'rvLessons'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
