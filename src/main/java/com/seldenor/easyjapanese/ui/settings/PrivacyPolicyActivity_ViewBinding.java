package com.seldenor.easyjapanese.ui.settings;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;

import binding.ViewFinder;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    target.webView = ViewFinder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }
}
