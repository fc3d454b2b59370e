/*
 * Fills the details screen's five view fields from the root view by id: the banner, the video
 * view, the two text views and the image. Each lookup throws when its id is missing or the view
 * has another class, so the layout must contain all five. The image field is looked up under
 * R.id.img. unbind does nothing, so the fields keep their views.
 */
package com.seldenor.easyjapanese.ui.easeJapanese;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldenor.easyjapanese.R;
import com.google.android.gms.ads.AdView;

public class EasyJapaneseDetailsActivity_ViewBinding implements Unbinder {
  public EasyJapaneseDetailsActivity_ViewBinding(EasyJapaneseDetailsActivity target, View source) {
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
