/*
 * Looks up R.id.webView in source and assigns it to PrivacyPolicyActivity's webView field; the
 * lookup fails, naming the field, if that view is absent or is not a WebView.
 */
package com.seldenor.easyjapanese.ui.settings;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;

import butterknife.internal.Utils;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
  }
}
