package com.seldenor.easyjapanese.ui.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewFragment;

import app.core.AppUtils;

public class SettingsFragment extends StatusViewFragment {

  public static SettingsFragment newInstance() {
    return new SettingsFragment();
  }

  @Override
  public void r0(Bundle savedInstanceState) {
    super.r0(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_settings, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @OnClick({R.id.actionPremium}) public void onClickPremium(View view) {
  }

  @OnClick({R.id.actionMore}) public void onClickMore(View view) {
    AppUtils.openDeveloperPage(t());
  }

  @OnClick({R.id.actionRate}) public void onClickRate(View view) {
    AlertDialog.Builder builder = new AlertDialog.Builder(t());
    builder.h(R.string.rate_msg).d(true)
        .n(R.string.app_name).f(R.mipmap.ic_launcher)
        .l(R.string.rate_now, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            AppUtils.rateApp(m());
          }
        }).j(R.string.remind_later, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    }).a().show();
  }

  @OnClick({R.id.actionPolicy}) public void onClicPolicy(View view) {
    startActivity(new Intent(t(), PrivacyPolicyActivity.class));
  }

  @OnClick({R.id.actionAbout}) public void onClickAbout(View view) {
    startActivity(new Intent(t(), AboutActivity.class));
  }

  @OnClick({R.id.actionLanguage}) public void onClickLanguage(View view) {
    startActivity(new Intent(t(), LanguageActivity.class));
  }
}
