/*
 * Settings screen that loads a bundled HTML page into a WebView and closes on the up arrow.
 */
package com.seldenor.easyjapanese.ui.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldenor.easyjapanese.R;
import com.seldenor.easyjapanese.StatusViewActivity;

/**
 * Shows the privacy policy shipped in the app's assets.
 */
public class PrivacyPolicyActivity extends StatusViewActivity {
    private static final String POLICY_URL = "file:///android_asset/privacy_policy.html";

    @BindView(R.id.webView) WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // Binding must follow setContentView, because it looks the WebView up in the inflated
        // layout; before that, webView would stay null.
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.title_privacy_policy);
        }
        webView.loadUrl(POLICY_URL);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
