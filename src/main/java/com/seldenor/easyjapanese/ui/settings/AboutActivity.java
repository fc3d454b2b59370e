/*
 * Settings screen with an up arrow that closes it and a line showing the app's version name.
 */
package com.seldenor.easyjapanese.ui.settings;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewActivity;

/**
 * Says what the app is and shows its version as the package manager reports it.
 */
public class AboutActivity extends StatusViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The action bar exists only when the theme provides one, so the title and the up arrow
        // are set only then.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.title_about);
        }

        // Without a version name the line stays empty.
        TextView tvVersion = findViewById(R.id.tvVersion);
        try {
            // Flags 0 asks only for the basic package info, which is enough for versionName; the
            // name becomes the single format argument of about_version.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (versionName != null) {
                tvVersion.setText(getString(R.string.about_version, versionName));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // ignored
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity, and the item is still passed on to the superclass;
        // other items go only to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
