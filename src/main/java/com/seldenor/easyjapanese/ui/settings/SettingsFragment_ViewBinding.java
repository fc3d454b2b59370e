/*
 * Wires SettingsFragment's six rows to its click methods. Each row is found by id in source, kept
 * in a field, and given a listener that forwards the clicked view to the matching method. A
 * missing id stops construction with an error naming the method, so every row id must exist in the
 * inflated layout.
 */
package com.seldenor.easyjapanese.ui.settings;

import android.view.View;

import butterknife.Unbinder;

import com.seldenor.easyjapanese.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsFragment_ViewBinding implements Unbinder {

  private View languageView;
  private View policyView;
  private View rateView;
  private View moreView;
  private View aboutView;
  private View premiumView;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.actionLanguage, "method 'onClickLanguage'");
    languageView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still
    // pending. A quick double tap on a row therefore runs its handler once; for example, it starts
    // only one LanguageActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLanguage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionPolicy, "method 'onClickPolicy'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPolicy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionRate, "method 'onClickRate'");
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionMore, "method 'onClickMore'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionAbout, "method 'onClickAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAbout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionPremium, "method 'onClickPremium'");
    premiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPremium(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
