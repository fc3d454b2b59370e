/*
 * Looks up the details screen's required views into its fields and sends play button taps to
 * onClickPlayView through a debouncing listener.
 */
package com.seldenor.easyjapanese.ui.travel;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;
import com.google.android.gms.ads.AdView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TravelDetailsActivity_ViewBinding implements Unbinder {
  private View playButton;

  public TravelDetailsActivity_ViewBinding(final TravelDetailsActivity target, View source) {
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.backdrop, "field 'mImage'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    View view;
    // The play button goes into btnPlay, which onClickPlayView hides. It is also kept here so
    // unbind can detach its listener.
    view = target.btnPlay = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'onClickPlayView'");
    playButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayView(p0);
      }
    });
  }

  /**
   * Removes the click listener and drops the reference; the activity's view fields are left as
   * they are.
   */
  @Override
  public void unbind() {
    playButton.setOnClickListener(null);
    playButton = null;
  }
}
