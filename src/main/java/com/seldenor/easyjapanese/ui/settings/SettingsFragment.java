/*
 * A settings screen whose rows each run one action when tapped: open the developer page, show a
 * rating dialog, or start the privacy policy, about or language screens. onCreateView inflates
 * fragment_settings and binds it, and that binding is what attaches every @OnClick handler below.
 */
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
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_settings, container, false);
    // Binding against the inflated view rather than an activity wires the six @OnClick methods to
    // rows inside this fragment's own layout.
    ButterKnife.bind(this, view);
    return view;
  }

  @OnClick({R.id.actionPremium}) public void onClickPremium(View view) {
  }

  @OnClick({R.id.actionMore}) public void onClickMore(View view) {
    AppUtils.openDeveloperPage(getContext());
  }

  /**
   * Builds a cancelable dialog: the positive button passes the hosting activity to
   * AppUtils.rateApp, and the neutral button only dismisses. Because setCancelable(true) is set,
   * Back or a tap outside also closes it.
   */
  @OnClick({R.id.actionRate}) public void onClickRate(View view) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setMessage(R.string.rate_msg).setCancelable(true)
        .setTitle(R.string.app_name).setIcon(R.mipmap.ic_launcher)
        .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            AppUtils.rateApp(getActivity());
          }
        }).setNeutralButton(R.string.remind_later, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    }).create().show();
  }

  @OnClick({R.id.actionPolicy}) public void onClickPolicy(View view) {
    // These navigation handlers start their screen through getContext(), which is only non-null
    // while the fragment is attached to an activity.
    startActivity(new Intent(getContext(), PrivacyPolicyActivity.class));
  }

  @OnClick({R.id.actionAbout}) public void onClickAbout(View view) {
    startActivity(new Intent(getContext(), AboutActivity.class));
  }

  @OnClick({R.id.actionLanguage}) public void onClickLanguage(View view) {
    startActivity(new Intent(getContext(), LanguageActivity.class));
  }
}
