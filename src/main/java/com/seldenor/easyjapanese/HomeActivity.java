/*
 * Hosts the main screen. A bottom navigation bar swaps one of four tab fragments into the
 * container, creating each on first use and reusing it from a cache afterwards. The back button
 * follows a press-twice-to-exit rule once AppRater reports the prompt can be skipped. Until then
 * it shows a rating dialog whose buttons record the choice and leave, hand off to
 * AppUtils.rateApp, or just leave.
 */
package com.seldenor.easyjapanese;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.seldenor.easyjapanese.ui.lesson.LessonsFragment;
import com.seldenor.easyjapanese.ui.materials.MaterialsFrgament;
import com.seldenor.easyjapanese.ui.news.NewsFragment;
import com.seldenor.easyjapanese.ui.settings.SettingsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.HashMap;
import java.util.Map;

import app.core.AppPrefs;
import app.core.AppUtils;
import rating.AppRater;

public class HomeActivity extends StatusViewActivity {

  private boolean backPressedOnce = false;

  /**
   * Keyed by each fragment class's simple name, which is also the tag passed to replaceFragment.
   * Keeping instances here reuses the same fragment object each time a tab is reselected.
   */
  private Map<String, Fragment> fragmentCache = new HashMap<>();

  private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item ->
    selectFragment(item);


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The saved language is applied before setContentView so the inflated layout picks up strings
    // for that locale.
    AppUtils.setLocale(this, AppPrefs.getLanguage(this));

    setContentView(R.layout.activity_home);

    setSupportActionBar(findViewById(R.id.toolbar));

    BottomNavigationView navigation = findViewById(R.id.navigation);
    navigation.setOnNavigationItemSelectedListener(navigationListener);
    // The listener is set first, so this selection runs selectFragment and shows the lessons tab
    // on launch.
    navigation.setSelectedItemId(R.id.navigation_lessons);
  }

  private boolean selectFragment(final MenuItem item) {
    String tag;
    Fragment fragment;
    switch (item.getItemId()) {
      case R.id.navigation_lessons:
        tag = LessonsFragment.class.getSimpleName();
        fragment = fragmentCache.get(tag);
        if (fragment == null) {
          fragment = LessonsFragment.newInstance();
          fragmentCache.put(tag, fragment);
        }
        break;
      case R.id.navigation_news:
        tag = NewsFragment.class.getSimpleName();
        fragment = fragmentCache.get(tag);
        if (fragment == null) {
          fragment = NewsFragment.newInstance();
          fragmentCache.put(tag, fragment);
        }
        break;
      case R.id.navigation_materials:
        tag = MaterialsFrgament.class.getSimpleName();
        fragment = fragmentCache.get(tag);
        if (fragment == null) {
          fragment = MaterialsFrgament.newInstance();
          fragmentCache.put(tag, fragment);
        }
        break;
      case R.id.navigation_settings:
        tag = SettingsFragment.class.getSimpleName();
        fragment = fragmentCache.get(tag);
        if (fragment == null) {
          fragment = SettingsFragment.newInstance();
          fragmentCache.put(tag, fragment);
        }
        break;
      default:
        // Unknown menu items return false, which leaves the item unselected and the container
        // unchanged.
        return false;
    }

    AppUtils.replaceFragment(R.id.container, fragment, tag, getSupportFragmentManager());
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    AppRater.init(this);
    AppRater.trackResume();
  }

  @Override
  public void onBackPressed() {
    AppRater.init(this);
    if (AppRater.shouldSkipRatePrompt()) {
      // A non-empty back stack pops normally on the first press; only the last screen needs the
      // double press.
      if (backPressedOnce || getSupportFragmentManager().getBackStackEntryCount() != 0) {
        super.onBackPressed();
      }
      else {
        // Exit only on a second press within two seconds
        backPressedOnce = true;
        Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT)
          .show();

        // The flag resets after 2000 ms, so a second press later than that shows the toast again
        // instead of exiting.
        new Handler().postDelayed(new Runnable() {

          @Override
          public void run() {
            backPressedOnce = false;
          }
        }, 2000);
      }
    }
    else {
      // While the prompt is still pending, every back press shows this dialog instead of leaving.
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder
        .setMessage(R.string.rate_msg)
        .setCancelable(true)
        .setTitle(R.string.app_name)
        .setIcon(R.mipmap.ic_launcher)
        .setPositiveButton(R.string.rate_now, (dialog, which) -> onRateNowClicked(dialog, which))
        .setNegativeButton(R.string.never, (dialog, which) -> onNeverRateClicked(dialog, which))
        .setNeutralButton(R.string.remind_later, (dialog, which) -> onRemindLaterClicked(dialog, which))
        .create()
        .show();
    }
  }

  private void onRemindLaterClicked(final DialogInterface dialog, final int which) {
    dialog.dismiss();
    // Calls the superclass directly so this class's own onBackPressed does not show the dialog
    // again.
    super.onBackPressed();
  }

  private void onNeverRateClicked(final DialogInterface dialog, final int which) {
    AppRater.markPromptDone();
    dialog.dismiss();
    super.onBackPressed();
  }

  /**
   * Unlike the other two buttons, this one does not call super.onBackPressed. It marks the prompt
   * done and passes the activity to AppUtils.rateApp.
   */
  private void onRateNowClicked(final DialogInterface dialog, final int which) {
    AppRater.markPromptDone();
    dialog.dismiss();
    AppUtils.rateApp(this);
  }
}
