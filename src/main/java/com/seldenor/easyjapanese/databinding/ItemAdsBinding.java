/*
 * Gives typed access to the single banner view of its layout, plus a static inflate that goes
 * through DataBindingUtil.
 */
package com.seldenor.easyjapanese.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.seldenor.easyjapanese.R;

/**
 * Binding of the banner row of the audio news list. Its layout is item_ads, whose generated
 * implementation is ItemAdsBindingImpl.
 */
public abstract class ItemAdsBinding extends ViewDataBinding {
  public final AdView adView;

  protected ItemAdsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AdView adView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
  }

  public static ItemAdsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil picks the generated class for R.layout.item_ads through the app's mapper, so
    // the result is typed as this abstract class.
    return DataBindingUtil.<ItemAdsBinding>inflate(inflater, R.layout.item_ads, root, attachToRoot);
  }
}
